package su.ixneren.client.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiInventory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.Sys;
import org.lwjgl.input.Keyboard;

import su.ixneren.client.Game;
import su.ixneren.lib.handlers.branding.BrandingHandler;
import su.ixneren.lib.handlers.branding.BrandingProject;
import su.ixneren.lib.handlers.config.ConfigMetaLib;

/** Job 6: Донат / Кейсы / Квесты under the player inventory. */
public class InventoryButtonsTest {

    @BeforeClass
    public static void start() {
        Game.boot();
        Game.mc().enterWorld();
    }

    @Test
    public void inventoryButtons() {
        Game.key(Keyboard.KEY_E, 'e');
        assertTrue(Game.screen() instanceof GuiInventory);
        String drawn = Game.frame();
        assertTrue(drawn, drawn.contains("Донат") && drawn.contains("Кейсы") && drawn.contains("Квесты"));

        press("Кейсы");
        assertEquals("/cases", last(Game.mc().field_71439_g.sentChat));
        press("Квесты");
        assertEquals("/quests", last(Game.mc().field_71439_g.sentChat));

        // The project's buy-group link, else the config's.
        BrandingHandler.setProject(project(null));
        press("Донат");
        assertEquals(ConfigMetaLib.linkBuyGroup, last(Sys.OPENED_URLS));
        BrandingHandler.setProject(project("https://buy.example"));
        press("Донат");
        assertEquals("https://buy.example", last(Sys.OPENED_URLS));
    }

    private static BrandingProject project(String buyLink) {
        return new BrandingProject("oneblock", "OneBlock", "a", "Partner", "partner", "b",
            "https://discord.example", "https://vk.example", "https://support.example", buyLink);
    }

    private static void press(String label) {
        for (Object o : Game.screen().field_146292_n) {
            GuiButton b = (GuiButton) o;
            if (label.equals(b.field_146126_j)) {
                Game.click(b.field_146128_h + b.field_146120_f / 2, b.field_146129_i + b.field_146121_g / 2);
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    private static String last(List<String> list) {
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }
}
