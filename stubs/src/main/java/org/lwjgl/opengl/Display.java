package org.lwjgl.opengl;

import java.nio.ByteBuffer;

/**
 * Stand-in for LWJGL 2's Display (not the real class): no window; the title and icons set are
 * recorded.
 */
public class Display {

    private static String title = "Game";
    /** Test hook: the icons passed to the latest setIcon call, or null. */
    public static ByteBuffer[] icons;

    public static void setTitle(String newTitle) {
        title = newTitle == null ? "" : newTitle;
    }

    public static String getTitle() {
        return title;
    }

    public static int setIcon(ByteBuffer[] newIcons) {
        icons = newIcons;
        return newIcons == null ? 0 : newIcons.length;
    }

    public static void update() {
    }
}
