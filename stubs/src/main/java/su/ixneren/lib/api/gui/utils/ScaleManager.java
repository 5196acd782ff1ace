package su.ixneren.lib.api.gui.utils;

import net.minecraft.client.Minecraft;

/**
 * Stand-in for metalib's ScaleManager (not the real class): the layout scale for a 1920x1080
 * design. get(v) = v * screenHeight / 1080, with screenWidth/screenHeight the display size in
 * pixels (read from Minecraft on every update(); 1920x1080 until a Minecraft exists).
 */
public class ScaleManager {

    private static final float DESIGN_HEIGHT = 1080f;

    public static float screenWidth = 1920f;
    public static float screenHeight = 1080f;
    public static float screenCenterX = 960f;
    public static float screenCenterY = 540f;

    private static float factor = 1f;

    public static void update() {
        Minecraft mc = Minecraft.getMinecraft();
        if (mc == null) {
            return;
        }
        screenWidth = mc.displayWidth;
        screenHeight = mc.displayHeight;
        screenCenterX = screenWidth / 2f;
        screenCenterY = screenHeight / 2f;
        factor = screenHeight / DESIGN_HEIGHT;
    }

    /** Keeps the values current on its own, so HUD code that never calls update() follows resizes. */
    public static float get(double v) {
        update();
        return (float) (v * factor);
    }
}
