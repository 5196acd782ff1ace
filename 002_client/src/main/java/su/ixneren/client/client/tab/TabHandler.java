package su.ixneren.client.client.tab;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderGameOverlayEvent;

import org.lwjgl.opengl.GL11;

import su.ixneren.client.client.config.MetaClientConfig;
import su.ixneren.client.client.network.MetaTabPacket;
import su.ixneren.lib.api.gui.MetaAsset;
import su.ixneren.lib.api.gui.utils.RenderUtils;

/**
 * Keeps the player list the server sends through MetaTabPacket and draws it instead of the
 * vanilla list while the player-list key is held.
 */
public class TabHandler {

    private static final TabHandler INSTANCE = new TabHandler();

    /**
     * Most rows one column holds before another column is opened (vanilla opens one at 20 too).
     */
    public static final int MAX_ROWS = 20;
    public static final int ROW_HEIGHT = 9;
    public static final int LOGO_HEIGHT = 24;

    /**
     * Highest weight first, then by name ignoring case.
     */
    public static final Comparator<MetaTabInfo> ORDER = new Comparator<MetaTabInfo>() {
        @Override
        public int compare(MetaTabInfo a, MetaTabInfo b) {
            if (a.weight != b.weight) {
                return a.weight > b.weight ? -1 : 1;
            }
            return String.CASE_INSENSITIVE_ORDER.compare(text(a.playerName), text(b.playerName));
        }
    };

    private final Map<UUID, MetaTabInfo> entries = new LinkedHashMap<>();

    private String logoPath;
    private float logoRatio;

    public static TabHandler getInstance() {
        return INSTANCE;
    }

    /**
     * A packet with shouldClear drops every entry first. Then each entry whose exists flag is
     * false is removed, and every other one is added or replaces the entry of the same UUID.
     */
    public synchronized void handleTab(MetaTabPacket packet) {
        if (packet.shouldClear) {
            entries.clear();
        }
        for (MetaTabInfo info : packet.list) {
            if (info.exists) {
                entries.put(info.uuid, info);
            } else {
                entries.remove(info.uuid);
            }
        }
    }

    /**
     * The entries in the order the list draws them.
     */
    public synchronized List<MetaTabInfo> getSortedEntries() {
        List<MetaTabInfo> sorted = new ArrayList<>(entries.values());
        Collections.sort(sorted, ORDER);
        return sorted;
    }

    @SubscribeEvent
    public void onRenderOverlay(RenderGameOverlayEvent.Pre event) {
        if (event.type != RenderGameOverlayEvent.ElementType.PLAYER_LIST) {
            return;
        }
        event.setCanceled(true);
        drawList(event.resolution.getScaledWidth());
    }

    /**
     * Draws, centred at the top of a screen scaledWidth wide, the tab logo and below it at most
     * getTabMaxPlayers() entries as prefix + name + suffix, filled column by column into at most
     * getTabMaxColumns() columns. A limit of 0 shows no entry.
     */
    public void drawList(int scaledWidth) {
        Minecraft mc = Minecraft.getMinecraft();
        FontRenderer font = mc.fontRenderer;

        int y = 10;
        y = drawLogo(scaledWidth, y);

        List<MetaTabInfo> sorted = getSortedEntries();
        int maxPlayers = MetaClientConfig.getTabMaxPlayers();
        int maxColumns = MetaClientConfig.getTabMaxColumns();
        int count = Math.min(sorted.size(), maxPlayers);
        if (count <= 0 || maxColumns <= 0) {
            return;
        }

        int columns = Math.min(maxColumns, (count + MAX_ROWS - 1) / MAX_ROWS);
        int rows = (count + columns - 1) / columns;

        List<String> lines = new ArrayList<>();
        int columnWidth = 0;
        for (int i = 0; i < count; i++) {
            MetaTabInfo info = sorted.get(i);
            String line = text(info.prefix) + text(info.playerName) + text(info.suffix);
            lines.add(line);
            columnWidth = Math.max(columnWidth, font.getStringWidth(line));
        }
        columnWidth += 4;

        int left = scaledWidth / 2 - (columnWidth * columns) / 2;
        Gui.drawRect(left - 1, y - 1, left + columnWidth * columns, y + ROW_HEIGHT * rows, Integer.MIN_VALUE);

        for (int i = 0; i < count; i++) {
            int x = left + (i / rows) * columnWidth;
            int rowY = y + (i % rows) * ROW_HEIGHT;
            Gui.drawRect(x, rowY, x + columnWidth - 1, rowY + ROW_HEIGHT - 1, 0x20FFFFFF);
            GL11.glEnable(GL11.GL_ALPHA_TEST);
            font.drawStringWithShadow(lines.get(i), x + 2, rowY, 0xFFFFFF);
        }
    }

    /**
     * Draws MetaClientConfig.getTabLogo() LOGO_HEIGHT high at its own aspect ratio, centred, and
     * returns the y below it. A logo that cannot be read is left out.
     */
    private int drawLogo(int scaledWidth, int y) {
        String path = MetaClientConfig.getTabLogo();
        if (!path.equals(logoPath)) {
            logoPath = path;
            logoRatio = readRatio(path);
        }
        if (logoRatio <= 0) {
            return y;
        }
        float width = LOGO_HEIGHT * logoRatio;
        RenderUtils.drawRect(scaledWidth / 2f - width / 2f, y, width, LOGO_HEIGHT, MetaAsset.of(path));
        return y + LOGO_HEIGHT + 4;
    }

    /**
     * Width over height of the image, or 0 when it cannot be read.
     */
    private static float readRatio(String path) {
        try (InputStream stream = Minecraft.getMinecraft().getResourceManager().getResource(new ResourceLocation(path)).getInputStream()) {
            BufferedImage image = ImageIO.read(stream);
            if (image == null || image.getHeight() <= 0) {
                return 0;
            }
            return (float) image.getWidth() / image.getHeight();
        } catch (Exception e) {
            return 0;
        }
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
