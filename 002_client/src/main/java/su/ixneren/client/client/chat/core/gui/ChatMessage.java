package su.ixneren.client.client.chat.core.gui;

import java.util.ArrayList;
import java.util.List;

import su.ixneren.client.client.chat.core.gui.tabs.TabList;
import su.ixneren.client.client.chat.elements.CharLetter;
import su.ixneren.client.client.chat.elements.ChatChar;
import su.ixneren.client.client.chat.elements.ChatLine;
import su.ixneren.client.client.chat.utils.MessageUtils;

/**
 * One message of the custom chat: its lines wrapped to the chat width, its tab and the time it
 * was made (for the fade of the minimized chat).
 */
public class ChatMessage {
    /**
     * Lines are drawn 2 px in from each side of the chat box.
     */
    public static final int LINE_PADDING = 2;

    public final List<ChatLine> lines;
    public TabList tab;
    public final long time;

    public ChatMessage(List<ChatLine> lines, TabList tab) {
        this.lines = lines;
        this.tab = tab;
        this.time = System.currentTimeMillis();
    }

    public int getTotalHeight() {
        int total = 0;
        for (ChatLine line : lines) {
            total += getLineHeight(line);
        }
        return total;
    }

    /**
     * The tallest unit of the line, at least CharLetter.DEFAULT_HEIGHT.
     */
    public static int getLineHeight(ChatLine line) {
        int height = CharLetter.DEFAULT_HEIGHT;
        for (ChatChar chatChar : line.chars) {
            height = Math.max(height, chatChar.getHeight());
        }
        return height;
    }

    /**
     * Parses text in the chat markup (smiles %NNN$, colours #RRGGBB, links); legacy § codes are
     * turned into colours first.
     */
    public static ChatMessage parseAdvancedChatLine(String text) {
        ChatLine line = new ChatLine(MessageUtils.convertLegacyCodes(text));
        return new ChatMessage(wrap(line, CustomGuiChat.CHATBOX_WIDTH - 2 * LINE_PADDING), TabList.COMMON);
    }

    /**
     * Splits the line into lines no wider than maxWidth, after the last char that may separate
     * (space, punctuation, smiles), or at the width when a run has none.
     */
    public static List<ChatLine> wrap(ChatLine line, int maxWidth) {
        List<ChatLine> result = new ArrayList<ChatLine>();
        int start = 0;
        int width = 0;
        int lastBreak = -1;
        for (int i = 0; i < line.length(); i++) {
            ChatChar chatChar = line.chars.get(i);
            if (width + chatChar.getWidth() > maxWidth && i > start) {
                int end = lastBreak >= start ? lastBreak + 1 : i;
                result.add(line.subGraphicalString(start, end));
                start = end;
                width = 0;
                for (int j = start; j < i; j++) {
                    width += line.chars.get(j).getWidth();
                }
                lastBreak = -1;
            }
            width += chatChar.getWidth();
            if (chatChar.canSeparate()) lastBreak = i;
        }
        result.add(line.subGraphicalString(start, line.length()));
        return result;
    }
}
