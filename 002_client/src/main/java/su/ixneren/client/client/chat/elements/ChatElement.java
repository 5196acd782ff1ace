/*
 * Hover and click handling for a clickable part of a chat line.
 */
package su.ixneren.client.client.chat.elements;

public interface ChatElement {
    void hover(int mouseX, int mouseY);

    boolean isHovered();

    void unhover();

    void click();

    void lclick();
}
