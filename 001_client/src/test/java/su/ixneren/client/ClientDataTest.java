package su.ixneren.client;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import su.ixneren.lib.network.MetaLibNetwork;

/**
 * DataLoader seeds client data at start; data the server sends later replaces it on screen. The seeded
 * options are checked by ClientOptionsTest, the play-time reward data by RewardsPanelTest.
 */
public class ClientDataTest {

    @BeforeClass
    public static void start() {
        Game.boot();
    }

    @Test
    public void seededDataShowsUntilTheServerSendsItsOwn() {
        Game.mc().enterWorld();
        String skills = openSkillsChest();
        assertTrue(skills, skills.contains("10 уровень") && skills.contains("20 уровень") && skills.contains("30 уровень"));
        MetaLibNetwork.receiveData("mining_level", "42", "text");
        skills = openSkillsChest();
        assertTrue(skills, skills.contains("10 уровень") && skills.contains("42 уровень"));
        assertFalse(skills.contains("20 уровень"));
    }

    /** Opens a chest titled "skills" as the server would and returns the text of one frame. */
    private static String openSkillsChest() {
        Game.openChest("skills");
        return Game.frame();
    }
}
