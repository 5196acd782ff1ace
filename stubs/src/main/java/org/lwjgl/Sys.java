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

    private Sys() {}

    public static boolean openURL(String url) {
        OPENED_URLS.add(url);
        return true;
    }

    /** The system clipboard's text, or null when there is none (headless). */
    public static String getClipboard() {
        try {
            if (!java.awt.GraphicsEnvironment.isHeadless()) {
                Object data = Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
                if (data instanceof String) return (String) data;
            }
        } catch (Exception e) {
            // no usable clipboard
        }
        return null;
    }
}
