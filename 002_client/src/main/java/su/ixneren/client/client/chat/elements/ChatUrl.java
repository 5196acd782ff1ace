/*
 * Holds one link found in chat text: click opens it through LWJGL's Sys.openURL, and lclick copies
 * it to the system clipboard.
 */
package su.ixneren.client.client.chat.elements;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;

import org.lwjgl.Sys;

public class ChatUrl implements ChatElement {
    public boolean isHovered = false;
    public String url;

    public ChatUrl(String url) {
        // Removes every occurrence of #FFFFFF from the link before storing it.
        if (url.contains("#FFFFFF"))
            url = url.replaceAll("#FFFFFF", "");
        this.url = url;
    }

    @Override
    public void hover(int mouseX, int mouseY) {
        // Only flags the hover; the coordinates are not used.
        isHovered = true;
    }

    @Override
    public boolean isHovered() {
        return isHovered;
    }

    @Override
    public void unhover() {
        isHovered = false;
    }

    @Override
    public void click() {
        Sys.openURL(this.url);
    }

    @Override
    public void lclick() {
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        clipboard.setContents(new StringSelection(this.url), null);
    }
}
