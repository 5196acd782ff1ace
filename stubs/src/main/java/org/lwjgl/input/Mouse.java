package org.lwjgl.input;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Stand-in for LWJGL 2's Mouse (not the real class). Coordinates are raw display pixels with y
 * from the bottom edge, as LWJGL. {@link #addEvent} acts like a poll: it moves the position,
 * sets the button state, adds to the wheel total and queues the event for {@link #next()}.
 */
public class Mouse {

    private static final class MouseEvent {
        final int x;
        final int y;
        final int button;
        final boolean state;
        final int dwheel;

        MouseEvent(int x, int y, int button, boolean state, int dwheel) {
            this.x = x;
            this.y = y;
            this.button = button;
            this.state = state;
            this.dwheel = dwheel;
        }
    }

    private static final boolean[] BUTTONS = new boolean[16];
    private static final Deque<MouseEvent> QUEUE = new ArrayDeque<MouseEvent>();
    private static MouseEvent current = new MouseEvent(0, 0, -1, false, 0);
    private static int x;
    private static int y;
    private static int dwheel;

    /**
     * Host/test hook: one mouse event at raw (x, y); {@code button} -1 for a move or wheel event,
     * {@code state} true for press, {@code dwheel} the wheel delta (120 per notch).
     */
    public static synchronized void addEvent(int rawX, int rawY, int button, boolean state, int dwheel) {
        x = rawX;
        y = rawY;
        if (button >= 0 && button < BUTTONS.length) BUTTONS[button] = state;
        Mouse.dwheel += dwheel;
        QUEUE.add(new MouseEvent(rawX, rawY, button, state, dwheel));
    }

    /** Host/test hook: moves the pointer without an event. */
    public static synchronized void setPosition(int rawX, int rawY) {
        x = rawX;
        y = rawY;
    }

    public static synchronized boolean next() {
        MouseEvent e = QUEUE.poll();
        if (e == null) return false;
        current = e;
        return true;
    }

    public static synchronized int getX() {
        return x;
    }

    public static synchronized int getY() {
        return y;
    }

    public static synchronized boolean isButtonDown(int button) {
        return button >= 0 && button < BUTTONS.length && BUTTONS[button];
    }

    /** Wheel movement since the last call. */
    public static synchronized int getDWheel() {
        int result = dwheel;
        dwheel = 0;
        return result;
    }

    public static synchronized int getEventX() {
        return current.x;
    }

    public static synchronized int getEventY() {
        return current.y;
    }

    public static synchronized int getEventButton() {
        return current.button;
    }

    public static synchronized boolean getEventButtonState() {
        return current.state;
    }

    public static synchronized int getEventDWheel() {
        return current.dwheel;
    }
}
