/*
 * Holds a chat message as a list of drawable units and parses raw text into them. The string
 * constructor first collects the start positions of smiles, colour codes and URLs. It then walks
 * the text, making one unit per token and linking units inside a URL to its ChatUrl. render draws
 * the units left to right, advancing by each width and switching colour after each colour code,
 * and returns the final colour so a following line can continue with it.
 */
package su.ixneren.client.client.chat.elements;

import java.awt.Color;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import su.ixneren.client.client.chat.core.Smile;
import su.ixneren.client.client.chat.utils.ColorHelper;

public class ChatLine {
    public List<ChatChar> chars;
    public List<ChatUrl> urls = new ArrayList<>();

    public ChatLine() {
        this.chars = new ArrayList<>();
    }

    public ChatLine(ChatLine... gStrings) {
        this.chars = new ArrayList<>();
        for (ChatLine gString : gStrings) {
            this.chars.addAll(gString.chars);
        }
    }

    /**
     * Keeps the given list itself, so later changes through either reference show in both.
     */
    public ChatLine(List<ChatChar> chars) {
        this.chars = chars;
    }

    public ChatLine(String message) {
        this();
        List<Integer> smileStarts = findAllMatches(Smile.PATTERN, message);
        List<Integer> colorStarts = findAllMatches(ColorHelper.PATTERN, message);
        List<Integer> urlStarts = findAllMatches(Pattern.compile("https?:\\/\\/[^ ]+"), message);

        Map<Integer, Integer> urlLocs = new LinkedHashMap<>();

        for (int i = 0; i < urlStarts.size(); i++) {
            // A URL runs from its start up to the next space, so a URL at index 4 with 10
            // characters is recorded as 4 -> 14.
            String url = message.substring(urlStarts.get(i)).split(" ")[0];
            urlLocs.put(urlStarts.get(i), urlStarts.get(i) + url.length());
            urls.add(new ChatUrl(url));
        }

        for (int i = 0; i < message.length(); ) {
            ChatChar chatChar;

            if (smileStarts.contains(i)) {
                // A smile token takes five characters; removing % and $ and parsing the rest gives
                // its number, and 70 or more selects ChatSpecSmile.
                final String smileId = message.substring(i, i + 5);
                int smileNumber = Integer.parseInt(smileId.replaceAll("%", "").replace("$", ""));
                if (smileNumber >= 70) {
                    ChatSpecSmile spec = new ChatSpecSmile(smileId);
                    this.chars.add(spec);
                    chatChar = spec;
                } else
                    this.chars.add(chatChar = new ChatSmile(smileId));
                i += 5;
            } else if (colorStarts.contains(i)) {
                this.chars.add(chatChar = new ColorHelper(message.substring(i, i + ColorHelper.LENGTH)));
                i += ColorHelper.LENGTH;
            } else {
                this.chars.add(chatChar = new CharLetter(message.charAt(i)));
                i++;
            }

            int id = 0;

            // Here i is already past the unit just added, so a letter at index j gets the URL when
            // key <= j < value; for the span 4 -> 14 that is indexes 4 through 13.
            for (Map.Entry<Integer, Integer> entry : urlLocs.entrySet()) {
                if (i > entry.getKey() && i <= entry.getValue())
                    chatChar.setInteractable(urls.get(id));
                id++;
            }
        }
    }

    public ChatLine subGraphicalString(int from, int to) {
        // Orders the bounds and clamps them to the list, then copies the range into a new list
        // that still holds the same unit objects.
        int begin = Math.max(Math.min(from, to), 0);
        int end = Math.min(Math.max(from, to), this.chars.size());
        return new ChatLine(new ArrayList<>(this.chars.subList(begin, end)));
    }

    public void replace(int from, int to, ChatLine forWhat) {
        // Each removal at from shifts the next unit into that slot, so to - from units are removed
        // before the replacement is inserted.
        for (int i = from; i < to; i++)
            this.chars.remove(from);
        this.chars.addAll(from, forWhat.chars);
    }

    public Color render(int posX, int posY, int height, Color color, int alpha, boolean shadow) {
        int startX = posX;

        for (int i = 0; i < chars.size(); i++) {
            ChatChar chatChar = chars.get(i);
            chatChar.render(startX, posY, alpha, height, color, shadow);
            startX += chatChar.getWidth();
            // The colour code itself is drawn with the old colour; only the units after it take
            // its colour.
            if (chatChar instanceof ColorHelper)
                color = ((ColorHelper) chatChar).color;
        }

        return color;
    }

    public static List<Integer> findAllMatches(Pattern pattern, String searchText) {
        List<Integer> list = new ArrayList<>();
        Matcher m = pattern.matcher(searchText);
        while (m.find()) {
            list.add(m.start());
        }
        return list;
    }

    public int length() {
        return this.chars.size();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        for (ChatChar chatChar : this.chars) {
            builder.append(chatChar.toString());
        }

        return builder.toString();
    }
}
