/*
 * Single-line chat input that keeps its own ChatLine of ChatChar elements instead of the inherited
 * string, plus a cursor index, a selection anchor and a horizontal pixel scroll. Keys arrive
 * through textboxKeyTyped, and mouse presses, drags and releases arrive through mouseClicked,
 * mouseMove and mouseUp. Every cursor change goes through moveCursorBy or setCursorPosition, which
 * recompute textOffset so the caret stays inside the box. drawTextBox reads the same state: it
 * shifts the view by textOffset, then paints the selection, the text and a blinking caret.
 * Positions are element indices into gString.chars, and pixel positions are sums of each element's
 * getWidth().
 */
package su.ixneren.client.client.chat.core.gui;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.util.ChatAllowedCharacters;

import org.lwjgl.Sys;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

import su.ixneren.client.client.chat.elements.CharLetter;
import su.ixneren.client.client.chat.elements.ChatChar;
import su.ixneren.client.client.chat.elements.ChatLine;

public class ChatTextField extends GuiTextField
{
    /**
     * Horizontal scroll in pixels. Drawing and mouse mapping both subtract it, and only
     * updateTextOffset changes it.
     */
    private int textOffset = 0;
    private static final int PADDING_RIGHT = 2;
    /**
     * Public because ColorPicker splits it around the selection. Assigning it directly leaves
     * cursorPos unchanged; setText also moves the cursor.
     */
    public ChatLine gString = new ChatLine();
    private int cursorPos = 0;                  //общепринятое слово - кусор
    private boolean isButtonDown = false;
    private boolean isEnabled = true;
    /**
     * Fixed end of the selection. The selection spans from here to cursorPos in either order, and
     * it equals cursorPos when nothing is selected.
     */
    private int selectedAnchor = 0;


    public ChatTextField(FontRenderer fontRender,
                         int x, int y, int width,
                         int height, int maxInput)
    {
        // The inherited background is turned off because drawTextBox paints its own, and focus is
        // forced on and locked.
        super(fontRender, x, y, width, height);
        this.setMaxStringLength(maxInput);
        this.setEnableBackgroundDrawing(false);
        this.setFocused(true);
        this.setCanLoseFocus(false);
    }

    public void addText(ChatChar... chatChars)
    {
        // Typing over a selection replaces it, because deleteFromCursor takes direction and length
        // from the selection itself. This deletion stays even if the insertion below is rejected.
        if(this.hasSelection())
            this.deleteFromCursor(0);

        ChatLine clone = new ChatLine(this.gString);

        clone.chars.addAll(this.cursorPos, Arrays.asList(chatChars));
        // Re-parsing the serialized text lets the ChatLine parser regroup the new elements with
        // their neighbours. The length limit is checked on that serialized form, and an over-long
        // result is dropped with gString untouched.
        clone = new ChatLine(clone.toString());

        if(clone.toString().length() > CustomGuiChat.CHAT_MAX_INPUT)
            return;

        this.gString = clone;

        // The cursor advances by the number of inserted elements, not by the re-parsed count;
        // textboxKeyTyped corrects any difference.
        this.moveCursorBy(chatChars.length, false);
    }

    public void addText(String add)
    {
        List<ChatChar> list = new ChatLine(add).chars;
        this.addText(list.toArray(new ChatChar[list.size()]));
    }

    /**
     * The sign of del picks the direction: negative deletes before the cursor and moves it back,
     * positive deletes after it without moving. It removes one element by default, a word with
     * Ctrl held, or the whole selection. With a selection, del becomes anchor minus cursor, so an
     * anchor left of the cursor deletes backward. With no selection and del 0, nothing is removed.
     */
    public void deleteFromCursor(int del)
    {
        int toDelete = 1;

        if (this.hasSelection())
        {
            toDelete = this.getSelectedGraphString().length();
            del = this.selectedAnchor - this.cursorPos;
        }
        else if (this.ctrlDown())
            toDelete = this.getCharsBeforeSeparator(del);

        if (del < 0)
        {
            while (toDelete > 0 && this.cursorPos > 0)
            {
                this.gString.chars.remove(this.cursorPos - 1);
                this.moveCursorBy(-1, false);

                --toDelete;
            }
        }
        if (del > 0)
        {
            while (toDelete > 0 && this.gString.length() > this.cursorPos)
            {
                this.gString.chars.remove(this.cursorPos);
                --toDelete;
            }

        }

        // Collapses any selection onto the cursor, since the deleted range no longer exists.
        this.selectedAnchor = this.cursorPos;
    }

    public void drawTextBox()
    {
        // Integer.MIN_VALUE is 0x80000000, ARGB black at half alpha, used as the box background.
        // It is drawn before the translation so it does not scroll.
        drawRect(this.xPosition, this.yPosition, this.xPosition + this.width, this.yPosition + this.height, Integer.MIN_VALUE);

        GL11.glPushMatrix();
        // shift the text left by the scrolled offset
        GL11.glTranslated(-(this.textOffset), 0, 0);

        this.renderSelectedArea();

        // doing magic to remove part on right side!!
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDepthFunc(GL11.GL_GEQUAL);
        this.renderGraphicalString();
        // doing magic to remove part on right side!!
        GL11.glDepthFunc(GL11.GL_LEQUAL);
        GL11.glDisable(GL11.GL_BLEND);

        GL11.glPopMatrix();
    }

    public int getCursorPosition()
    {
        return this.cursorPos;
    }

    /**
     * Caret x offset from the text start: the summed width of the elements left of the cursor. The
     * bound is clamped so a cursor past the end cannot index out of range.
     */
    public int getPosOffset()
    {
        int total = 0;
        for (int i = 0; i < Math.min(this.cursorPos, this.gString.length()); ++i)
            total += this.gString.chars.get(i).getWidth();
        return total;
    }

    public ChatLine getSelectedGraphString()
    {
        return this.gString.subGraphicalString(this.selectedAnchor, this.cursorPos);
    }

    public String getSelectedText()
    {
        return this.getSelectedGraphString().toString();
    }

    /*
     * Вернёт позицию выделения. Идентична getCursorPosition, если
     * ничего не выделено.
     */
    public int getSelectionEnd()
    {
        return this.selectedAnchor;
    }

    public String getText()
    {
        return this.gString.toString();
    }

    public boolean hasSelection()
    {
        return this.cursorPos != this.selectedAnchor;
    }

    /**
     * Only the left button acts, and clicks left of or above the box are ignored. Shift extends
     * the selection instead of moving the anchor.
     */
    public void mouseClicked(int mouseX, int mouseY, int mouseButton)
    {
        if (mouseButton != 0)
        { return; }

        // Converts to text coordinates by undoing the box position and the scroll.
        mouseX -= (this.xPosition - this.textOffset);
        mouseY -= this.yPosition;

        if (!(mouseX >= 0 && mouseY >= 0))
        { return; }

        // Drag state for mouseMove; mouseUp clears it.
        this.isButtonDown = true;

        // Places the cursor before the first element whose left edge is beyond mouseX - 4, else at
        // the end. With 6-pixel elements and local x 10, edges 0 and 6 are not above 6 but 12 is,
        // so the cursor lands at 2.
        int width = 0;
        int pos = this.gString.length();
        for (int j = 0; j < this.gString.length(); ++j)
        {
            if (width > mouseX - 4)//- 4 убирает неровный промежуток в тектсбоксе в начале которое может занять 2х2
            {
                pos = j;
                break;
            }

            width += this.gString.chars.get(j).getWidth();
        }

        this.setCursorPosition(pos, this.shiftDown());
    }

    /**
     * While the button is held, maps the pointer with the same scan as mouseClicked and moves only
     * the cursor, so dragging grows the selection. Pointers beyond either side give position 0 or
     * the full length.
     */
    public void mouseMove(int mouseX, int mouseY, int mouseButton)
    {
        if (!this.isButtonDown)
        { return; }

        mouseX -= (this.xPosition - this.textOffset);
        mouseY -= this.yPosition;

        int width = 0;
        int pos = this.gString.length();
        for (int j = 0; j < this.gString.length(); ++j)
        {
            if (width > mouseX - 4)//- 4 убирает неровный промежуток в тектсбоксе в начале которое может занять 2х2
            {
                pos = j;
                break;
            }

            width += this.gString.chars.get(j).getWidth();
        }

        this.setCursorPosition(pos, true);
    }

    public void mouseUp(int mouseX, int mouseY, int mouseButton)
    {
        this.isButtonDown = false;
    }

    public void moveCursorBy(int delta)
    {
        this.moveCursorBy(delta, this.shiftDown());
    }

    public void moveCursorBy(int delta, boolean isSelecting)
    {
        // Clamped to 0..length, so moving past either end only stops at it.
        this.cursorPos = Math.max(this.cursorPos + delta, 0);
        this.cursorPos = Math.min(this.cursorPos, this.gString.length());

        if (!isSelecting)
            this.selectedAnchor = this.cursorPos;

        this.updateTextOffset();
    }

    public void setCursorPosition(int pos)
    {
        this.setCursorPosition(pos, this.shiftDown());
    }

    /**
     * Scrolls just enough to keep the element before the cursor in view. Example: width 100 gives
     * maxWidth 98; at offset 0 with 6-pixel elements and cursor 20, that element spans 114..120,
     * so the offset grows by 22. At cursor 0 the span is at -textOffset, which scrolls back to 0.
     */
    private void updateTextOffset()
    {
        int maxWidth = this.width - ChatTextField.PADDING_RIGHT;

        int chatStartPos = -this.textOffset;
        int chatEndPos = -this.textOffset;
        for (int i = 0; i < this.cursorPos; ++i)
        {
            chatStartPos = chatEndPos;
            chatEndPos += this.gString.chars.get(i).getWidth();
        }

        if (chatEndPos > maxWidth)
            this.textOffset += chatEndPos - maxWidth;

        if (chatStartPos < 0)
            this.textOffset += chatStartPos;
    }

    /**
     * pos is not clamped here; callers in this class pass values in 0..length.
     */
    public void setCursorPosition(int pos, boolean isSelecting)
    {
        this.cursorPos = pos;

        if (!isSelecting)
            this.selectedAnchor = pos;

        this.updateTextOffset();
    }

    public void setText(ChatLine gStr)
    {
        this.gString = gStr;
        this.setCursorPosition(this.gString.length(), false);
    }

    public void setText(String str)
    {
        this.setText(new ChatLine(str));
    }

    /**
     * Returns true when the key was handled. Navigation always works, while Backspace, Delete and
     * typing edit only when isEnabled is set. Ctrl combinations are tried before plain characters,
     * and any exception is swallowed and reported as unhandled.
     */
    public boolean textboxKeyTyped(char typedChar, int keyCode)
    {
        try
        {
            switch (keyCode)
            {
                case Keyboard.KEY_BACK:
                    if(this.isEnabled)
                        this.deleteFromCursor(-1);
                    return true;
                case Keyboard.KEY_LEFT:
                    if (ctrlDown())
                    {
                        // Ctrl moves by a word as counted by getCharsBeforeSeparator. The
                        // one-argument moveCursorBy lets Shift extend the selection.
                        this.moveCursorBy(-this.getCharsBeforeSeparator(-1));
                        return true;
                    }
                    this.moveCursorBy(-1);
                    return true;
                case Keyboard.KEY_RIGHT:
                    if (ctrlDown())
                    {
                        this.moveCursorBy(this.getCharsBeforeSeparator(1));
                        return true;
                    }
                    this.moveCursorBy(1);
                    return true;
                case Keyboard.KEY_HOME:
                    this.setCursorPosition(0);
                    return true;
                case Keyboard.KEY_END:
                    this.setCursorPosition(this.gString.length());
                    return true;
                case Keyboard.KEY_DELETE:
                    if(this.isEnabled)
                        this.deleteFromCursor(1);
                    return true;
            }

            if (this.isKeyCombination(keyCode))
                return true;

            if (ChatAllowedCharacters.isAllowedCharacter(typedChar))
            {
                if(this.isEnabled)
                {
                    this.addText(new CharLetter(typedChar));
                    // Parses the text once more and shifts the cursor by any change in element
                    // count, so it stays after the typed character.
                    int lengthBefore = this.gString.length();
                    this.gString = new ChatLine(this.gString.toString());
                    this.moveCursorBy(this.gString.length() - lengthBefore);
                }
                return true;
            }

            return false;

        } catch(Exception ex) { return false; }
    }

    /**
     * Counts the elements to skip in direction dir: separators (canSeparate true) next to the
     * cursor, then non-separators up to the next separator. Example on "ab cd": backward from 5
     * gives 2, landing at 3; forward from 0 gives 3, landing after the space.
     */
    private int getCharsBeforeSeparator(int dir)
    {
        int count = 0;
        boolean canBreak = false;
        if (dir < 0)
        {
            for (int i = this.cursorPos - 1; i >= 0; --i)
            {
                ++count;
                if (canBreak && this.gString.chars.get(i).canSeparate())
                {
                    // Going backward, the separator is not counted, so the cursor stops just after
                    // it. At index 0 it is counted and the cursor reaches the start.
                    if (i != 0)
                        --count;
                    break;
                }
                else if (!this.gString.chars.get(i).canSeparate())
                    canBreak = true;
            }
        }

        if (dir > 0)
        {
            for (int i = this.cursorPos; i < this.gString.length(); ++i)
            {
                ++count;
                if (canBreak && this.gString.chars.get(i).canSeparate())
                    break;
                else if (!this.gString.chars.get(i).canSeparate())
                    canBreak = true;
            }

        }

        return count;
    }

    /**
     * Ctrl+C and Ctrl+X put the serialized selection on the AWT system clipboard, and X then
     * deletes it. Ctrl+V reads through LWJGL and inserts via addText, replacing a selection and
     * ignoring null or empty text. Ctrl+A sets the cursor to the end and the anchor to 0.
     */
    private boolean isKeyCombination(int keyCode)
    {
        if (this.ctrlDown())
        {
            switch (keyCode)
            {
                case Keyboard.KEY_X:
                case Keyboard.KEY_C:
                {
                    StringSelection sel = new StringSelection(this.getSelectedText());
                    Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
                    clipboard.setContents(sel, sel);

                    if (keyCode == Keyboard.KEY_X && this.hasSelection())
                        this.deleteFromCursor(0);

                    return true;
                }

                case Keyboard.KEY_V:
                {
                    String clipboardText = Sys.getClipboard();

                    if (clipboardText != null && !clipboardText.isEmpty())
                        this.addText(clipboardText);

                    return true;
                }

                case Keyboard.KEY_A:
                    this.setCursorPosition(this.gString.length());
                    this.selectedAnchor = 0;
                    return true;
            }
        }
        return false;
    }

    private void renderGraphicalString()
    {
        GL11.glPushMatrix();
        // Text starts PADDING_RIGHT pixels in from the box edge; the caret and the selection use
        // the same inset.
        gString.render(this.xPosition + PADDING_RIGHT, this.yPosition, this.height, Color.WHITE, 255, true);
        int xOffset = this.getPosOffset();
        // blinking cursor
        if (System.currentTimeMillis() % 800 < 400)
        {
            // The caret shows for the first 400 ms of each 800 ms period, one pixel left of the
            // boundary at getPosOffset.
            GL11.glTranslatef(-1, 0, 0);
            drawRect(this.xPosition + xOffset + PADDING_RIGHT, this.yPosition + 1, this.xPosition + xOffset + PADDING_RIGHT + 1, this.yPosition + this.height - 1, Color.LIGHT_GRAY.getRGB());
        }
        GL11.glPopMatrix();
    }

    /**
     * One pass gives both edges: start sums the elements before the lower end, end those before
     * the upper end, so either selection direction works. With no selection both are equal and the
     * rectangle is empty.
     */
    private void renderSelectedArea()
    {
        int min = Math.min(selectedAnchor, cursorPos);
        int max = Math.max(selectedAnchor, cursorPos);
        int start = 0, end = 0;
        for(int i = 0; i < max; i++)
        {
            if(i < min)
                start += gString.chars.get(i).getWidth();
            end += gString.chars.get(i).getWidth();
        }

        drawRect(this.xPosition + start + PADDING_RIGHT, this.yPosition + 1, this.xPosition + end + PADDING_RIGHT, this.yPosition + this.height - 1, new Color(88, 150, 255, 120).getRGB());
    }

    private boolean ctrlDown()
    {
        return Keyboard.isKeyDown(Keyboard.KEY_LCONTROL) || Keyboard.isKeyDown(Keyboard.KEY_RCONTROL);
    }

    public int getTextOffset()
    {
        return textOffset;
    }

    private boolean shiftDown()
    {
        return Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT);
    }
}
