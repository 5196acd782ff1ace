package su.ixneren.lib.api.fonts;

import net.minecraft.client.gui.FontRenderer;

/**
 * Stand-in for metalib's CustomFontRenderer (not the real class). Nothing is drawn: every text
 * it is asked to draw goes to the host's draw log through FontRenderer.log, once per call (a
 * shadow copy is not logged), at the left edge that its anchor gives and with the colour passed.
 *
 * Metrics: the stand-in font's widths (6 per char, 4 per space, 0 for a "§x" pair) belong to a
 * font of size 9 (FontRenderer.FONT_HEIGHT); at size s they are multiplied by s / 9. The height
 * of a line is s. The NoColor forms draw and measure "§" and the char after it as plain chars.
 */
public class CustomFontRenderer {

    /** The font size at which the widths equal the stand-in FontRenderer's. */
    public static final float BASE_SIZE = 9f;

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
        return rawWidth(text, true) * size / BASE_SIZE;
    }

    public static float getStringWidthNoColor(CustomFont font, String text, float size) {
        return rawWidth(text, false) * size / BASE_SIZE;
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
        float width = rawWidth(text, codes) * size / BASE_SIZE;
        FontRenderer.log(text, place.left(x, width), y, color);
    }

    /**
     * Width at BASE_SIZE: 6 per char, 4 per space, and (with codes) 0 for "§" and the char after
     * it.
     */
    static float rawWidth(String text, boolean codes) {
        if (text == null) {
            return 0;
        }
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (codes && c == '\u00a7') {
                i++;
            } else if (c == ' ') {
                width += 4;
            } else {
                width += 6;
            }
        }
        return width;
    }
}
