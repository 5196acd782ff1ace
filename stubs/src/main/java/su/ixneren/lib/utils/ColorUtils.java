package su.ixneren.lib.utils;

/**
 * Stand-in for metalib's ColorUtils (not the real class).
 */
public class ColorUtils {

    /** rgb with its alpha byte replaced by alpha (clamped to 0..255). */
    public static int setOpacity(int rgb, int alpha) {
        int a = Math.max(0, Math.min(255, alpha));
        return (rgb & 0xFFFFFF) | (a << 24);
    }
}
