package su.ixneren.client.client.chat.utils;

import java.util.HashMap;
import java.util.Map;

import su.ixneren.client.client.chat.collections.PlayerRank;

public class MessageUtils {
    /**
     * Hover text of the special icons up to id 73, by icon id. No text is defined yet.
     */
    public static Map<Integer, String> HOVER_TEXT = new HashMap<Integer, String>();

    /**
     * Player ranks by the id of their rank icon.
     */
    public static Map<Integer, PlayerRank> PLAYERS_RANKS = new HashMap<Integer, PlayerRank>();

    /**
     * Colours of the legacy codes §0 to §f, in code order.
     */
    private static final String[] LEGACY_COLORS = {
        "#000000", "#0000AA", "#00AA00", "#00AAAA", "#AA0000", "#AA00AA", "#FFAA00", "#AAAAAA",
        "#555555", "#5555FF", "#55FF55", "#55FFFF", "#FF5555", "#FF55FF", "#FFFF55", "#FFFFFF"
    };

    public static void init() {
        PLAYERS_RANKS.clear();
        for (PlayerRank rank : PlayerRank.GROUP_RANK.values()) {
            PLAYERS_RANKS.put(rank.getId(), rank);
        }
    }

    /**
     * Turns legacy formatting codes into the chat's #RRGGBB markup: §0-§f become their colour,
     * §r becomes white, and every other code (§k-§o, unknown ones, a lone § at the end) is
     * dropped, as the game font does not draw them either.
     */
    public static String convertLegacyCodes(String text) {
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != '\u00a7') {
                builder.append(c);
                continue;
            }
            if (i + 1 < text.length()) {
                char code = Character.toLowerCase(text.charAt(i + 1));
                int index = "0123456789abcdef".indexOf(code);
                if (index >= 0) builder.append(LEGACY_COLORS[index]);
                else if (code == 'r') builder.append(LEGACY_COLORS[15]);
            }
            i++;
        }
        return builder.toString();
    }
}
