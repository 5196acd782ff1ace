package su.ixneren.client;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import net.minecraft.client.gui.inventory.GuiChest;
import net.minecraft.inventory.InventoryBasic;

import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.input.Keyboard;

import su.ixneren.client.client.escape.EscapeGUI;
import su.ixneren.client.client.settings.gui.ClientOptionsGui;
import su.ixneren.lib.network.MetaLibNetwork;

/** Job: DataLoader seeds client data and options at start; data the server sends later replaces them on screen. */
public class ClientDataTest {

    @BeforeClass
    public static void start() {
        // Options persist in the shared game dir; start without them so the seeded defaults show.
        new File("config/MetaLibOptions.json").delete();
        Game.boot();
    }

    @Test
    public void seededDataAndOptionsShowUntilTheServerSendsItsOwn() {
        Game.mc().func_147108_a(new ClientOptionsGui(null));
        String options = Game.frame();
        assertTrue(options, options.contains("Игроки: рядом"));
        assertTrue(options.contains("Команда: видна"));
        assertTrue(options.contains("Радиус: 5"));
        assertTrue(options.contains("Время в чате: выкл"));

        Game.mc().enterWorld();
        String skills = openSkillsChest();
        assertTrue(skills, skills.contains("10 уровень") && skills.contains("20 уровень") && skills.contains("30 уровень"));
        MetaLibNetwork.receiveData("mining_level", "42", "text");
        skills = openSkillsChest();
        assertTrue(skills, skills.contains("10 уровень") && skills.contains("42 уровень"));
        assertFalse(skills.contains("20 уровень"));

        Game.mc().func_147108_a(null);
        Game.key(Keyboard.KEY_ESCAPE, (char) 0);
        assertTrue(Game.screen() instanceof EscapeGUI);
        long now = System.currentTimeMillis();
        MetaLibNetwork.receiveData("playtime_reward_time", String.valueOf(now + 30 * 60000L + 30000L), "text");
        MetaLibNetwork.receiveData("playtime_rewards_reset_time", String.valueOf(now + 2 * 3600000L + 30000L), "text");
        String escape = Game.frame();
        assertTrue(escape, escape.contains("До награды за онлайн: §d"));
        assertTrue(escape.contains("Награды обновятся через: §d"));
        assertFalse(escape.contains("Все награды получены"));
        MetaLibNetwork.receiveData("playtime_reward_id", "3", "text");
        escape = Game.frame();
        assertTrue(escape, escape.contains("Все награды получены"));
        assertFalse(escape.contains("До награды за онлайн"));
    }

    /** Opens a chest titled "skills" as the server would and returns the text of one frame. */
    private static String openSkillsChest() {
        Game.mc().func_147108_a(new GuiChest(Game.mc().field_71439_g.field_71071_by, new InventoryBasic("skills", true, 27)));
        return Game.frame();
    }
}
