package su.ixneren.lib.api.gui.utils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;

import org.lwjgl.opengl.GL11;

/**
 * Stand-in for metalib's MinecraftScaleRenderUtils (not the real class): switches a GUI-scaled
 * draw to display pixels (push, scale by 1 / GUI scale) and back (pop).
 */
public class MinecraftScaleRenderUtils {

    public static void startDrawing() {
        Minecraft mc = Minecraft.getMinecraft();
        GL11.glPushMatrix();
        float scale = 1f / new ScaledResolution(mc, mc.displayWidth, mc.displayHeight).getScaleFactor();
        GL11.glScalef(scale, scale, 1f);
    }

    public static void stopDrawing() {
        GL11.glPopMatrix();
    }
}
