/*
 * Seeds the client-side stores with default values before any real data arrives. Construction,
 * directly or through of(), runs preloadData, which registers option defaults through
 * OptionsHandler and then fills ClientDataHandler with starting entries: counters, timers held as
 * epoch-millisecond deadlines, flags, per-skill level and experience values, and playtime reward
 * state. Each DataValue carries its id, a string value and a type tag such as time, timer, boolean
 * or text.
 */
package su.ixneren.client.client.data;

import su.ixneren.lib.handlers.data.ClientDataHandler;
import su.ixneren.lib.handlers.data.DataValue;
import su.ixneren.lib.handlers.options.OptionValue;
import su.ixneren.lib.handlers.options.OptionsHandler;
import su.ixneren.lib.handlers.skill.EnumSkill;

public class DataLoader {
    /**
     * Loading runs in the constructor, so every new instance repeats the whole load.
     */
    public DataLoader() {
        preloadData();
    }

    public static DataLoader of() {
        return new DataLoader();
    }

    public void preloadData() {
        loadDefaultSettings();
        loadDefaultData();
    }

    public void loadDefaultData() {
        ClientDataHandler.data.put("playtime", new DataValue("playtime", "0", "time"));

        ClientDataHandler.data.put("blocks_mined", new DataValue("blocks_mined", "0", "big_number"));

        // Deadline is the load time plus 600000 ms, ten minutes ahead, stored as a decimal string.
        ClientDataHandler.data.put("boss_timer", new DataValue("boss_timer", String.valueOf(System.currentTimeMillis() + 600000L), "timer"));

        ClientDataHandler.data.put("gemworld", new DataValue("gemworld", "До выдачи наград...", "text"));

        ClientDataHandler.data.put("fly", new DataValue("fly", "false", "boolean"));

        ClientDataHandler.data.put("god", new DataValue("god", "false", "boolean"));

        // i counts skills in EnumSkill declaration order, so the defaults grow per skill: the
        // third skill (i = 2) gets level 30 and 750 experience, while max experience is 1000 for
        // every skill.
        int i = 0;
        for (EnumSkill skill : EnumSkill.values()){
            ClientDataHandler.addDataValue(new DataValue(skill.getLevelDataValueId(), String.valueOf(10 + 10 * i), "text"));
            ClientDataHandler.addDataValue(new DataValue(skill.getXpDataValueId(), String.valueOf(250 + 250 * i), "text"));
            ClientDataHandler.addDataValue(new DataValue(skill.getMaxXpDataValueId(), "1000", "text"));

            i++;
        }

        ClientDataHandler.addDataValue(new DataValue("player_hider_enabled", "true", "text"));

        ClientDataHandler.data.put("playtime_reward_id", new DataValue("playtime_reward_id", "0", "text"));
        // Deadlines are epoch milliseconds, like boss_timer: one hour and three hours from load.
        ClientDataHandler.data.put("playtime_reward_time", new DataValue("playtime_reward_time", String.valueOf(System.currentTimeMillis() + 3600000L), "text"));
        // Unlike the entries on either side, this is a plain duration of 3600000 ms rather than a
        // deadline.
        ClientDataHandler.data.put("playtime_reward_max_time", new DataValue("playtime_reward_max_time", String.valueOf(3600000L), "text"));
        ClientDataHandler.data.put("playtime_rewards_reset_time", new DataValue("playtime_rewards_reset_time", String.valueOf(System.currentTimeMillis() + 10800000L), "text"));
    }

    public void loadDefaultSettings() {
        // Player Hider
        OptionsHandler.getOrCreate("hidePlayers.mode",  OptionValue.of("small"));
        OptionsHandler.getOrCreate("hidePlayers.showTeamMembers", OptionValue.of("true"));
        OptionsHandler.getOrCreate("hidePlayers.radius", OptionValue.of("5"));

        // Chat
        OptionsHandler.getOrCreate("chat.timestamp", OptionValue.of("false"));
    }
}
