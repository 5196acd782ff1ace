package su.ixneren.lib.api.text;

import java.awt.Color;

import net.minecraft.client.gui.FontRenderer;

import su.ixneren.lib.api.fonts.CustomFontRenderer;
import su.ixneren.lib.api.fonts.PlaceType;

/**
 * Stand-in for metalib's McTextRenderer (not the real class): Minecraft's font at a scale. The
 * text goes to the draw log once (a shadow copy is not logged) at its anchored left edge; widths
 * are the stand-in font's (6 per char, 4 per space, 0 for a "§x" pair) times scale.
 */
public class McTextRenderer {

    public static void drawText(String text, float x, float y, float scale, Color color, PlaceType place) {
        if (text == null) {
            return;
        }
        float width = CustomFontRenderer.getStringWidth(null, text, CustomFontRenderer.BASE_SIZE * scale);
        FontRenderer.log(text, place.left(x, width), y, color.getRGB());
    }

    public static void drawTextWithShadow(String text, float x, float y, float scale, Color color, PlaceType place,
        float shadowX, float shadowY, Color shadowColor) {
        drawText(text, x, y, scale, color, place);
    }
}
