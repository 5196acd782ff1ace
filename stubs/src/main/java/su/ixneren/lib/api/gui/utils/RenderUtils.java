package su.ixneren.lib.api.gui.utils;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.util.ResourceLocation;

import su.ixneren.lib.api.gui.MetaAsset;

/**
 * Stand-in for metalib's RenderUtils (not the real class). The stand-in renderer draws nothing,
 * so shapes leave no trace, except gradient rectangles, recorded like Minecraft's in Gui.RECTS;
 * a textured rectangle binds its texture through the TextureManager, which records it. Only the
 * argument forms the project uses are kept.
 */
public class RenderUtils {

    public static void drawRect(float x, float y, float w, float h, MetaAsset texture) {
        drawRect(x, y, w, h, texture.getLocation());
    }

    public static void drawRect(float x, float y, float w, float h, ResourceLocation texture) {
        Minecraft.getMinecraft().getTextureManager().bindTexture(texture);
    }

    public static void drawRect(float x, float y, float w, float h, String location) {
        drawRect(x, y, w, h, new ResourceLocation(location));
    }

    public static void drawColoredRect(float x1, float y1, float x2, float y2, Color color) {
    }

    public static void drawColoredRect(float x1, float y1, float x2, float y2, Color color, float alpha) {
    }

    public static void drawColoredRectWidthHeight(float x, float y, float w, float h, Color color, float alpha) {
    }

    public static void drawRectangleNoEdges(float x, float y, float w, float h, float edge, Color color, float alpha,
        boolean flag) {
    }

    public static void drawSelectedRect(float x, float y, float w, float h, float u, float v, float uw, float vh,
        float texW, float texH, MetaAsset texture) {
    }

    public static void drawGradientRect(float x1, float y1, float z, float x2, float y2, int colorTop, int colorBottom,
        float alpha) {
        Gui.RECTS.add(new int[] {(int) x1, (int) y1, (int) x2, (int) y2, colorTop, colorBottom});
    }

    public static void drawColoredAndGradientRect(float x, float y, float w, float h, float border, float edge,
        int c1, int c2, int c3, int c4, float a1, float a2) {
    }

    public static void enable2DRender() {
    }
}
