package net.minecraft.client.renderer;

import org.lwjgl.opengl.GL11;

/**
 * Stand-in for Minecraft 1.7.10's OpenGlHelper: blend function and lightmap helpers over the GL11
 * stand-in (not the real class).
 */
public class OpenGlHelper {

    public static int lightmapTexUnit = 33985;

    /** Without separate alpha blending (as on old drivers) only the colour factors apply. */
    public static void glBlendFunc(int srcRGB, int dstRGB, int srcAlpha, int dstAlpha) {
        GL11.glBlendFunc(srcRGB, dstRGB);
    }

    public static void setLightmapTextureCoords(int unit, float u, float v) {
    }
}
