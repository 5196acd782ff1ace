/*
 * Wraps one character as a chat unit that measures and draws itself with the game font renderer.
 * ChatLine creates one per plain character and may link it to a URL through the interactable
 * field, and render centres the glyph vertically in the row height the caller passes.
 */
package su.ixneren.client.client.chat.elements;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;

public class CharLetter implements ChatChar {

    /**
     * Captured once when the class is first loaded and shared by all letters.
     */
    public static final FontRenderer fontRender = Minecraft.getMinecraft().fontRenderer;
    public static final int LENGTH = 1;
    public static final int DEFAULT_HEIGHT = 10;
    public final char letter;
    public ChatElement intr;

    public CharLetter(char letter) {
        this.letter = letter;
    }

    @Override
    public int getWidth() {
        return fontRender.getCharWidth(letter);
    }

    @Override
    public String toString() {
        return "" + letter;
    }

    @Override
    public int getHeight() {
        return DEFAULT_HEIGHT;
    }

    @Override
    public int getLength() {
        return LENGTH;
    }

    @Override
    public void render(int posX, int posY, int alpha, int height, Color color, boolean shadow) {
        Color newColor = new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha);
        float fHeight = height;
        int fontHeight = this.getHeight();
        // Centres the 10-pixel glyph in the row and drops it one pixel more; a row of 12 gives
        // floor(2 / 2) + 1 = 2.
        int paddingTop = (int) Math.floor((fHeight - fontHeight) / 2f) + 1;

        if (shadow)
            fontRender.drawStringWithShadow(String.valueOf(letter), posX, posY + paddingTop, newColor.getRGB());
        else
            fontRender.drawString(String.valueOf(letter), posX, posY + paddingTop, newColor.getRGB());
    }

    @Override
    public boolean canSeparate() {
        // Period, exclamation mark, question mark, comma and space report true; every other
        // character reports false.
        switch (letter) {
            case '.':
            case '!':
            case '?':
            case ',':
            case ' ':
                return true;
        }

        return false;
    }

    @Override
    public boolean hasInteractable() {
        return this.intr != null;
    }

    @Override
    public void setInteractable(ChatElement intr) {
        this.intr = intr;
    }

    @Override
    public ChatElement getInteractable() {
        return this.intr;
    }
}
