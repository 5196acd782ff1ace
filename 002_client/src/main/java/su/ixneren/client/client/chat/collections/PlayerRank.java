/*
 * Holds one player rank's group, display text, numeric id and a smile token derived from the id;
 * GROUP_RANK is a shared static map for looking ranks up by a string key.
 */
package su.ixneren.client.client.chat.collections;

import java.util.HashMap;

public class PlayerRank {
    public static HashMap<String, PlayerRank> GROUP_RANK = new HashMap<>();

    // Group
    private String group;
    // Название ранга
    private String text;
    // Смайл ранга
    private String smile;
    private int id;

    public PlayerRank(String group, String text, int id) {
        this.group = group;
        this.text = text;
        this.id = id;
        // No padding is applied: id 5 gives "%5$".
        this.smile = "%" + id + "$";
    }

    public String getGroup() {
        return group;
    }

    public String getText() {
        return text;
    }

    public String getSmile() {
        return smile;
    }

    public int getId() {
        return id;
    }
}
