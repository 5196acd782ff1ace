/*
 * Shows a full-screen confirmation dialog over a background that pulses between black and dark
 * red. Initialization sizes the dialog to two thirds of the screen, places a cancel and an accept
 * image button, and reads the confirm image only to learn its pixel size. Each tick advances a
 * shared counter that reverses the fade direction. Each frame draws the tinted background, then
 * the image scaled to fit the dialog, then the buttons. Accept sends the chat command "/is delete
 * confirm" followed by the player's UUID and closes the screen; cancel only closes it.
 */
package su.ixneren.client.client.realms.gui;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import su.ixneren.client.client.realms.utils.ImageButtonRealm;

public class RealmDeleteGui extends GuiScreen {
    private static final int BUTTON_ACCEPT = 0;
    private static final int BUTTON_CANCEL = 1;

    /**
     * Dialog size, fade direction and tick counter are static, so every instance shares them and a
     * newly opened dialog resumes the pulse where the last one stopped.
     */
    private static int GUI_WIDTH;
    private static int GUI_HEIGHT;

    private int centerX;
    private int centerY;

    private int imageWidth;
    private int imageHeight;

    private static final ResourceLocation PHOTO_LOCATION = new ResourceLocation("realms", "textures/gui/realm/confirm.png");
    private BufferedImage image;

    private static boolean fadingToRed = true;

    private static final int FADE_DURATION = 25; // Продолжительность смены цвета в тиках
    private static final int BLACK_COLOR = 0xFF000000;
    private static final int RED_COLOR = 0xFF3F1515;

    private static int tickCount = 0;

    @Override
    public void func_73876_c() {
        super.func_73876_c();
        tickCount++;

        // The counter runs from 1 to 25 and, on reaching 26, drops to 0 and flips direction, so
        // each half of the pulse lasts 26 ticks and drawing sees progress from 0/25 to 25/25.
        if (tickCount > FADE_DURATION) {
            tickCount = 0;
            fadingToRed = !fadingToRed;
        }
    }

    // Отрисовка фона
    private void drawBackground() {
        // Интерполяция цвета фона
        int currentColor;
        if (fadingToRed) {
            currentColor = interpolateColor(BLACK_COLOR, RED_COLOR, tickCount, FADE_DURATION);
        } else {
            currentColor = interpolateColor(RED_COLOR, BLACK_COLOR, tickCount, FADE_DURATION);
        }

        this.func_146276_q_();
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

        int alpha = (currentColor >> 24) & 0xFF;
        int red = (currentColor >> 16) & 0xFF;
        int green = (currentColor >> 8) & 0xFF;
        int blue = currentColor & 0xFF;

        // interpolateColor always returns alpha 0xFF, so halving gives 127 and the tint over the
        // default background stays half transparent.
        int transparentColor = ((alpha / 2) << 24) | (red << 16) | (green << 8) | blue;
        func_73734_a(0, 0, this.field_146294_l, this.field_146295_m, transparentColor);
    }

    private int interpolateColor(int colorFrom, int colorTo, int currentTime, int duration) {
        float progress = (float) currentTime / duration;

        // At tick 10 fading to red, progress is 0.4 and red becomes 0 + 0.4 * 63 = 25.2, truncated
        // to 25; green and blue become 8, giving 0xFF190808.
        int red = (int) (getRed(colorFrom) + progress * (getRed(colorTo) - getRed(colorFrom)));
        int green = (int) (getGreen(colorFrom) + progress * (getGreen(colorTo) - getGreen(colorFrom)));
        int blue = (int) (getBlue(colorFrom) + progress * (getBlue(colorTo) - getBlue(colorFrom)));

        return 0xFF000000 | (red << 16) | (green << 8) | blue;
    }

    private int getRed(int color) {
        return (color >> 16) & 0xFF;
    }

    private int getGreen(int color) {
        return (color >> 8) & 0xFF;
    }

    private int getBlue(int color) {
        return color & 0xFF;
    }

    @Override
    public void func_73866_w_() {
        GUI_WIDTH = this.field_146294_l * 2 / 3;
        GUI_HEIGHT = this.field_146295_m * 2 / 3;
        centerX = (this.field_146294_l - GUI_WIDTH) / 2;
        centerY = (this.field_146295_m - GUI_HEIGHT) / 2;

        double buttonWidthPercentage = 0.30;
        double acceptWidthPercentage = 0.35;
        double buttonHeightPercentage = 0.10;
        double buttonYPercentage = -0.95;

        int buttonSizeWidth = (int) (Math.min(GUI_WIDTH, GUI_HEIGHT) * buttonWidthPercentage);
        int buttonSizeHeight = (int) (Math.min(GUI_WIDTH, GUI_HEIGHT) * buttonHeightPercentage);
        int acceptButtonWidth = (int) (Math.min(GUI_WIDTH, GUI_HEIGHT) * acceptWidthPercentage);
        // The negative factor makes buttonYShift negative, which pushes buttonY down. On a 480x270
        // screen (dialog 320x180), buttonYShift is about -171 and buttonY lands about 130 px below
        // centerY.
        int buttonYShift = (int) (Math.min(GUI_WIDTH, GUI_HEIGHT) * buttonYPercentage);

        // In the 320x180 example, buttonX is 186, so cancel spans 176 to 230 and the 63 px accept
        // button spans 240 to 303, leaving a 10 px gap between them.
        int buttonX = centerX + (GUI_WIDTH - buttonSizeWidth * 2) / 2;
        int buttonY = centerY + (GUI_HEIGHT - buttonYShift * 2) / 4;

        // Clearing first keeps a repeated initialization, such as after a resize, from stacking
        // duplicate buttons.
        this.field_146292_n.clear();

        this.field_146292_n.add(new ImageButtonRealm(BUTTON_CANCEL, buttonX - 10, buttonY, buttonSizeWidth, buttonSizeHeight, new ResourceLocation("realms", "textures/gui/button/close.png")));
        this.field_146292_n.add(new ImageButtonRealm(BUTTON_ACCEPT, buttonX + buttonSizeWidth, buttonY, acceptButtonWidth, buttonSizeHeight, new ResourceLocation("realms", "textures/gui/button/accept.png")));

        // Only the decoded image's size is kept; the texture itself is bound later through the
        // same location. A failed read only prints the stack trace.
        try (InputStream inputStream = Minecraft.func_71410_x().func_110442_L().func_110536_a(PHOTO_LOCATION).func_110527_b()) {
            image = ImageIO.read(inputStream);
            imageWidth = image.getWidth();
            imageHeight = image.getHeight();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        switch (button.field_146127_k) {
            case BUTTON_ACCEPT:
                // The command carries the player's UUID and is sent as a chat message before the
                // screen closes.
                String command = "/is delete confirm " + field_146297_k.field_71439_g.func_110124_au().toString();
                field_146297_k.field_71439_g.func_71165_d(command);
                field_146297_k.func_147108_a(null);
                break;
            case BUTTON_CANCEL:
                field_146297_k.func_147108_a(null);
                break;
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        drawBackground();

        // Subtracting 8 leaves a 4 px margin on each side of the tighter axis: a 256x128 image in
        // a 320x180 dialog gets scale min(312/256, 172/128) = 1.21875 and is drawn 312x156.
        double scaleX = (double) (GUI_WIDTH - 8) / imageWidth;
        double scaleY = (double) (GUI_HEIGHT - 8) / imageHeight;
        double scale = Math.min(scaleX, scaleY);

        int scaledWidth = (int) (imageWidth * scale);
        int scaledHeight = (int) (imageHeight * scale);

        int imageX = centerX + (GUI_WIDTH - scaledWidth) / 2;
        int imageY = centerY + (GUI_HEIGHT - scaledHeight) / 2;

        float uMin = 0.0f;
        float vMin = 0.0f;
        // imageWidth and imageHeight come from this same image, so both limits are 1.0 and the
        // whole texture is mapped.
        float uMax = (float) imageWidth / image.getWidth();
        float vMax = (float) imageHeight / image.getHeight();

        GL11.glEnable(GL11.GL_TEXTURE_2D);
        Minecraft.func_71410_x().func_110434_K().func_110577_a(PHOTO_LOCATION);
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glTexCoord2f(uMin, vMin); GL11.glVertex3f(imageX, imageY, 0.0f);
        GL11.glTexCoord2f(uMin, vMax); GL11.glVertex3f(imageX, imageY + scaledHeight, 0.0f);
        GL11.glTexCoord2f(uMax, vMax); GL11.glVertex3f(imageX + scaledWidth, imageY + scaledHeight, 0.0f);
        GL11.glTexCoord2f(uMax, vMin); GL11.glVertex3f(imageX + scaledWidth, imageY, 0.0f);
        GL11.glEnd();

        // Calling the superclass last draws the buttons on top of the image.
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean func_73868_f() {
        // Returning false keeps the game from pausing while this dialog is open.
        return false;
    }
}
