package su.ixneren.lib.api.text;

import java.awt.Color;

import net.minecraft.client.Minecraft;

import su.ixneren.lib.api.fonts.CustomFontRenderer;
import su.ixneren.lib.api.fonts.PlaceType;

/**
 * Stand-in for metalib's McTextRenderer (not the real class): Minecraft's font at a scale, drawn
 * as CustomFontRenderer draws at size scale * FONT_HEIGHT. The text goes to the draw log once (a
 * shadow copy is not logged) at its anchored left edge; widths are Minecraft's font renderer's
 * (6 per char, 4 per space, 0 for a "§x" pair) times scale.
 */
public class McTextRenderer {

    public static void drawText(String text, float x, float y, float scale, Color color, PlaceType place) {
        float size = Minecraft.getMinecraft().fontRenderer.FONT_HEIGHT * scale;
        CustomFontRenderer.drawString(null, text, x, y, size, color.getRGB(), place);
    }

    public static void drawTextWithShadow(String text, float x, float y, float scale, Color color, PlaceType place,
        float shadowX, float shadowY, Color shadowColor) {
        drawText(text, x, y, scale, color, place);
    }
}
