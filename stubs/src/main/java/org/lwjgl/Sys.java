package org.lwjgl;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for LWJGL 2's Sys (not the real class): {@code openURL} opens nothing and records the
 * address in {@link #OPENED_URLS}.
 */
public final class Sys {

    /** Test hook: every address passed to openURL, in order. */
    public static final List<String> OPENED_URLS = Collections.synchronizedList(new ArrayList<String>());

    /** Host hook: the clipboard text getClipboard returns when there is no system clipboard (headless). */
    public static String clipboard;

    private Sys() {}

    public static boolean openURL(String url) {
        OPENED_URLS.add(url);
        return true;
    }

    /** Ticks of {@link #getTimerResolution()} per second (milliseconds here). */
    public static long getTime() {
        return System.nanoTime() / 1000000L;
    }

    public static long getTimerResolution() {
        return 1000L;
    }

    /** The system clipboard's text, or {@link #clipboard} when there is none. */
    public static String getClipboard() {
        try {
            if (!java.awt.GraphicsEnvironment.isHeadless()) {
                Object data = Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
                if (data instanceof String) return (String) data;
            }
        } catch (Exception e) {
            // no usable clipboard: fall back to the host value
        }
        return clipboard;
    }
}
