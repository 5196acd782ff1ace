/*
 * HSV colour picker drawn above posX/posY that recolours the selected part of a ChatTextField. The
 * left 50x50 square chooses saturation across and value down, and the narrow strip to its right
 * chooses hue. mouseClicked and mouseClickMove store the marker offsets and hue fraction and
 * recompute color through getRGB; draw paints the gradient for the current hue, the markers and a
 * preview swatch. A click on a strip under the square wraps the selection in colour markers
 * through the field's gString and setText, then clears show.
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

public class ColorPicker
{
    /**
     * Closing colour used when no colour marker lies before, inside or right after the selection.
     */
    private static final ColorHelper DEFAULT_COLOR = new ColorHelper("#FFFFFF");

    public final ResourceLocation textureCircle = new ResourceLocation("metaclient", "textures/chat/colorPickerCircle.png");
    public final ResourceLocation textureBoard = new ResourceLocation("metaclient", "textures/chat/colorPickerBoard.png");
    public final ResourceLocation textureColorPicker = new ResourceLocation("metaclient", "textures/chat/colorPicker.png");

    /**
     * Read by hit(); mouseClicked clears it after recolouring.
     */
    public boolean show = false;

    public int posX;
    public int posY;

    /**
     * Hue as a fraction of 360 degrees, taken from the click height in the 50-pixel strip, so 0 to
     * 0.98.
     */
    public float percentSliderColor;
    /**
     * Marker offsets inside the square, each 0..49. X gives saturation pickerX*2 percent and y
     * gives value 100 - pickerY*2 percent.
     */
    public int pickerX;
    public int pickerY;

    /**
     * The chosen colour; colorSlider is the hue at full saturation and value, used as the square's
     * top-right gradient corner.
     */
    Color color = Color.red;
    Color colorSlider = Color.red;

    public void draw(int mouseX, int mouseY, float parTick)
    {
        if (!ChatPermissions.allowColor())
            return;

        GL11.glColor3f(0.9F, 0.9F, 0.9F);
        drawBaseIcon();
        GL11.glColor3f(1, 1, 1);
        drawLeftIcon();

        // Preview swatch of the chosen colour below the hue strip.
        RenderTextureHelper.drawRect(posX + 52, posY - 3, posX + 59, posY - 7, color.getRGB());
    }

    public void drawLeftIcon()
    {
        RenderTextureHelper.drawTextureRect(textureColorPicker, posX+52, posY-60, 7, 50);
        // One-pixel grey hue marker: fraction 0 puts it at the strip top near posY - 60, and 0.98
        // near posY - 10.
        RenderTextureHelper.drawRect(posX + 51, (int) (posY - 50 * (1 - percentSliderColor) - 9), posX + 60, (int) (posY - 50 * (1 - percentSliderColor) - 10), Color.gray.getRGB());
    }

    public void drawBaseIcon()
    {
        RenderTextureHelper.drawTextureRect(textureBoard, posX - 1, posY - 61, 62, 61);

        Tessellator tess = Tessellator.instance;
        // Texturing is off and blending with smooth shading is on only for the gradient; all of it
        // is reset after the draw.
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_ALPHA_TEST);
        OpenGlHelper.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GL11.glShadeModel(GL11.GL_SMOOTH);
        // Quad corners are white at top-left, the hue at top-right and black along the bottom.
        // Interpolating them makes horizontal position read as saturation and vertical as value,
        // matching the getRGB calls in the click handlers.
        tess.startDrawingQuads();
        tess.setColorRGBA_F(0, 0, 0, 1.0F);
        tess.addVertex(posX + 50, posY - 10, 0);

        tess.setColorRGBA_F(colorSlider.getRed() / 255F, colorSlider.getGreen() / 255F, colorSlider.getBlue() / 255F, 1);
        tess.addVertex(posX + 50, posY - 60, 0);

        tess.setColorRGBA_F(1, 1, 1, 1);
        tess.addVertex(posX, posY - 60, 0);

        tess.setColorRGBA_F(0, 0, 0, 1.0F);
        tess.addVertex(posX, posY - 10, 0);
        tess.draw();
        GL11.glShadeModel(GL11.GL_FLAT);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        GL11.glEnable(GL11.GL_TEXTURE_2D);

        GL11.glColor3f(0.5F, 0.5F, 0.5F);
        RenderTextureHelper.drawTextureRect(textureCircle, pickerX - 1.5F + posX, pickerY - 1.5F + posY - 60, 4, 4);
    }

    /**
     * Whether a point falls on the shown picker; always false while hidden.
     */
    public boolean hit(int x, int y)
    {
        if (!show)
        {
            return false;
        }
        // The board texture's area, from posX - 1 to posX + 61 and posY - 61 to posY.
        return x >= posX - 1 && x < posX + 61 && y >= posY - 61 && y < posY;
    }

    /**
     * Drag handler with the same area tests and colour update as the second half of mouseClicked,
     * without the apply strip.
     */
    public void mouseClickMove(int mouseX, int mouseY, int button, long time)
    {
        if (mouseX >= posX && mouseX < posX + 50 && mouseY >= posY - 60 && mouseY < posY - 10)
        {
            pickerX = mouseX - posX;
            pickerY = mouseY - posY + 60;
        } else if (mouseX >= posX + 52 && mouseX < posX + 59 && mouseY >= posY - 60 && mouseY < posY - 10)
        {
            percentSliderColor = (mouseY - posY + 60) / 50F;
            int[] rgb = getRGB(percentSliderColor * 360, 100, 100);
            colorSlider = new Color(rgb[0], rgb[1], rgb[2]);
        }
        // Recomputed on every call, even outside both areas. Example: hue fraction 0.5, pickerX 25
        // and pickerY 10 give getRGB(180, 50, 80).
        int[] rgb = getRGB(percentSliderColor * 360, pickerX * 2, 100 - pickerY * 2);
        color = new Color(rgb[0], rgb[1], rgb[2]);
    }

    public void mouseClicked(int mouseX, int mouseY, int button, ChatTextField inputField)
    {
        // Apply strip under the square, x from posX + 15 to posX + 47 and y from posY - 8 to posY
        // - 3.
        if (mouseX >= posX + 15 && mouseY <= posY - 3 && mouseX < posX + 47 && mouseY > posY - 8)
        {
            int start = Math.min(inputField.getCursorPosition(), inputField.getSelectionEnd());
            int end = Math.max(inputField.getCursorPosition(), inputField.getSelectionEnd());

            // Color.getRGB of an opaque colour is 0xFFrrggbb, so dropping the first two of the
            // eight hex digits leaves rrggbb; red turns ffff0000 into #FF0000.
            ColorHelper startColor = new ColorHelper("#" + Integer.toHexString(color.getRGB()).substring(2).toUpperCase());

            ChatLine allText = inputField.gString;
            ChatLine selected = inputField.getSelectedGraphString();
            ChatLine beforeSelected = allText.subGraphicalString(0, start);
            ChatLine afterSelected = allText.subGraphicalString(end, allText.length());

            ColorHelper endColor = null;

            // The closing colour restores what followed the selection. It is the marker right
            // after it, else the last marker inside it, else the last one before it, else white.
            if (afterSelected.length() > 0 && afterSelected.chars.get(0) instanceof ColorHelper)
                endColor = (ColorHelper) afterSelected.chars.get(0);

            for (int i = selected.length() - 1; i >= 0; i--)
            {
                if (selected.chars.get(i) instanceof ColorHelper)
                {
                    if (endColor == null)
                        endColor = (ColorHelper) selected.chars.get(i);

                    // Every marker inside the selection is removed so the new colour covers all of
                    // it.
                    selected.chars.remove(i);
                }
            }

            for (int i = beforeSelected.length() - 1; i >= 0 && endColor == null; i--)
                if (beforeSelected.chars.get(i) instanceof ColorHelper)
                    endColor = (ColorHelper) beforeSelected.chars.get(i);

            if (endColor == null)
                endColor = ColorPicker.DEFAULT_COLOR;

            // Markers touching the selection on either side are stripped so they do not pile up
            // beside the new ones.
            while (beforeSelected.length() > 0 && beforeSelected.chars.get(beforeSelected.length() - 1) instanceof ColorHelper)
                beforeSelected.chars.remove(beforeSelected.length() - 1);

            while (afterSelected.length() > 0 && afterSelected.chars.get(0) instanceof ColorHelper)
                afterSelected.chars.remove(0);

            // With no selection the two new markers end up next to each other at the cursor.
            selected.chars.add(0, startColor);
            selected.chars.add(endColor);

            ChatLine newGString = new ChatLine(beforeSelected, selected, afterSelected);
            // Applied only while the serialized text stays under the limit, and setText then moves
            // the cursor to the end with no selection. The picker hides either way.
            if(CustomGuiChat.CHAT_MAX_INPUT > newGString.toString().length())
                inputField.setText(newGString);

            show = false;
        }
        if (mouseX >= posX && mouseX < posX + 50 && mouseY >= posY - 60 && mouseY < posY - 10)
        {
            pickerX = mouseX - posX;
            pickerY = mouseY - posY + 60;
        } else if (mouseX >= posX + 52 && mouseX < posX + 59 && mouseY >= posY - 60 && mouseY < posY - 10)
        {
            percentSliderColor = (mouseY - posY + 60) / 50F;
            int[] rgb = getRGB(percentSliderColor * 360, 100, 100);
            colorSlider = new Color(rgb[0], rgb[1], rgb[2]);
        }
        int[] rgb = getRGB(percentSliderColor * 360, pickerX * 2, 100 - pickerY * 2);
        color = new Color(rgb[0], rgb[1], rgb[2]);
    }

    public void mouseUp()
    {

    }
    /**
     * HSV to 0-255 RGB with hue in degrees and saturation and value in percent; i is the 60-degree
     * sector and f the position inside it. Example: (30, 100, 100) gives sector 0, f 0.5, p 0, t
     * 0.5, hence (255, 127, 0). A hue of 360 or more reaches the default branch and gives black.
     */
    public int[] getRGB(float H,float S,float V)
    {
        int i;
        float f, p, q, t;
        S /= 100;
        V /= 100;

        i = (int) Math.floor( H / 60 ); // sector 0 to 5
        f = H / 60 - i; // fractional part of h
        p = V * ( 1 - S );
        q = V * ( 1 - S * f );
        t = V * ( 1 - ( 1 - f ) * S );
        float R = 0;
        float G = 0;
        float B = 0;
        switch( i ) {
            case 0:
                R = V;
                G = t;
                B = p;
                break;
            case 1:
                R = q;
                G = V;
                B = p;
                break;
            case 2:
                R = p;
                G = V;
                B = t;
                break;
            case 3:
                R = p;
                G = q;
                B = V;
                break;
            case 4:
                R = t;
                G = p;
                B = V;
                break;
            case 5:
                R = V;
                G = p;
                B = q;
                break;
            default:
                break;
        }
        return new int[] {(int)(R*255),(int)(G*255),(int)(B*255)};
    }
}
