package su.ixneren.client.hud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.gui.FontRenderer.Drawn;
import net.minecraft.client.renderer.texture.TextureManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.Sys;
import org.lwjgl.input.Mouse;

import su.ixneren.client.Game;
import su.ixneren.lib.api.fonts.CustomFontRenderer;
import su.ixneren.lib.api.fonts.FontTypes;
import su.ixneren.lib.handlers.branding.BrandingHandler;
import su.ixneren.lib.handlers.branding.BrandingProject;
import su.ixneren.lib.handlers.options.OptionsHandler;
import su.ixneren.lib.network.MetaLibNetwork;

/** The scoreboard and watermark on the game overlay, and the loading screen during the boot. */
public class HudTest {

    private static final File BUTTONS = new File("config/MetaClientLoadingButtons.json");
    private static final File CONFIG = new File("config/metaclient.cfg");
    private static List<Drawn> loading;

    @BeforeClass
    public static void boot() throws Exception {
        BrandingHandler.setProject(new BrandingProject("oneblock", "OneBlock", "a", "MetaPartner", "partner", "c",
            "https://discord.example", "https://vk.example", "https://support.example", null));
        BUTTONS.delete();
        CONFIG.getParentFile().mkdirs();
        Files.write(CONFIG.toPath(), "\"loading screen\" {\n    S:loadingScreenShadowColor=#102030\n}\n".getBytes(StandardCharsets.UTF_8));
        // A left click on the loading screen's one default button (display 854x480: the button spans x 360-494,
        // y 436-462 from the top), queued before the boot as the user clicks while the mod loads.
        Mouse.addEvent(427, 480 - 448 - 1, 0, true, 0);
        Mouse.addEvent(427, 480 - 448 - 1, 0, false, 0);
        Game.boot();
        loading = Game.drawLog();
        CONFIG.delete();
    }

    @Test
    public void loadingScreenShowsEachStageWithItsButtonAndClosesAtTheEnd() {
        String[] stages = {"Загрузка настроек", "10%", "Загрузка настроек", "33%", "Загрузка модулей", "40%",
            "Загрузка модулей", "66%", "Завершение загрузки", "80%", "Загрузка завершена", "100%"};
        int i = 0;
        int shadows = 0;
        for (Drawn d : loading) {
            if (d.color == 0xFF102030) {          // the config's loadingScreenShadowColor, under the text drawn next
                assertEquals(stages[i], d.text);
                shadows++;
            } else if (i < stages.length && d.text.equals(stages[i])) {
                assertEquals(0xFF55FF55, d.color);   // the config's loadingScreenColor
                i++;
                if (i % 2 == 0) {
                    assertTrue(d.screenY > 240);   // the percentage under the bar, in the lower half
                }
            } else {
                assertEquals("Test", d.text);      // the default button of MetaClientLoadingButtons
            }
        }
        assertEquals(stages.length, i);
        assertEquals(stages.length, shadows);
        assertTrue(TextureManager.BOUND.toString().contains("minecraft:textures/gui/loading_screen/oneblock/background.png"));
        assertTrue(BUTTONS.isFile());
        assertEquals("[https://google.com]", Sys.OPENED_URLS.toString());
        assertTrue(Game.mc().getSoundHandler().played.get(0).getPositionedSoundLocation().toString().endsWith("random.levelup"));
    }

    @Test
    public void scoreboardShowsDataAndSkillsAtTheRightEdgeAndFollowsItsScale() {
        Game.mc().enterWorld();
        MetaLibNetwork.receiveData("blocks_mined", "1234567", null);
        MetaLibNetwork.receiveData("fly", "true", null);
        MetaLibNetwork.receiveData("attack_level", "25", null);
        Game.frame();
        String[] rows = {"Наиграно", "§60 секунд", "Добыто", "§b1 234 567 блоков", "До босса", null, "Драгоценный мир",
            "§5До выдачи наград...", "Полёт §a/fly", "§cВключен", "Режим бога §a/god", "§cВыключен",
            "Атака §f 25 ур.", "Добыча §f 20 ур.", "Торговля §f 30 ур."};
        int y = 0;
        for (String row : rows) {
            if (row == null) continue;
            Drawn drawn = Game.drawn(row);
            assertTrue(row, drawn.screenY > y && drawn.screenX > 427 - 67);   // top to bottom, in the 67-wide panel at the right
            y = drawn.screenY;
        }
        Drawn first = Game.drawn("Наиграно");
        int rowStep = Game.drawn("Добыто").screenY - first.screenY;

        OptionsHandler.setOption("scoreboard.scale", "0.8");
        try {
            Game.frame();
        } finally {
            OptionsHandler.setOption("scoreboard.scale", "1.0");
        }
        // Scaled by 0.8 toward the right edge of the screen, the rows closer together.
        assertEquals(427 - 0.8 * (427 - first.screenX), Game.drawn("Наиграно").screenX, 1);
        assertEquals(0.8 * rowStep, Game.drawn("Добыто").screenY - Game.drawn("Наиграно").screenY, 1);
    }

    @Test
    public void watermarkShowsTheOverlayTextAtTheBottomRight() {
        Game.mc().enterWorld();
        Game.frame();
        String overlay = "Я играю на §aOneBlock §cMetaPartner.net";
        Drawn drawn = Game.drawn(overlay);
        // Size 20 and margin 10 of 1080 design units, on a 480-pixel display shown at GUI scale 2.
        float width = CustomFontRenderer.getStringWidth(FontTypes.minecraftFive, overlay, 20 * 480 / 1080f) / 2;
        assertEquals(427 - 10 * 480 / 1080f / 2, drawn.screenX + width, 1);
        assertEquals(240 - 30 * 480 / 1080f / 2, drawn.screenY, 1);
    }
}
