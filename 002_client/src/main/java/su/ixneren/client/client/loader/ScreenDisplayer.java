package su.ixneren.client.client.loader;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.Sys;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

import su.ixneren.client.client.config.MetaClientConfig;
import su.ixneren.lib.api.fonts.CustomFontRenderer;
import su.ixneren.lib.api.fonts.FontTypes;
import su.ixneren.lib.api.fonts.PlaceType;
import su.ixneren.lib.api.gui.MetaAsset;
import su.ixneren.lib.api.gui.utils.RenderUtils;
import su.ixneren.lib.api.gui.utils.ScaleManager;

/**
 * The mod's loading screen, drawn straight into the game window while the mod loads. Each
 * displayProgress draws a whole frame: the window colour, the background picture, the logo, the
 * stage text, a progress bar and the buttons of LoadingButtonsConfig, then shows it. A left click on a button opens its
 * url.
 */
public class ScreenDisplayer {

    /**
     * Height to width of a 16:9 picture.
     */
    public static final float RATIO_H_2_W = 9f / 16f;

    private Minecraft mc;
    private MetaAsset backgroundImage;
    private MetaAsset logo;
    private List<LoadingButton> buttons = new ArrayList<>();
    private boolean opened;

    /**
     * Reads the settings once: the background picture, the logo and the buttons.
     */
    public void open() {
        this.mc = Minecraft.getMinecraft();
        this.backgroundImage = MetaAsset.of(MetaClientConfig.getLoadingScreenBackground());
        this.logo = MetaAsset.of(MetaClientConfig.getLoadingScreenLogo());
        List<LoadingButton> configured = LoadingButtonsConfig.getInstance().getData();
        if (configured != null) {
            this.buttons = new ArrayList<>(configured);
        }
        this.opened = true;
    }

    public void displayProgress(String text, float percent) {
        if (!opened) {
            return;
        }

        int width = mc.displayWidth;
        int height = mc.displayHeight;
        ScaleManager.update();

        Color background = MetaClientConfig.getDisplayColor();
        Color color = Color.decode(MetaClientConfig.loadingScreenColor);
        Color shadow = Color.decode(MetaClientConfig.loadingScreenShadowColor);

        GL11.glViewport(0, 0, width, height);
        GL11.glClearColor(background.getRed() / 255f, background.getGreen() / 255f, background.getBlue() / 255f, 1f);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glOrtho(0, width, height, 0, 1000, 3000);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glTranslatef(0f, 0f, -2000f);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glColor4f(1f, 1f, 1f, 1f);

        RenderUtils.drawColoredRect(0, 0, width, height, background);
        RenderUtils.drawRect(0, 0, width, height, backgroundImage);

        // The logo sits in a 16:9 box in the upper half.
        float logoWidth = ScaleManager.get(640);
        float logoHeight = logoWidth * RATIO_H_2_W;
        float centerX = width / 2f;
        RenderUtils.drawRect(centerX - logoWidth / 2f, height * 0.45f - logoHeight, logoWidth, logoHeight, logo);

        // Stage text above a bar filled to percent.
        float barWidth = ScaleManager.get(900);
        float barHeight = ScaleManager.get(24);
        float barX = centerX - barWidth / 2f;
        float barY = height * 0.65f;
        drawWithShadow(text, centerX, barY - ScaleManager.get(44), ScaleManager.get(24), color, shadow);
        RenderUtils.drawColoredRect(barX, barY, barX + barWidth, barY + barHeight, Color.BLACK, 0.5f);
        RenderUtils.drawColoredRect(barX, barY, barX + barWidth * percent, barY + barHeight, color, 1f);
        drawWithShadow((int) (percent * 100) + "%", centerX, barY + barHeight + ScaleManager.get(12), ScaleManager.get(20), color, shadow);

        drawButtons(width, height);
        // After the buttons are laid out: before the first draw they have no bounds to click.
        handleClicks();

        Display.update();
    }

    /**
     * The text centred on x, over its shadow in the shadow colour, moved 2 units right and down.
     */
    private static void drawWithShadow(String text, float x, float y, float size, Color color, Color shadow) {
        float offset = ScaleManager.get(2);
        CustomFontRenderer.drawString(FontTypes.minecraftRus, text, x + offset, y + offset, size, shadow.getRGB(), PlaceType.CENTERED);
        CustomFontRenderer.drawString(FontTypes.minecraftRus, text, x, y, size, color.getRGB(), PlaceType.CENTERED);
    }

    /**
     * The buttons stand in one centred row near the bottom, each with its two-colour gradient and
     * its text.
     */
    private void drawButtons(int width, int height) {
        if (buttons.isEmpty()) {
            return;
        }
        float buttonWidth = ScaleManager.get(300);
        float buttonHeight = ScaleManager.get(60);
        float space = ScaleManager.get(10);
        float total = buttons.size() * buttonWidth + (buttons.size() - 1) * space;
        float x = width / 2f - total / 2f;
        float y = height - ScaleManager.get(40) - buttonHeight;

        for (LoadingButton button : buttons) {
            button.setLast(x, y, buttonWidth, buttonHeight);
            RenderUtils.drawGradientRect(x, y, 0f, x + buttonWidth, y + buttonHeight, button.getColorOne().getRGB(), button.getColorTwo().getRGB(), 1f);
            CustomFontRenderer.drawString(FontTypes.minecraftFive, button.getText(), x + buttonWidth / 2f, y + buttonHeight / 2f - ScaleManager.get(10), ScaleManager.get(20), Color.WHITE.getRGB(), PlaceType.CENTERED);
            x += buttonWidth + space;
        }
    }

    /**
     * Reads the mouse events gathered up to this frame; a left press over a button opens its
     * url. LWJGL counts y from the bottom of the window, the buttons from the top.
     */
    private void handleClicks() {
        while (Mouse.next()) {
            if (Mouse.getEventButton() != 0 || !Mouse.getEventButtonState()) {
                continue;
            }
            int mouseX = Mouse.getEventX();
            int mouseY = mc.displayHeight - Mouse.getEventY() - 1;
            for (LoadingButton button : buttons) {
                if (button.isOver(mouseX, mouseY) && button.getUrl() != null) {
                    Sys.openURL(button.getUrl());
                }
            }
        }
    }

    public void close() {
        this.opened = false;
        this.buttons = new ArrayList<>();
        this.backgroundImage = null;
        this.logo = null;
    }

    /**
     * The level-up chime, played once when loading has finished.
     */
    public static void playFinishedSound() {
        Minecraft.getMinecraft().getSoundHandler().playSound(PositionedSoundRecord.func_147674_a(new ResourceLocation("random.levelup"), 1.0F));
    }
}
