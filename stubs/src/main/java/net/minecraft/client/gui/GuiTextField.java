package net.minecraft.client.gui;

import net.minecraft.util.ChatAllowedCharacters;

/**
 * Stand-in for Minecraft 1.7.10's GuiTextField: the text (up to the maximum length) and the settings
 * a field is made with. The mod's only text field, its chat input, overrides the editing, cursor,
 * mouse and drawing members, so here they are plain: typing adds at the end, there is no selection,
 * clipboard or scrolling; drawTextBox draws the text through the font renderer. Position and size are
 * public here (private in vanilla) (not the real class).
 */
public class GuiTextField extends Gui {

    private final FontRenderer fontRenderer;
    public int xPosition;
    public int yPosition;
    public int width;
    public int height;
    private String text = "";
    private int maxStringLength = 32;
    private boolean enableBackgroundDrawing = true;
    private boolean canLoseFocus = true;
    private boolean isFocused;
    private int cursorPosition;

    public GuiTextField(FontRenderer fontRenderer, int x, int y, int width, int height) {
        this.fontRenderer = fontRenderer;
        this.xPosition = x;
        this.yPosition = y;
        this.width = width;
        this.height = height;
    }

    public void setText(String text) {
        if (text.length() > this.maxStringLength) {
            this.text = text.substring(0, this.maxStringLength);
        } else {
            this.text = text;
        }
        this.cursorPosition = this.text.length();
    }

    public String getText() {
        return this.text;
    }

    /** Nothing is ever selected here. */
    public String getSelectedText() {
        return "";
    }

    public void setCursorPosition(int pos) {
        this.cursorPosition = pos;
    }

    /** An allowed char is added at the end while the field has focus; no other key does anything. */
    public boolean textboxKeyTyped(char typedChar, int keyCode) {
        if (!this.isFocused || !ChatAllowedCharacters.isAllowedCharacter(typedChar)) return false;
        this.setText(this.text + typedChar);
        return true;
    }

    /** A click inside focuses the field and one outside unfocuses it, when it can lose focus. */
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        boolean inside = mouseX >= this.xPosition && mouseX < this.xPosition + this.width && mouseY >= this.yPosition && mouseY < this.yPosition + this.height;
        if (this.canLoseFocus) this.setFocused(inside);
    }

    /** Draws the text as one string (one draw-log entry). */
    public void drawTextBox() {
        if (this.enableBackgroundDrawing) {
            drawRect(this.xPosition - 1, this.yPosition - 1, this.xPosition + this.width + 1, this.yPosition + this.height + 1, -6250336);
            drawRect(this.xPosition, this.yPosition, this.xPosition + this.width, this.yPosition + this.height, -16777216);
        }
        int x = this.enableBackgroundDrawing ? this.xPosition + 4 : this.xPosition;
        int y = this.enableBackgroundDrawing ? this.yPosition + (this.height - 8) / 2 : this.yPosition;
        if (this.text.length() > 0) {
            this.fontRenderer.drawStringWithShadow(this.text, x, y, 14737632);
        }
    }

    public void setMaxStringLength(int length) {
        this.maxStringLength = length;
        if (this.text.length() > length) {
            this.text = this.text.substring(0, length);
        }
    }


    public int getCursorPosition() {
        return this.cursorPosition;
    }

    public void setEnableBackgroundDrawing(boolean enable) {
        this.enableBackgroundDrawing = enable;
    }

    public void setFocused(boolean focused) {
        this.isFocused = focused;
    }



    /** The cursor: nothing is selected. */
    public int getSelectionEnd() {
        return this.cursorPosition;
    }

    public void setCanLoseFocus(boolean canLoseFocus) {
        this.canLoseFocus = canLoseFocus;
    }
}
