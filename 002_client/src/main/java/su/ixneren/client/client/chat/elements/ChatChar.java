/*
 * Common contract for one drawable unit of a chat line: pixel size, source length, rendering and
 * an optional clickable element.
 */
package su.ixneren.client.client.chat.elements;

import java.awt.Color;

public interface ChatChar {
    int getLength();

    int getHeight();

    int getWidth();

    boolean hasInteractable();

    void setInteractable(ChatElement intr);

    ChatElement getInteractable();

    void render(int posX, int posY, int alpha, int height, Color color, boolean shadow);

    boolean canSeparate();
}
