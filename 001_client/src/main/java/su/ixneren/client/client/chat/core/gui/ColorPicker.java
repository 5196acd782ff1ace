/*
 * Shows an HSV colour chooser above the chat input and wraps the selected input text in colour
 * markers. The host screen sets show, posX and posY, calls draw each frame, and routes drags to
 * mouseClickMove and clicks to mouseClicked. Both mouse methods update pickerX/pickerY (saturation
 * and value in the square) or percentSliderColor (hue on the slider), then rebuild color through
 * getRGB. draw reads the same fields back, so the square's top-right corner, the slider marker and
 * the preview swatch follow the last input. Clicking the OK strip inserts color before the
 * selection and a restoring colour after it.
 */
package su.ixneren.client.client.chat.core.gui;

import java.awt.Color;

import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import su.ixneren.client.client.chat.elements.ChatLine;
import su.ixneren.client.client.chat.utils.ChatPermissions;
import su.ixneren.client.client.chat.utils.ColorHelper;
import su.ixneren.client.client.chat.utils.RenderTextureHelper;

public class ColorPicker {

    /**
     * Colour restored after the selection when no colour marker is found after, inside or before
     * it.
     */
    private static final ColorHelper DEFAULT_COLOR = new ColorHelper("#FFFFFF");
    public final ResourceLocation textureCircle = new ResourceLocation("metaclient", "textures/chat/colorPickerCircle.png");
    public final ResourceLocation textureBoard = new ResourceLocation("metaclient", "textures/chat/colorPickerBoard.png");
    public final ResourceLocation textureColorPicker = new ResourceLocation("metaclient", "textures/chat/colorPicker.png");

    /**
     * Read by hit here and checked by the host screen before drawing or routing input; a
     * successful OK click clears it.
     */
    public boolean show = false;

    /**
     * Anchor of the widget: the gradient square spans posX to posX + 50 and posY - 60 to posY -
     * 10, and the slider spans posX + 52 to posX + 59 over the same rows.
     */
    public int posX;
    public int posY;

    /**
     * Hue as a fraction of the slider height, from (mouseY - posY + 60) / 50, so 0 on the top row
     * up to 0.98 on the last one; it is multiplied by 360 before getRGB.
     */
    public float percentSliderColor;

    /**
     * Picker offset inside the 50 by 50 square, each 0 to 49; pickerX * 2 is the saturation and
     * 100 - pickerY * 2 the value, both in percent.
     */
    public int pickerX;
    public int pickerY;

    /**
     * color is the chosen colour that OK inserts; colorSlider is the pure hue at full saturation
     * and value, used as the square's top-right corner.
     */
    Color color = Color.red;
    Color colorSlider = Color.red;

    public void draw(int mouseX, int mouseY, float parTick) {
        if (!ChatPermissions.allowColor())
            return;

        GL11.glColor3f(0.9F, 0.9F, 0.9F);
        drawBaseIcon();
        GL11.glColor3f(1.0F, 1.0F, 1.0F);
        drawLeftIcon();

        // Preview swatch of color, drawn just below the slider.
        RenderTextureHelper.drawRect(posX + 52, posY - 3, posX + 59, posY - 7, color.getRGB());
    }

    public void drawLeftIcon() {
        RenderTextureHelper.drawTextureRect(textureColorPicker, posX + 52, posY - 60, 7, 50);
        // One-pixel marker line: with p = percentSliderColor it sits at posY - 50 * (1 - p) - 10,
        // so p = 0.5 puts it at posY - 35, the same row that produced that value.
        RenderTextureHelper.drawRect(posX + 51, (int) (posY - 50 * (1 - percentSliderColor) - 9), posX + 60, (int) (posY - 50 * (1 - percentSliderColor) - 10), Color.gray.getRGB());
    }

    public void drawBaseIcon() {
        RenderTextureHelper.drawTextureRect(textureBoard, posX - 1, posY - 61, 62, 61);
        Tessellator tess = Tessellator.field_78398_a;
        // Texturing, alpha test and blending are switched for vertex colours, with
        // smooth shading. All of them are restored below, because the circle texture drawn
        // afterwards needs texturing back on.
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_ALPHA_TEST);
        OpenGlHelper.func_148821_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GL11.glShadeModel(GL11.GL_SMOOTH);
        // Corners of the square: both bottom corners black, top-left white, top-right colorSlider;
        // smooth shading blends them so the horizontal axis runs from white to the hue and the
        // vertical axis fades to black.
        tess.func_78382_b();
        tess.func_78369_a(0.0F, 0.0F, 0.0F, 1.0F);
        tess.func_78377_a(posX + 50, posY - 10, 0.0);
        tess.func_78369_a(colorSlider.getRed() / 255.0F, colorSlider.getGreen() / 255.0F, colorSlider.getBlue() / 255.0F, 1.0F);
        tess.func_78377_a(posX + 50, posY - 60, 0.0);
        tess.func_78369_a(1.0F, 1.0F, 1.0F, 1.0F);
        tess.func_78377_a(posX, posY - 60, 0.0);
        tess.func_78369_a(0.0F, 0.0F, 0.0F, 1.0F);
        tess.func_78377_a(posX, posY - 10, 0.0);
        tess.func_78381_a();

        GL11.glShadeModel(GL11.GL_FLAT);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        GL11.glEnable(GL11.GL_TEXTURE_2D);

        GL11.glColor3f(0.5F, 0.5F, 0.5F);
        // The 4 by 4 circle is offset by 1.5, so its centre lands on the middle of the picked
        // pixel, measured from the square's top-left (posX, posY - 60).
        RenderTextureHelper.drawTextureRect(textureCircle, pickerX - 1.5F + posX, pickerY - 1.5F + posY - 60, 4, 4);
    }

    public boolean hit(int x, int y) {
        if (!show)
            return false;
        // The board texture's area, from posX - 1 to posX + 61 and posY - 61 to posY.
        return x >= posX - 1 && x < posX + 61 && y >= posY - 61 && y < posY;
    }

    /**
     * A drag inside the square moves the picker, and a drag inside the slider changes the hue;
     * color is recomputed even when the drag is outside both. Example: pickerX = 25 and pickerY =
     * 10 with hue 180 give getRGB(180, 50, 80) = (102, 204, 204).
     */
    public void mouseClickMove(int mouseX, int mouseY, int button, long time) {
        if (mouseX >= posX && mouseX < posX + 50 && mouseY >= posY - 60 && mouseY < posY - 10) {
            pickerX = mouseX - posX;
            pickerY = mouseY - posY + 60;
        } else if (mouseX >= posX + 52 && mouseX < posX + 59 && mouseY >= posY - 60 && mouseY < posY - 10) {
            percentSliderColor = (mouseY - posY + 60) / 50.0F;
            int[] rgb = getRGB(percentSliderColor * 360, 100, 100);
            // The slider colour uses full saturation and value, so hue 180 gives (0, 255, 255).
            colorSlider = new Color(rgb[0], rgb[1], rgb[2]);
        }

        int[] rgb = getRGB(percentSliderColor * 360, pickerX * 2, 100 - pickerY * 2);
        color = new Color(rgb[0], rgb[1], rgb[2]);
    }

    /**
     * Handles the OK strip first, then runs the same square and slider handling as mouseClickMove,
     * so the click position also updates color.
     */
    public void mouseClicked(int mouseX, int mouseY, int button, ChatTextField textField)
    {
        // Кнопка ОК
        if (mouseX >= posX + 15 && mouseY <= posY - 3 && mouseX < posX + 47 && mouseY > posY - 8)
        {
            int start = Math.min(textField.func_146198_h(), textField.func_146186_n());
            int end = Math.max(textField.func_146198_h(), textField.func_146186_n());

            // Hex of the ARGB value with the first two digits dropped; these are the alpha, which
            // is 255 for every colour built here. Red gives ffff0000, which becomes #FF0000.
            ColorHelper startColor = new ColorHelper("#" + Integer.toHexString(color.getRGB()).substring(2).toUpperCase());
            ChatLine allText = textField.gString;
            ChatLine selected = textField.getSelectedGraphString();
            ChatLine beforeSelected = allText.subGraphicalString(0, start);
            ChatLine afterSelected = allText.subGraphicalString(end, allText.length());

            // Определяем цвет после курсора
            ColorHelper endColor = null;
            // Precedence for the colour that resumes after the selection: a marker right after it,
            // else the last marker inside it, else the last marker before it, else DEFAULT_COLOR.
            if (afterSelected.length() > 0 && afterSelected.chars.get(0) instanceof ColorHelper)
            {
                endColor = (ColorHelper)afterSelected.chars.get(0);
            }

            // Удаляем цвета в выделении, запоминаем последний цвет
            for (int i = selected.length() - 1; i >= 0; --i)
            {
                if (selected.chars.get(i) instanceof ColorHelper)
                {
                    if (endColor == null)
                    {
                        endColor = (ColorHelper)selected.chars.get(i);
                    }
                    selected.chars.remove(i);
                }
            }

            // Определяем цвет до курсора
            for (int i = beforeSelected.length() - 1; i >= 0 && endColor == null; --i)
            {
                if (beforeSelected.chars.get(i) instanceof ColorHelper)
                {
                    endColor = (ColorHelper)beforeSelected.chars.get(i);
                }
            }

            // Если цвет до курсора пуст он равен стандартному цвету
            if (endColor == null)
            {
                endColor = DEFAULT_COLOR;
            }

            // Удаление дублируеющихся цветов
            while (beforeSelected.length() > 0 && beforeSelected.chars.get(beforeSelected.length() - 1) instanceof ColorHelper)
            {
                beforeSelected.chars.remove(beforeSelected.length() - 1);
            }
            while (afterSelected.length() > 0 && afterSelected.chars.get(0) instanceof ColorHelper)
            {
                afterSelected.chars.remove(0);
            }

            // Ставим новый цвет перед первой буквой и возвращаем прежний после последней буквы
            selected.chars.add(0, startColor);
            selected.chars.add(endColor);

            // Устанавливаем новую строчку
            ChatLine newGString = new ChatLine(beforeSelected, selected, afterSelected);
            // The edit is applied only while the rebuilt text's toString stays under
            // CHAT_MAX_INPUT (200) characters; otherwise the input is left as it was, but the
            // picker still closes.
            if (CustomGuiChat.CHAT_MAX_INPUT > newGString.toString().length()) {
                textField.setText(newGString);
            }

            show = false;
        }

        if (mouseX >= posX && mouseX < posX + 50 && mouseY >= posY - 60 && mouseY < posY - 10) {
            pickerX = mouseX - posX;
            pickerY = mouseY - posY + 60;
        } else if (mouseX >= posX + 52 && mouseX < posX + 59 && mouseY >= posY - 60 && mouseY < posY - 10) {
            percentSliderColor = (mouseY - posY + 60) / 50.0F;
            int[] rgb = getRGB(percentSliderColor * 360, 100, 100);
            colorSlider = new Color(rgb[0], rgb[1], rgb[2]);
        }

        int[] rgb = getRGB(percentSliderColor * 360, pickerX * 2, 100 - pickerY * 2);
        color = new Color(rgb[0], rgb[1], rgb[2]);
    }

    public void mouseUp() {
    }

    /**
     * HSV to RGB with H in degrees and S and V in percent: lH picks the 60-degree sector, F is the
     * position inside it, and M, N and K are the low, falling and rising channel levels. An H
     * below 0 or at 360 and above matches no case and returns black. Channels are truncated, so V
     * = 100 gives 255.
     */
    public int[] getRGB(final float H, final float S, final float V) {
        float R, G, B;
        final float S1 = S / 100.0f;
        final float V1 = V / 100.0f;
        final int lH = (int) Math.floor(H / 60.0f);
        final float F = H / 60.0f - lH;
        final float M = V1 * (1.0f - S1);
        final float N = V1 * (1.0f - S1 * F);
        final float K = V1 * (1.0f - S1 * (1.0f - F));
        R = 0.0f;
        G = 0.0f;
        B = 0.0f;
        switch (lH) {
            case 0: {
                R = V1;
                G = K;
                B = M;
                break;
            }
            case 1: {
                R = N;
                G = V1;
                B = M;
                break;
            }
            case 2: {
                R = M;
                G = V1;
                B = K;
                break;
            }
            case 3: {
                R = M;
                G = N;
                B = V1;
                break;
            }
            case 4: {
                R = K;
                G = M;
                B = V1;
                break;
            }
            case 5: {
                R = V1;
                G = M;
                B = N;
                break;
            }
        }
        return new int[]{(int) (R * 255), (int) (G * 255), (int) (B * 255)};
    }
}
