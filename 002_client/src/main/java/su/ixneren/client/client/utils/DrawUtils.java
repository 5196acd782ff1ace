package su.ixneren.client.client.utils;

import su.ixneren.lib.api.gui.utils.RenderUtils;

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
     * [x, x + width) x [y, y + height). The rectangle is drawn by metalib's
     * RenderUtils.drawGradientRect with the opacity alphaHovered while hovered and alpha otherwise.
     */
    public static boolean drawGradientButton(float x, float y, float zLevel, float mouseX, float mouseY, int layer, int buttonLayer, float width, float height, int colorTop, int colorBottom, float alphaHovered, float alpha) {
        boolean hovered = layer == buttonLayer
                && mouseX >= x && mouseX < x + width
                && mouseY >= y && mouseY < y + height;

        RenderUtils.drawGradientRect(x, y, zLevel, x + width, y + height, colorTop, colorBottom, hovered ? alphaHovered : alpha);
        return hovered;
    }
}
