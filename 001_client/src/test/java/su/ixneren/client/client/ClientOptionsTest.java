/*
 * Drives the client options screen end to end: it boots with no stored options file and opens the
 * vanilla options screen. It follows the green client-options button into ClientOptionsGui, then
 * presses option buttons and checks both the drawn labels and the values OptionsHandler holds and
 * writes to config/MetaLibOptions.json. The class setup and teardown delete that file, so each run
 * starts from the defaults the first assertions expect.
 */
package su.ixneren.client.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.minecraft.client.gui.GuiOptions;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import su.ixneren.client.Game;
import su.ixneren.client.client.settings.gui.ClientOptionsGui;
import su.ixneren.lib.handlers.options.OptionsHandler;

/** "Настройки клиента" in the options screen and the client options it stores. */
public class ClientOptionsTest {

    /**
     * The JSON file the options are saved to; the test reads it back as UTF-8 to check the stored
     * string values.
     */
    private static final File OPTIONS = new File("config/MetaLibOptions.json");

    @BeforeClass
    public static void start() {
        // Deleted before the boot so the labels drawn are the defaults (Игроки: рядом, Радиус: 5
        // and so on), not values left by an earlier run.
        OPTIONS.delete();
        Game.boot();
    }

    @AfterClass
    public static void cleanUp() {
        OPTIONS.delete();
    }

    @Test
    public void clientOptions() throws Exception {
        GuiOptions options = new GuiOptions(Game.screen(), Game.mc().field_71474_y);
        Game.mc().func_147108_a(options);
        assertTrue(Game.frame().contains("§aНастройки клиента"));
        Game.pressButton("§aНастройки клиента");
        assertTrue(Game.screen() instanceof ClientOptionsGui);
        String drawn = Game.frame();
        for (String text : new String[] {"Игроки: рядом", "Команда: видна", "Радиус: 5", "Время в чате: выкл", "Ошибки GL: вкл"}) {
            assertTrue(text, drawn.contains(text));
        }

        // The mode cycles through the two values the code knows.
        Game.pressButton("Игроки: рядом");
        assertEquals("hide", OptionsHandler.getOption("hidePlayers.mode"));
        Game.pressButton("Игроки: скрыты");
        assertEquals("small", OptionsHandler.getOption("hidePlayers.mode"));

        Game.pressButton("Время в чате: выкл");
        Game.pressButton("Ошибки GL: вкл");
        // One press raises the radius from 5 to 8, and the file then holds it as the string 8.0;
        // the two toggles above are stored as true and false.
        Game.pressButton("Радиус: 5");
        assertTrue(Game.frame().contains("Радиус: 8"));
        String stored = new String(Files.readAllBytes(OPTIONS.toPath()), StandardCharsets.UTF_8);
        assertTrue(stored, stored.contains("\"chat.timestamp\": \"true\"") && stored.contains("\"glError.isEnabled\": \"false\"")
            && stored.contains("\"hidePlayers.radius\": \"8.0\""));

        // Готово returns to the very GuiOptions instance that opened the client options.
        Game.pressButton("Готово");
        assertSame(options, Game.screen());
    }
}
