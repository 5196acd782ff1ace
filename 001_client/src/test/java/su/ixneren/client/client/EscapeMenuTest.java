package su.ixneren.client.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGameOver;
import net.minecraft.client.gui.GuiOptions;

import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.Sys;
import org.lwjgl.input.Keyboard;

import su.ixneren.client.Game;
import su.ixneren.client.client.escape.EscapeButton;
import su.ixneren.client.client.escape.EscapeGUI;
import su.ixneren.client.client.menu.MainMenuGUI;
import su.ixneren.lib.handlers.branding.BrandingHandler;
import su.ixneren.lib.network.MetaLibNetwork;

/** The pause menu (EscapeGUI) and the skipped game-over screen. Display 854x480. */
public class EscapeMenuTest {

    @BeforeClass
    public static void start() {
        Game.boot();
        BrandingHandler.setProject(Game.project("oneblock", "OneBlock", "https://buy.example"));
    }

    @Test
    public void escapeMenuButtonsAndCards() {
        Minecraft mc = enterWorld();
        // The cards come from the server.
        syncCards(EscapeButton.of("donate", "Донат", "metaclient:textures/gui/inventory/donate.png", 0, "link", "donate"),
            EscapeButton.of("cases", "Кейсы", "metaclient:textures/gui/inventory/cases.png", 1, "command", "cases"),
            EscapeButton.of("quests", "Квесты", "metaclient:textures/gui/inventory/quests.png", 2, "command", "quests"));
        openMenu();
        assertTrue(Game.screen() instanceof EscapeGUI);
        String drawn = Game.frame();
        for (String text : new String[] {"ВЕРНУТЬСЯ В ИГРУ", "ВКонтакте", "DISCORD", "Выйти в меню", "Донат", "Кейсы", "Квесты"}) {
            assertTrue(text, drawn.contains(text));
        }
        assertFalse(drawn.contains("Настройки"));

        press(293, 389); // ВКонтакте
        assertEquals("https://vk.example", Game.last(Sys.OPENED_URLS));
        press(427, 389); // DISCORD
        assertEquals("https://discord.example", Game.last(Sys.OPENED_URLS));
        press(382, 205); // card 1: Донат
        assertEquals("https://buy.example", Game.last(Sys.OPENED_URLS));
        press(471, 205); // card 2: Кейсы
        assertEquals("/cases", Game.last(mc.field_71439_g.sentChat));

        // The server replaces the cards (sent out of order: they are sorted by sort).
        syncCards(EscapeButton.of("site", "Сайт", "metaclient:textures/gui/inventory/donate.png", 1, "link", "https://site.example"),
            EscapeButton.of("opts", "Опции", "metaclient:textures/gui/inventory/quests.png", 0, "gui", "settings"));
        drawn = Game.frame();
        assertTrue(drawn.contains("Опции") && drawn.contains("Сайт") && !drawn.contains("Кейсы"));
        press(427, 311); // lower card: Сайт
        assertEquals("https://site.example", Game.last(Sys.OPENED_URLS));
        press(427, 205); // upper card: Опции
        assertTrue(Game.screen() instanceof GuiOptions);
        Game.key(Keyboard.KEY_ESCAPE, (char) 0);

        // Resume respawns a dead player and closes the menu.
        openMenu();
        mc.field_71439_g.field_70128_L = true;
        press(427, 128);
        assertNull(Game.screen());
        assertFalse(mc.field_71439_g.field_70128_L);

        // Leaving goes back to the main menu without a world.
        openMenu();
        press(561, 389);
        assertNull(mc.field_71441_e);
        assertTrue(Game.screen() instanceof MainMenuGUI);
    }

    @Test
    public void gameOverScreenIsSkipped() {
        Minecraft mc = enterWorld();
        mc.field_71439_g.field_70128_L = true;
        mc.func_147108_a(new GuiGameOver());
        assertNull(Game.screen());
        assertFalse(mc.field_71439_g.field_70128_L);
    }

    private static Minecraft enterWorld() {
        Minecraft mc = Game.mc();
        if (mc.field_71441_e == null) {
            mc.enterWorld();
        }
        mc.func_147108_a(null);
        return mc;
    }

    /** The server's sync of the escape-menu cards: a count, then each card. */
    private static void syncCards(EscapeButton... cards) {
        ByteBuf buf = Unpooled.buffer();
        buf.writeInt(cards.length);
        for (EscapeButton card : cards) {
            card.toBytes(buf);
        }
        byte[] bytes = new byte[buf.readableBytes()];
        buf.readBytes(bytes);
        MetaLibNetwork.receiveSynced("escape_buttons", bytes);
    }

    private static void openMenu() {
        Game.key(Keyboard.KEY_ESCAPE, (char) 0);
        Game.frame();
    }

    /** A click in display pixels; the screen acts on it in the next frame. */
    private static void press(int x, int y) {
        Game.clickRaw(x, y);
        Game.frame(x, y);
    }
}
