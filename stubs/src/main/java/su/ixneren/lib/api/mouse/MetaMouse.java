package su.ixneren.lib.api.mouse;

import org.lwjgl.input.Mouse;

/**
 * Stand-in for metalib's MetaMouse (not the real class): the wheel movement since it was last
 * read, taken from LWJGL's Mouse.getDWheel() (so a test feeds it with Mouse.addEvent(x, y, -1,
 * false, dwheel); positive = up, 120 per notch).
 */
public class MetaMouse {

    /**
     * Set by code that wants the wheel for itself. The stand-in host gives wheel events to no one
     * else, so nothing reads or resets it.
     */
    public static boolean NEED_SKIP_MOUSE_EVENTS;

    /** Wheel movement since the last call, then cleared. */
    public static int getCurrentWheel() {
        return Mouse.getDWheel();
    }
}
