package su.ixneren.client.client;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.lwjgl.input.Keyboard;

import su.ixneren.client.Game;
import su.ixneren.client.client.rewards.PlayTimeRewards;
import su.ixneren.lib.network.MetaLibNetwork;

/** The play-time rewards panel of the pause menu, from the seeded and the server's data. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RewardsPanelTest {

    @BeforeClass
    public static void start() {
        Game.boot();
        Game.mc().enterWorld();
        Game.key(Keyboard.KEY_ESCAPE, (char) 0);
    }

    @Test
    public void a_panelFollowsTheData() {
        // Seeded at start: the first reward in an hour, the reset in three.
        String drawn = Game.frame();
        assertTrue(drawn, drawn.contains("До награды за онлайн: §d59 минут"));
        assertTrue(drawn, drawn.contains("Награды обновятся через: §d2 часа 59 минут"));
        assertTrue(drawn, drawn.contains("1 час") && drawn.contains("2 часа") && drawn.contains("Железный кейс"));

        data("playtime_reward_id", "1");
        data("playtime_reward_time", String.valueOf(System.currentTimeMillis() + 90900));
        drawn = Game.frame();
        assertTrue(drawn, drawn.contains("До награды за онлайн: §d1 минута 30 секунд"));

        data("playtime_reward_time", String.valueOf(System.currentTimeMillis() - 1000));
        assertTrue(Game.frame().contains("Ожидание награды..."));

        data("playtime_reward_id", String.valueOf(PlayTimeRewards.MAX_REWARDS));
        drawn = Game.frame();
        assertTrue(drawn.contains("Все награды получены"));
        assertFalse(drawn.contains("Ожидание награды..."));
    }

    /** Times the client cannot read fall back to one hour to the reward and two to the reset. */
    @Test
    public void b_unreadableTimesFallBackToDurations() {
        data("playtime_reward_id", "0");
        data("playtime_reward_time", "");
        data("playtime_rewards_reset_time", "?");
        String drawn = Game.frame() + "\n";
        assertTrue(drawn, drawn.contains("До награды за онлайн: §d1 час\n"));
        assertTrue(drawn, drawn.contains("Награды обновятся через: §d2 часа\n"));
    }

    private static void data(String id, String value) {
        MetaLibNetwork.receiveData(id, value, "text");
    }
}
