package net.minecraft.client.gui;

import net.minecraft.util.ChatAllowedCharacters;

import org.lwjgl.input.Keyboard;

/**
 * Stand-in for Minecraft 1.7.10's GuiTextField: real text editing (cursor, selection, maximum length,
 * scrolling, vanilla keys and clipboard), always enabled and visible; drawTextBox draws the visible
 * text through the font renderer. Position and size are public here (private in vanilla) (not the real class).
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
    private int lineScrollOffset;
    private int cursorPosition;
    private int selectionEnd;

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
        this.setCursorPositionEnd();
    }

    public String getText() {
        return this.text;
    }

    public String getSelectedText() {
        int start = Math.min(this.cursorPosition, this.selectionEnd);
        int end = Math.max(this.cursorPosition, this.selectionEnd);
        return this.text.substring(start, end);
    }

    /** Replaces the selection (or inserts at the cursor) with the allowed chars of the text, up to the maximum length. */
    public void writeText(String insert) {
        StringBuilder allowed = new StringBuilder();
        for (char c : insert.toCharArray()) {
            if (ChatAllowedCharacters.isAllowedCharacter(c)) allowed.append(c);
        }
        String filtered = allowed.toString();
        int start = Math.min(this.cursorPosition, this.selectionEnd);
        int end = Math.max(this.cursorPosition, this.selectionEnd);
        int room = this.maxStringLength - this.text.length() - (start - end);
        String result = "";
        if (this.text.length() > 0) result = result + this.text.substring(0, start);
        int added;
        if (room < filtered.length()) {
            result = result + filtered.substring(0, Math.max(0, room));
            added = Math.max(0, room);
        } else {
            result = result + filtered;
            added = filtered.length();
        }
        if (this.text.length() > 0 && end < this.text.length()) result = result + this.text.substring(end);
        this.text = result;
        this.moveCursorBy(start - this.selectionEnd + added);
    }

    public void deleteWords(int count) {
        if (this.text.length() != 0) {
            if (this.selectionEnd != this.cursorPosition) {
                this.writeText("");
            } else {
                this.deleteFromCursor(this.getNthWordFromCursor(count) - this.cursorPosition);
            }
        }
    }

    /** Deletes count chars from the cursor (negative = backwards), or the selection if there is one. */
    public void deleteFromCursor(int count) {
        if (this.text.length() != 0) {
            if (this.selectionEnd != this.cursorPosition) {
                this.writeText("");
            } else {
                boolean back = count < 0;
                int start = back ? this.cursorPosition + count : this.cursorPosition;
                int end = back ? this.cursorPosition : this.cursorPosition + count;
                String result = "";
                if (start >= 0) result = this.text.substring(0, start);
                if (end < this.text.length()) result = result + this.text.substring(end);
                this.text = result;
                if (back) this.moveCursorBy(count);
            }
        }
    }

    public int getNthWordFromCursor(int count) {
        return this.getNthWordFromPos(count, this.getCursorPosition());
    }

    public int getNthWordFromPos(int count, int pos) {
        return this.func_146197_a(count, pos, true);
    }

    /** Position count words away from pos (negative = backwards). */
    public int func_146197_a(int count, int pos, boolean skipSpaces) {
        int k = pos;
        boolean back = count < 0;
        int words = Math.abs(count);
        for (int i = 0; i < words; ++i) {
            if (back) {
                while (skipSpaces && k > 0 && this.text.charAt(k - 1) == ' ') --k;
                while (k > 0 && this.text.charAt(k - 1) != ' ') --k;
            } else {
                int len = this.text.length();
                k = this.text.indexOf(' ', k);
                if (k == -1) {
                    k = len;
                } else {
                    while (skipSpaces && k < len && this.text.charAt(k) == ' ') ++k;
                }
            }
        }
        return k;
    }

    public void moveCursorBy(int delta) {
        this.setCursorPosition(this.selectionEnd + delta);
    }

    public void setCursorPosition(int pos) {
        this.cursorPosition = pos;
        int len = this.text.length();
        if (this.cursorPosition < 0) this.cursorPosition = 0;
        if (this.cursorPosition > len) this.cursorPosition = len;
        this.setSelectionPos(this.cursorPosition);
    }

    public void setCursorPositionZero() {
        this.setCursorPosition(0);
    }

    public void setCursorPositionEnd() {
        this.setCursorPosition(this.text.length());
    }

    /** Vanilla keys; Ctrl+A/C/V/X work both as LWJGL control chars and as Ctrl held with the letter key. */
    public boolean textboxKeyTyped(char typedChar, int keyCode) {
        if (!this.isFocused) return false;
        boolean ctrl = GuiScreen.isCtrlKeyDown();
        if (typedChar == 1 || (ctrl && keyCode == Keyboard.KEY_A)) {
            this.setCursorPositionEnd();
            this.setSelectionPos(0);
            return true;
        }
        if (typedChar == 3 || (ctrl && keyCode == Keyboard.KEY_C)) {
            GuiScreen.setClipboardString(this.getSelectedText());
            return true;
        }
        if (typedChar == 22 || (ctrl && keyCode == Keyboard.KEY_V)) {
            this.writeText(GuiScreen.getClipboardString());
            return true;
        }
        if (typedChar == 24 || (ctrl && keyCode == Keyboard.KEY_X)) {
            GuiScreen.setClipboardString(this.getSelectedText());
            this.writeText("");
            return true;
        }
        boolean shift = GuiScreen.isShiftKeyDown();
        switch (keyCode) {
            case Keyboard.KEY_BACK:
                if (ctrl) this.deleteWords(-1);
                else this.deleteFromCursor(-1);
                return true;
            case Keyboard.KEY_HOME:
                if (shift) this.setSelectionPos(0);
                else this.setCursorPositionZero();
                return true;
            case Keyboard.KEY_LEFT:
                if (shift) {
                    if (ctrl) this.setSelectionPos(this.getNthWordFromPos(-1, this.getSelectionEnd()));
                    else this.setSelectionPos(this.getSelectionEnd() - 1);
                } else if (ctrl) {
                    this.setCursorPosition(this.getNthWordFromCursor(-1));
                } else {
                    this.moveCursorBy(-1);
                }
                return true;
            case Keyboard.KEY_RIGHT:
                if (shift) {
                    if (ctrl) this.setSelectionPos(this.getNthWordFromPos(1, this.getSelectionEnd()));
                    else this.setSelectionPos(this.getSelectionEnd() + 1);
                } else if (ctrl) {
                    this.setCursorPosition(this.getNthWordFromCursor(1));
                } else {
                    this.moveCursorBy(1);
                }
                return true;
            case Keyboard.KEY_END:
                if (shift) this.setSelectionPos(this.text.length());
                else this.setCursorPositionEnd();
                return true;
            case Keyboard.KEY_DELETE:
                if (ctrl) this.deleteWords(1);
                else this.deleteFromCursor(1);
                return true;
            default:
                if (ChatAllowedCharacters.isAllowedCharacter(typedChar)) {
                    this.writeText(Character.toString(typedChar));
                    return true;
                }
                return false;
        }
    }

    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        boolean inside = mouseX >= this.xPosition && mouseX < this.xPosition + this.width && mouseY >= this.yPosition && mouseY < this.yPosition + this.height;
        if (this.canLoseFocus) this.setFocused(inside);
        if (this.isFocused && mouseButton == 0) {
            int x = mouseX - this.xPosition;
            if (this.enableBackgroundDrawing) x -= 4;
            this.setCursorPosition(this.fontRenderer.trimStringToWidth(this.visibleText(), x).length() + this.lineScrollOffset);
        }
    }

    /** Draws the visible part of the text as one string (one draw-log entry). */
    public void drawTextBox() {
        if (this.enableBackgroundDrawing) {
            drawRect(this.xPosition - 1, this.yPosition - 1, this.xPosition + this.width + 1, this.yPosition + this.height + 1, -6250336);
            drawRect(this.xPosition, this.yPosition, this.xPosition + this.width, this.yPosition + this.height, -16777216);
        }
        String visibleText = this.visibleText();
        int x = this.enableBackgroundDrawing ? this.xPosition + 4 : this.xPosition;
        int y = this.enableBackgroundDrawing ? this.yPosition + (this.height - 8) / 2 : this.yPosition;
        if (visibleText.length() > 0) {
            this.fontRenderer.drawStringWithShadow(visibleText, x, y, 14737632);
        }
    }

    /** The text from the scroll offset on, as much as fits in the box. */
    private String visibleText() {
        return this.fontRenderer.trimStringToWidth(this.text.substring(this.lineScrollOffset), this.getWidth());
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



    public int getSelectionEnd() {
        return this.selectionEnd;
    }

    public int getWidth() {
        return this.enableBackgroundDrawing ? this.width - 8 : this.width;
    }

    /** Moves the selection end (the cursor stays) and scrolls so it is visible. */
    public void setSelectionPos(int pos) {
        int len = this.text.length();
        if (pos > len) pos = len;
        if (pos < 0) pos = 0;
        this.selectionEnd = pos;
        if (this.fontRenderer != null) {
            if (this.lineScrollOffset > len) this.lineScrollOffset = len;
            int visibleEnd = this.visibleText().length() + this.lineScrollOffset;
            if (pos == this.lineScrollOffset) {
                this.lineScrollOffset -= this.fontRenderer.trimStringToWidth(this.text, this.getWidth(), true).length();
            }
            if (pos > visibleEnd) {
                this.lineScrollOffset += pos - visibleEnd;
            } else if (pos <= this.lineScrollOffset) {
                this.lineScrollOffset -= this.lineScrollOffset - pos;
            }
            if (this.lineScrollOffset < 0) this.lineScrollOffset = 0;
            if (this.lineScrollOffset > len) this.lineScrollOffset = len;
        }
    }

    public void setCanLoseFocus(boolean canLoseFocus) {
        this.canLoseFocus = canLoseFocus;
    }
}
