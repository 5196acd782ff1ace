package su.ixneren.client.client.utils;

import net.minecraft.client.renderer.Tessellator;

import org.lwjgl.opengl.GL11;

/**
 * Drawing helpers for the project's immediate-mode screens, which lay out in display pixels.
 */
public class DrawUtils {

    /**
     * Opacities of the 11-argument form, hovered and not hovered.
     */
    public static final float DEFAULT_ALPHA_HOVERED = 0.6f;
    public static final float DEFAULT_ALPHA = 0.4f;

    public static boolean drawGradientButton(float x, float y, float zLevel, float mouseX, float mouseY, int layer, int buttonLayer, float width, float height, int colorTop, int colorBottom) {
        return drawGradientButton(x, y, zLevel, mouseX, mouseY, layer, buttonLayer, width, height, colorTop, colorBottom, DEFAULT_ALPHA_HOVERED, DEFAULT_ALPHA);
    }

    /**
     * Draws a rectangle with a vertical gradient from colorTop to colorBottom and returns whether
     * it is hovered: the screen's current layer is the button's layer and the mouse lies in
     * [x, x + width) x [y, y + height). The alpha byte of the colours is ignored; the rectangle
     * is drawn with alphaHovered while hovered and with alpha otherwise.
     */
    public static boolean drawGradientButton(float x, float y, float zLevel, float mouseX, float mouseY, int layer, int buttonLayer, float width, float height, int colorTop, int colorBottom, float alphaHovered, float alpha) {
        boolean hovered = layer == buttonLayer
                && mouseX >= x && mouseX < x + width
                && mouseY >= y && mouseY < y + height;

        drawGradientRect(x, y, x + width, y + height, zLevel, colorTop, colorBottom, hovered ? alphaHovered : alpha);
        return hovered;
    }

    /**
     * A rectangle between two corners whose colour runs from colorTop at the top edge to
     * colorBottom at the bottom edge, both with the given opacity (0..1).
     */
    public static void drawGradientRect(float x1, float y1, float x2, float y2, float zLevel, int colorTop, int colorBottom, float alpha) {
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glShadeModel(GL11.GL_SMOOTH);

        Tessellator tessellator = Tessellator.instance;
        tessellator.startDrawingQuads();
        tessellator.setColorRGBA_F(red(colorTop), green(colorTop), blue(colorTop), alpha);
        tessellator.addVertex(x2, y1, zLevel);
        tessellator.addVertex(x1, y1, zLevel);
        tessellator.setColorRGBA_F(red(colorBottom), green(colorBottom), blue(colorBottom), alpha);
        tessellator.addVertex(x1, y2, zLevel);
        tessellator.addVertex(x2, y2, zLevel);
        tessellator.draw();

        GL11.glShadeModel(GL11.GL_FLAT);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glColor4f(1f, 1f, 1f, 1f);
    }

    private static float red(int color) {
        return (color >> 16 & 255) / 255f;
    }

    private static float green(int color) {
        return (color >> 8 & 255) / 255f;
    }

    private static float blue(int color) {
        return (color & 255) / 255f;
    }
}
