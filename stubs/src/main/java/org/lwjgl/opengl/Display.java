package org.lwjgl.opengl;

import java.nio.ByteBuffer;

/**
 * Stand-in for LWJGL 2's Display (not the real class): no window; the title and icons set are
 * recorded, the size is {@link #width} x {@link #height}.
 */
public class Display {

    private static String title = "Game";
    /** Test hook: the icons passed to the latest setIcon call, or null. */
    public static ByteBuffer[] icons;
    /** Host hook: the window size in pixels. */
    public static int width = 854;
    public static int height = 480;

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

    public static int getWidth() {
        return width;
    }

    public static int getHeight() {
        return height;
    }

    public static void update() {
    }
}
