package su.ixneren.client.client.chat.utils;

import java.awt.Color;
import java.util.regex.Pattern;

import su.ixneren.client.client.chat.elements.ChatChar;
import su.ixneren.client.client.chat.elements.ChatElement;

/**
 * Inline colour switch "#RRGGBB" in a chat line. It draws nothing and takes no width; ChatLine
 * draws the chars after it in its colour. toString gives the code back, so sent text keeps it.
 */
public class ColorHelper implements ChatChar {
    public static final Pattern PATTERN = Pattern.compile("#[0-9a-fA-F]{6}");
    public static final int LENGTH = 7;

    public final String code;
    public Color color;
    private ChatElement intr;

    public ColorHelper(String code) {
        this.code = code;
        this.color = Color.decode(code);
    }

    @Override
    public int getLength() {
        return LENGTH;
    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public int getWidth() {
        return 0;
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

    @Override
    public void render(int posX, int posY, int alpha, int height, Color color, boolean shadow) {
    }

    @Override
    public boolean canSeparate() {
        return false;
    }

    @Override
    public String toString() {
        return code;
    }
}
