package su.ixneren.client.client.menu;

import cpw.mods.fml.client.FMLClientHandler;

import java.awt.Color;
import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiMultiplayer;
import net.minecraft.client.gui.GuiOptions;
import net.minecraft.client.gui.GuiSelectWorld;
import net.minecraft.client.multiplayer.ServerList;
import net.minecraft.util.MathHelper;

import org.lwjgl.Sys;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

import su.ixneren.client.client.config.MetaClientConfig;
import su.ixneren.client.client.utils.DrawUtils;
import su.ixneren.client.proxy.ClientProxy;
import su.ixneren.lib.api.fonts.CustomFontRenderer;
import su.ixneren.lib.api.fonts.FontTypes;
import su.ixneren.lib.api.fonts.PlaceType;
import su.ixneren.lib.api.gui.GuiScreenMeta;
import su.ixneren.lib.api.gui.MetaAsset;
import su.ixneren.lib.api.gui.utils.RenderUtils;
import su.ixneren.lib.api.gui.utils.ScaleManager;
import su.ixneren.lib.api.notify.MetaScaleValue;
import su.ixneren.lib.handlers.branding.BrandingHandler;

public class MainMenuGUI extends GuiScreenMeta {

    /**
     * Main menu screen that redraws everything and handles clicks inside drawScreen. A button acts
     * when DrawUtils.drawGradientButton reports the cursor over it and isClicked() is true. It
     * draws a mouse-following parallax image, a config background on top, play, support, settings
     * and exit buttons with labels, and the online text that updateScreen copies from the server
     * pinger every tick. A splash text chosen once in the constructor is drawn rotated and
     * pulsing. The parallax offsets are static, so the eased position carries over to the next
     * menu instance.
     */
    private static final Random rand = new Random();
    private final ServerList serverlist = new ServerList(Minecraft.getMinecraft());
    private static final MetaScaleValue TRANSLATE_WITH_MOUSE = new MetaScaleValue(400);
    private static final float TRANSLATE_WITH_MOUSE_SPEED_FACTOR = 4.0F / 1000.0F;
    private String splashText = "Нет текста";
    private static float CURRENT_MOUSE_OFFSET_X = 0;
    private static float CURRENT_MOUSE_OFFSET_Y = 0;
    /**
     * Starts at construction, so the first frame sees a long gap; interpolate clamps at the
     * target, so that only snaps the offset into place.
     */
    private long lastTime = System.nanoTime();
    private String online = "Загрузка...";

    public MainMenuGUI() {
        List<String> splashList = MetaClientConfig.getSplashTexts();
        // An empty splash list makes nextInt throw, so the config has to supply at least one text.
        splashText = splashList.get(rand.nextInt(splashList.size()));
    }

    @Override
    public void updateScreen() {
        super.updateScreen();
        online = ClientProxy.SERVER_PINGER.online;
    }

    @Override
    public void initGui() {
        super.initGui();
        super.setHideCrosshair(true);
        serverlist.loadServerList();
        // Set after super.initGui, so drawScreen works in the window's pixel size.
        width = mc.displayWidth;
        height = mc.displayHeight;
    }

    @Override
    public void drawScreen(int x, int y, float ticks) {
        super.drawScreen(x, y, ticks);

        long currentTime = System.nanoTime();
        // Nanoseconds to milliseconds, e.g. 16,666,667 ns becomes 16.67 ms.
        float diffTime = (currentTime - lastTime) / 1000000.0f;
        lastTime = currentTime;

        GL11.glPushMatrix();

        // Uses the inherited mouseX and mouseY, not the x and y arguments; the range is -0.5 at
        // the left edge, 0 at the centre and 0.5 at the right edge.
        float wPercent = (mouseX - (width / 2f)) / (width / 2f) / 2;
        float hPercent = (mouseY - (height / 2f)) / (height / 2f) / 2;

        float translateWithMouseScale = TRANSLATE_WITH_MOUSE.get();

        float xTargetOffset = translateWithMouseScale * wPercent;
        float yTargetOffset = translateWithMouseScale * hPercent;

        CURRENT_MOUSE_OFFSET_X = interpolate(CURRENT_MOUSE_OFFSET_X, xTargetOffset, translateWithMouseScale, diffTime);
        CURRENT_MOUSE_OFFSET_Y = interpolate(CURRENT_MOUSE_OFFSET_Y, yTargetOffset, translateWithMouseScale, diffTime);

        // The image is larger by the scale value on each axis and shifted by half of it plus the
        // offset. With 400 and a target in -200..200, the left edge stays between -400 and 0, so
        // the screen stays covered.
        RenderUtils.drawRect(
                -(translateWithMouseScale / 2f + CURRENT_MOUSE_OFFSET_X),
                -(translateWithMouseScale / 2f + CURRENT_MOUSE_OFFSET_Y),
                width + translateWithMouseScale,
                height + translateWithMouseScale,
                MetaAsset.of("metaclient", "textures/gui/main_menu/parallax.png")
        );

        // Drawn after the parallax and over the whole screen, so it sits on top.
        RenderUtils.drawRect(0, 0, width, height, MetaAsset.of(MetaClientConfig.getBackgroundmenu()));

        if(DrawUtils.drawGradientButton(
                ScaleManager.screenWidth / 2f - ScaleManager.get(726) / 2f,
                ScaleManager.get(453),
                zLevel,
                mouseX,
                mouseY,
                layer,
                0,
                ScaleManager.get(726),
                ScaleManager.get(166),
                Color.decode(MetaClientConfig.menuPlayButtonColorTop).getRGB(),
                Color.decode(MetaClientConfig.menuPlayButtonColorBottom).getRGB(),
                0.6F,
                0.4F
        ) && isClicked()) {
            // Left Shift opens the server list, Left Ctrl opens singleplayer
            if (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT)) {
                Minecraft.getMinecraft().displayGuiScreen(new GuiMultiplayer(this));
            } else if (Keyboard.isKeyDown(Keyboard.KEY_LCONTROL)) {
                Minecraft.getMinecraft().displayGuiScreen(new GuiSelectWorld(this));
            } else if (serverlist.countServers() == 1 && serverlist.getServerData(0) != null) {
                FMLClientHandler.instance().connectToServer(new GuiMultiplayer(this), serverlist.getServerData(0));
            } else {
                Minecraft.getMinecraft().displayGuiScreen(new GuiMultiplayer(this));
            }
        }
        CustomFontRenderer.drawShadowText(
                FontTypes.minecraftFive,
                "НАЧАТЬ ИГРАТЬ",
                width / 2f,
                ScaleManager.get(479),
                ScaleManager.get(54),
                0xFFFFFF,
                ScaleManager.get(0),
                ScaleManager.get(6),
                PlaceType.CENTERED,
                1F,
                1F
        );

        // Colour 0 draws the online text in black beneath the play label.
        CustomFontRenderer.drawString(
                FontTypes.minecraftFive,
                online,
                width / 2f,
                ScaleManager.get(554),
                ScaleManager.get(24),
                0,
                PlaceType.CENTERED
        );

        // Support button: its right edge is 2.5 scaled units left of centre, and the settings
        // button mirrors it to the right.
        if(DrawUtils.drawGradientButton(
                ScaleManager.screenWidth / 2f - ScaleManager.get(2.5F) - ScaleManager.get(320),
                ScaleManager.get(624),
                zLevel,
                mouseX,
                mouseY,
                layer,
                0,
                ScaleManager.get(320),
                ScaleManager.get(97),
                0xFF55FF, 0xAA00AA
        ) && isClicked())
            Sys.openURL(BrandingHandler.getProject().getLinkSupport());
        CustomFontRenderer.drawShadowText(
                FontTypes.minecraftFive,
                "ПОДДЕРЖКА",
                ScaleManager.screenWidth / 2f - ScaleManager.get(2.5F) - ScaleManager.get(320) / 2,
                ScaleManager.get(645),
                ScaleManager.get(32),
                0xFFFFFF,
                ScaleManager.get(0),
                ScaleManager.get(4),
                PlaceType.CENTERED,
                1F,
                1F
        );

        if(DrawUtils.drawGradientButton(
                ScaleManager.screenWidth / 2f + ScaleManager.get(2.5F),
                ScaleManager.get(624),
                zLevel,
                mouseX,
                mouseY,
                layer,
                0,
                ScaleManager.get(320),
                ScaleManager.get(97),
                0xFF55FF, 0xAA00AA
        ) && isClicked()) {
            mc.displayGuiScreen(new GuiOptions(this, mc.gameSettings));
        }

        CustomFontRenderer.drawShadowText(
                FontTypes.minecraftFive,
                "НАСТРОЙКИ",
                ScaleManager.screenWidth / 2f + ScaleManager.get(2.5F) + ScaleManager.get(320) / 2,
                ScaleManager.get(645),
                ScaleManager.get(32),
                0xFFFFFF,
                ScaleManager.get(0),
                ScaleManager.get(4),
                PlaceType.CENTERED,
                1F,
                1F
        );

        if(DrawUtils.drawGradientButton(
                ScaleManager.screenWidth / 2f - ScaleManager.get(320) / 2f,
                ScaleManager.get(726),
                zLevel,
                mouseX,
                mouseY,
                layer,
                0,
                ScaleManager.get(320),
                ScaleManager.get(97),
                0x3F1515, 0x3F1515, 0.3F, 0.2F
        ) && isClicked())
            mc.shutdown();
        CustomFontRenderer.drawShadowText(
                FontTypes.minecraftFive,
                "ВЫЙТИ",
                ScaleManager.screenWidth / 2f,
                ScaleManager.get(748),
                ScaleManager.get(32),
                0xFF5555,
                ScaleManager.get(0),
                ScaleManager.get(4),
                PlaceType.CENTERED,
                1F,
                1F
        );

        // Separate push, so the translate, rotation and pulse scale apply only to the splash text.
        GL11.glPushMatrix();
        GL11.glTranslatef(ScaleManager.screenWidth / 2f + ScaleManager.get(425), ScaleManager.get(280), 0f);
        GL11.glRotatef(-25F, 0, 0, 1);

        // Takes the millisecond within the current second, so the absolute sine peaks twice a
        // second. At 250 ms the scale is 1 - 0.1 = 0.9, and at 0 or 500 ms it is 1.0.
        float pulseScale = 1.0F - MathHelper.abs(
                MathHelper.sin((Minecraft.getSystemTime() % 1000L) / 1000.0F * (float) Math.PI * 2.0F) * 0.1F);

        GL11.glScalef(pulseScale, pulseScale, pulseScale);
        // Dark copy offset by (4, 5) scaled units is drawn first, so the yellow copy at the origin
        // lands on top as a shadow.
        CustomFontRenderer.drawString(
                FontTypes.minecraftRus,
                splashText,
                ScaleManager.get(4),
                ScaleManager.get(5),
                ScaleManager.get(32),
                0x3F3F15,
                PlaceType.CENTERED
        );
        CustomFontRenderer.drawString(
                FontTypes.minecraftRus,
                splashText,
                0,
                0,
                ScaleManager.get(32),
                0xFFFF55,
                PlaceType.CENTERED
        );
        GL11.glPopMatrix();

        // Pops the matrix pushed before the parallax.
        GL11.glPopMatrix();
    }

    /**
     * Moves current toward target by 0.004 of the remaining gap per millisecond, e.g. a 16 ms
     * frame with a gap of 100 moves 6.4. In either direction it stops at target.
     */
    private static float interpolate(float current, float target, float limitOffset, float diffTime) {
        float diff = target - current;
        // The step grows with the gap, so the motion eases out. Once diffTime reaches 250 ms the
        // step is at least the whole gap and the clamp lands exactly on target.
        float speed = Math.abs(diff) * TRANSLATE_WITH_MOUSE_SPEED_FACTOR * diffTime;

        // A zero gap leaves current unchanged.
        if (diff > 0) {
            current = Math.min(target, current + speed);
        } else if (diff < 0) {
            current = Math.max(target, current - speed);
        }
        return current;
    }
}
