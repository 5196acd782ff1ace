// Stand-in (not the real class): see the class comment below.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/**
 * Stand-in for Minecraft 1.7.10's FontRenderer: nothing is drawn; text is measured with fixed widths
 * (6 px a char, 4 for a space, 0 for a formatting pair) and every drawn string is recorded in a draw
 * log (not the real class).
 */
public class FontRenderer {

    /** Every string drawn, in order (host printout and tests). */
    public static final List<Drawn> DRAW_LOG = Collections.synchronizedList(new ArrayList<Drawn>());

    public int FONT_HEIGHT = 9;

    public FontRenderer(GameSettings gameSettings, ResourceLocation location, TextureManager textureManager, boolean unicode) {
    }

    /**
     * One entry of the draw log: the position as passed, and (screenX, screenY) that position
     * through the GL modelview matrix, where the text lands.
     */
    public static class Drawn {
        public final String text;
        public final int x, y, color;
        public final int screenX, screenY;

        public Drawn(String text, int x, int y, int color, int screenX, int screenY) {
            this.text = text;
            this.x = x;
            this.y = y;
            this.color = color;
            this.screenX = screenX;
            this.screenY = screenY;
        }

        @Override
        public String toString() {
            return "(" + x + "," + y + ") " + text;
        }
    }

    /** The single way to add an entry to the draw log. */
    public static void log(String text, float x, float y, int color) {
        float[] screen = GL11.transform(x, y);
        DRAW_LOG.add(new Drawn(text, (int) x, (int) y, color, Math.round(screen[0]), Math.round(screen[1])));
    }

    /** All logged texts joined with "\n". */
    public static String drawnText() {
        StringBuilder sb = new StringBuilder();
        synchronized (DRAW_LOG) {
            for (Drawn drawn : DRAW_LOG) {
                if (sb.length() > 0) sb.append('\n');
                sb.append(drawn.text);
            }
        }
        return sb.toString();
    }

    public static void clearLog() {
        DRAW_LOG.clear();
    }

    public int drawStringWithShadow(String text, int x, int y, int color) {
        return this.draw(text, x, y, color, true);
    }

    public int drawString(String text, int x, int y, int color) {
        return this.draw(text, x, y, color, false);
    }

    private int draw(String text, int x, int y, int color, boolean shadow) {
        if (text == null) return 0;
        log(text, x, y, color);
        return x + this.getStringWidth(text) + (shadow ? 1 : 0);
    }

    public int getStringWidth(String text) {
        if (text == null) return 0;
        int width = 0;
        for (int i = 0; i < text.length(); ++i) {
            char c = text.charAt(i);
            int w = this.getCharWidth(c);
            if (w < 0 && i < text.length() - 1) {
                // A formatting code: the section sign and the char after it take no room.
                ++i;
                w = 0;
            }
            if (w > 0) width += w;
        }
        return width;
    }

    public int getCharWidth(char c) {
        if (c == '\u00a7') return -1;
        if (c == ' ') return 4;
        return 6;
    }
}
