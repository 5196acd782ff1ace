package net.minecraft.client.renderer;

/**
 * Stand-in for Minecraft 1.7.10's RenderHelper: item lighting switches; nothing is lit (not the real
 * class).
 */
public class RenderHelper {

    public static void disableStandardItemLighting() {
    }

    public static void enableStandardItemLighting() {
    }

    public static void enableGUIStandardItemLighting() {
    }
}
