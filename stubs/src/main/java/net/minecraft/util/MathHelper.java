package net.minecraft.util;

/** Stand-in for Minecraft 1.7.10's MathHelper: the helpers called, sin from vanilla's 65536-entry table (not the real class). */
public class MathHelper {

    private static final float[] SIN_TABLE = new float[65536];

    static {
        for (int i = 0; i < 65536; i++) {
            SIN_TABLE[i] = (float) Math.sin(i * Math.PI * 2.0D / 65536.0D);
        }
    }

    public static float sin(float radians) {
        return SIN_TABLE[(int) (radians * 10430.378F) & 65535];
    }

    public static float abs(float value) {
        return value >= 0.0F ? value : -value;
    }

    public static int ceiling_float_int(float value) {
        int i = (int) value;
        return value > i ? i + 1 : i;
    }

    public static float clamp_float(float value, float min, float max) {
        return value < min ? min : (value > max ? max : value);
    }

    public static double clamp_double(double value, double min, double max) {
        return value < min ? min : (value > max ? max : value);
    }
}
