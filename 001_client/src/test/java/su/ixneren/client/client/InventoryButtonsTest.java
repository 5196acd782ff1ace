/*
 * Checks the three buttons drawn under the player inventory. With a world entered, E opens
 * GuiInventory, and Кейсы and Квесты send /cases and /quests as chat. Донат opens the branding
 * project's buy link or, when the project has none, ConfigMetaLib.linkBuyGroup.
 */
package su.ixneren.client.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.minecraft.client.gui.inventory.GuiInventory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.Sys;
import org.lwjgl.input.Keyboard;

import su.ixneren.client.Game;
import su.ixneren.lib.handlers.branding.BrandingHandler;
import su.ixneren.lib.handlers.config.ConfigMetaLib;

/** The Донат / Кейсы / Квесты buttons under the player inventory. */
public class InventoryButtonsTest {

    @BeforeClass
    public static void start() {
        Game.boot();
        // A world and player must exist before E can open the inventory and before sent chat can
        // be read from the player.
        Game.mc().enterWorld();
    }

    @Test
    public void inventoryButtons() {
        Game.key(Keyboard.KEY_E, 'e');
        assertTrue(Game.screen() instanceof GuiInventory);
        String drawn = Game.frame();
        assertTrue(drawn, drawn.contains("Донат") && drawn.contains("Кейсы") && drawn.contains("Квесты"));

        Game.pressButton("Кейсы");
        assertEquals("/cases", Game.last(Game.mc().field_71439_g.sentChat));
        Game.pressButton("Квесты");
        assertEquals("/quests", Game.last(Game.mc().field_71439_g.sentChat));

        // The project's buy-group link, else the config's.
        BrandingHandler.setProject(Game.project("oneblock", "OneBlock", null));
        // The project was just set with a null buy link, so the config's link is expected here.
        Game.pressButton("Донат");
        assertEquals(ConfigMetaLib.linkBuyGroup, Game.last(Sys.OPENED_URLS));
        BrandingHandler.setProject(Game.project("oneblock", "OneBlock", "https://buy.example"));
        Game.pressButton("Донат");
        assertEquals("https://buy.example", Game.last(Sys.OPENED_URLS));
    }
}
