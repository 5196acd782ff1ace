package su.ixneren.client.client.chat.core.gui.hints;

import net.minecraft.client.gui.FontRenderer;

/**
 * Row of clickable hints in the band above the tabs, starting at y. The code defines no hint, so
 * the row is empty: nothing is drawn and no click is taken.
 */
public class Hints {
    public Hints(FontRenderer fontRenderer, int y) {
    }

    public void render(int mouseX, int mouseY, float partialTicks) {
    }

    /**
     * True when a hint was hit; with no hints, never.
     */
    public boolean mouseClick(int mouseX, int mouseY) {
        return false;
    }
}
