package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Minecraft 1.7.10's Gui: the shared drawing helpers; rectangles and textures draw
 * nothing (filled and gradient rectangles are recorded in {@link #RECTS}), strings go through the
 * font renderer and so into its draw log (not the real class).
 */
public class Gui {

    /** Host/test hook: every filled or gradient rectangle drawn, as {left, top, right, bottom, topColor, bottomColor}. */
    public static final List<int[]> RECTS = Collections.synchronizedList(new ArrayList<int[]>());

    protected float zLevel;

    public static void drawRect(int left, int top, int right, int bottom, int color) {
        RECTS.add(new int[] {left, top, right, bottom, color, color});
    }

    protected void drawGradientRect(int left, int top, int right, int bottom, int startColor, int endColor) {
        RECTS.add(new int[] {left, top, right, bottom, startColor, endColor});
    }

    public void drawCenteredString(FontRenderer font, String text, int x, int y, int color) {
        font.drawStringWithShadow(text, x - font.getStringWidth(text) / 2, y, color);
    }

    public void drawTexturedModalRect(int x, int y, int u, int v, int width, int height) {
    }
}
