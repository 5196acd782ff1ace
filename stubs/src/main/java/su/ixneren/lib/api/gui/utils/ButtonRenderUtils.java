package su.ixneren.lib.api.gui.utils;

import java.awt.Color;

import su.ixneren.lib.api.gui.GuiScreenMeta;

/**
 * Stand-in for metalib's ButtonRenderUtils (not the real class): draws a button body (nothing is
 * drawn by the stand-in renderer) and returns whether the screen reports it hovered on that layer.
 */
public class ButtonRenderUtils {

    public static boolean drawButton(GuiScreenMeta gui, float x, float y, float w, float h, int layer, Color color) {
        RenderUtils.drawColoredRectWidthHeight(x, y, w, h, color, 1f);
        return gui.isHover(x, y, w, h, layer);
    }

    public static boolean drawGradientButton(GuiScreenMeta gui, float x, float y, float w, float h, int layer,
        Color top, Color bottom) {
        RenderUtils.drawGradientRect(x, y, 0, x + w, y + h, top.getRGB(), bottom.getRGB(), 1f);
        return gui.isHover(x, y, w, h, layer);
    }
}
