package org.lwjgl.input;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Stand-in for LWJGL 2's Keyboard (not the real class): a held-key state and an event queue that
 * the host or a test fills with {@link #press(int, char)} and {@link #setKeyDown(int, boolean)}.
 * Key codes are LWJGL's.
 */
public class Keyboard {

    public static final int KEY_ESCAPE = 1;
    public static final int KEY_BACK = 14;
    public static final int KEY_TAB = 15;
    public static final int KEY_E = 18;
    public static final int KEY_T = 20;
    public static final int KEY_RETURN = 28;
    public static final int KEY_LCONTROL = 29;
    public static final int KEY_A = 30;
    public static final int KEY_LSHIFT = 42;
    public static final int KEY_X = 45;
    public static final int KEY_C = 46;
    public static final int KEY_V = 47;
    public static final int KEY_SLASH = 53;
    public static final int KEY_RSHIFT = 54;
    public static final int KEY_LMENU = 56;
    public static final int KEY_NUMPADENTER = 156;
    public static final int KEY_RCONTROL = 157;
    public static final int KEY_RMENU = 184;
    public static final int KEY_HOME = 199;
    public static final int KEY_UP = 200;
    public static final int KEY_LEFT = 203;
    public static final int KEY_RIGHT = 205;
    public static final int KEY_END = 207;
    public static final int KEY_DOWN = 208;
    public static final int KEY_DELETE = 211;

    private static final int KEYBOARD_SIZE = 256;

    private static final class KeyEvent {
        final int key;
        final char character;
        final boolean state;

        KeyEvent(int key, char character, boolean state) {
            this.key = key;
            this.character = character;
            this.state = state;
        }
    }

    private static final boolean[] DOWN = new boolean[KEYBOARD_SIZE];
    private static final Deque<KeyEvent> QUEUE = new ArrayDeque<KeyEvent>();
    private static KeyEvent current = new KeyEvent(0, '\0', false);

    /** Host/test hook: queues a key-down event (with its character) then a key-up event; the key is not held. */
    public static synchronized void press(int key, char ch) {
        QUEUE.add(new KeyEvent(key, ch, true));
        QUEUE.add(new KeyEvent(key, '\0', false));
    }

    /** Host/test hook: holds or releases a key (e.g. Shift, Ctrl, Tab) without queueing events. */
    public static synchronized void setKeyDown(int key, boolean down) {
        DOWN[key] = down;
    }

    public static synchronized boolean isKeyDown(int key) {
        return key >= 0 && key < KEYBOARD_SIZE && DOWN[key];
    }

    /** Moves to the next queued event; false when none is left. */
    public static synchronized boolean next() {
        KeyEvent e = QUEUE.poll();
        if (e == null) return false;
        current = e;
        return true;
    }

    public static synchronized int getEventKey() {
        return current.key;
    }

    public static synchronized char getEventCharacter() {
        return current.character;
    }

    public static synchronized boolean getEventKeyState() {
        return current.state;
    }

    /** No repeat events are made here, so there is nothing to switch. */
    public static void enableRepeatEvents(boolean enable) {
    }
}
