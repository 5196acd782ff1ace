package net.minecraft.client.gui;

/**
 * Stand-in for Minecraft 1.7.10's Gui: the shared drawing helpers; rectangles and textures draw
 * nothing, strings go through the font renderer and so into its draw log (not the real class).
 */
public class Gui {

    protected float zLevel;

    public static void drawRect(int left, int top, int right, int bottom, int color) {
    }

    protected void drawGradientRect(int left, int top, int right, int bottom, int startColor, int endColor) {
    }

    public void drawCenteredString(FontRenderer font, String text, int x, int y, int color) {
        font.drawStringWithShadow(text, x - font.getStringWidth(text) / 2, y, color);
    }

    public void drawString(FontRenderer font, String text, int x, int y, int color) {
        font.drawStringWithShadow(text, x, y, color);
    }

    public void drawTexturedModalRect(int x, int y, int u, int v, int width, int height) {
    }
}
