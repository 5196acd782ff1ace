package su.ixneren.lib.api.fonts;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;

/**
 * Stand-in for metalib's CustomFontRenderer (not the real class). Nothing is drawn: every text
 * it is asked to draw goes to the host's draw log through FontRenderer.log, once per call (a
 * shadow copy is not logged), at the left edge that its anchor gives and with the colour passed.
 *
 * Metrics: Minecraft's font renderer measures the text (6 per char, 4 per space, 0 for a "§x"
 * pair) for a font of its FONT_HEIGHT (9); at size s the width is multiplied by s / FONT_HEIGHT.
 * The height of a line is s. The NoColor forms draw and measure "§" and the char after it as plain
 * chars.
 */
public class CustomFontRenderer {

    public static void drawString(CustomFont font, String text, float x, float y, float size, int color, PlaceType place) {
        draw(text, x, y, size, color, place, true);
    }

    public static void drawString(CustomFont font, String text, float x, float y, float size) {
        draw(text, x, y, size, 0xFFFFFF, PlaceType.DEFAULT, true);
    }

    /**
     * textOpacity and shadowOpacity are 0..1; a text with opacity 0 is invisible and not logged.
     */
    public static void drawShadowText(CustomFont font, String text, float x, float y, float size, int color,
        float shadowX, float shadowY, PlaceType place, float textOpacity, float shadowOpacity) {
        if (textOpacity <= 0) {
            return;
        }
        draw(text, x, y, size, color, place, true);
    }

    public static void drawShadowText(CustomFont font, String text, float x, float y, float size, int color,
        float shadowX, float shadowY, PlaceType place) {
        drawShadowText(font, text, x, y, size, color, shadowX, shadowY, place, 1f, 1f);
    }

    public static void drawStringNoColor(CustomFont font, String text, float x, float y, float size, int color, PlaceType place) {
        draw(text, x, y, size, color, place, false);
    }

    public static void drawStringNoColor(CustomFont font, String text, float x, float y, float size) {
        draw(text, x, y, size, 0xFFFFFF, PlaceType.DEFAULT, false);
    }

    /**
     * Draws like drawString, but a text wider than maxWidth is drawn at the smaller size that makes
     * it exactly maxWidth wide; opacity is 0..1 (0 draws nothing).
     */
    public static void drawStringScaled(CustomFont font, String text, float x, float y, float size, int color,
        PlaceType place, float maxWidth, float opacity) {
        if (opacity <= 0) {
            return;
        }
        float width = getStringWidth(font, text, size);
        if (maxWidth > 0 && width > maxWidth) {
            size = size * maxWidth / width;
        }
        draw(text, x, y, size, color, place, true);
    }

    public static float getStringWidth(CustomFont font, String text, float size) {
        return width(text, size, true);
    }

    public static float getStringWidthNoColor(CustomFont font, String text, float size) {
        return width(text, size, false);
    }

    public static float getStringHeight(CustomFont font, String text, float size) {
        return size;
    }

    /** wrapWidth 0 or less means no wrapping; the stand-in never wraps. */
    public static float getStringHeight(CustomFont font, String text, int wrapWidth, float size) {
        return getStringHeight(font, text, size);
    }

    private static void draw(String text, float x, float y, float size, int color, PlaceType place, boolean codes) {
        if (text == null) {
            return;
        }
        FontRenderer.log(text, place.left(x, width(text, size, codes)), y, color);
    }

    /** Without codes, "§" is measured as a plain char ("?"), so the char after it counts too. */
    private static float width(String text, float size, boolean codes) {
        if (text == null) {
            return 0;
        }
        FontRenderer fontRenderer = Minecraft.getMinecraft().fontRenderer;
        String measured = codes ? text : text.replace('\u00a7', '?');
        return fontRenderer.getStringWidth(measured) * size / fontRenderer.FONT_HEIGHT;
    }
}
