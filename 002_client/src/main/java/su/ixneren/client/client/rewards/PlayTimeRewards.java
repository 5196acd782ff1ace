/*
 * Static helpers for play-time rewards. They read the reward id, deadline, full duration and reset
 * time from ClientDataHandler's values and turn the timestamps into milliseconds remaining. The
 * progress fraction combines remaining and full time, and syncPlayTime measures wall-clock time
 * between its own calls.
 */
package su.ixneren.client.client.rewards;

import net.minecraft.util.MathHelper;

import su.ixneren.lib.handlers.data.ClientDataHandler;

public class PlayTimeRewards {

    //клиент: 1 час (1000*60*60)
    public static final long REWARD_TOTAL_TIME = 1000*60*60;

    //сколько всего наград?
    public static final int MAX_REWARDS = 3;

    //синхронизация
    static long lastSync = System.currentTimeMillis();

    public static long syncPlayTime() {
        // The first call measures from class initialization; each call then resets the baseline,
        // so the returned intervals do not overlap.
        long elapsed = System.currentTimeMillis() - lastSync;
        lastSync = System.currentTimeMillis();
        return elapsed;
    }

    public static int getCurrentRewardId() {
        return ClientDataHandler.getIntDataValue("playtime_reward_id");
    }

    /**
     * Remaining milliseconds are the stored timestamp minus now, and go negative once it has
     * passed. A missing or unparsable value returns REWARD_TOTAL_TIME.
     */
    public static long getCurrentRewardTime() {
        try {
            return Long.parseLong(
                ClientDataHandler.data.get("playtime_reward_time").getProcessedInfo()
            ) - System.currentTimeMillis();
        } catch(Exception e) {
            return REWARD_TOTAL_TIME;
        }
    }

    public static long getCurrentRewardMaxTime() {
        try {
            return Long.parseLong(
                ClientDataHandler.data.get("playtime_reward_max_time").getProcessedInfo()
            );
        } catch(Exception e) {
            return REWARD_TOTAL_TIME;
        }
    }

    public static double getCurrentRewardPercent() {
        // With 900,000 ms left of 3,600,000, progress is 1 - 0.25 = 0.75. Once the deadline
        // passes, remaining time goes negative and the result clamps to 1. If both values fall
        // back, progress is 0.
        return MathHelper.clamp_double(1.0f - (float) getCurrentRewardTime() / getCurrentRewardMaxTime(), 0, 1);
    }

    public static long getResetTime() {
        try {
            return Long.parseLong(
                ClientDataHandler.data.get("playtime_rewards_reset_time").getProcessedInfo()
            ) - System.currentTimeMillis();
        } catch(Exception e) {
            // The fallback is 2 hours (7,200,000 ms).
            return 1000*60*60*2;
        }
    }

    public static boolean rewardsCompleted() {
        // Ids of 3 or more count as completed.
        return getCurrentRewardId() >= MAX_REWARDS;
    }

}
