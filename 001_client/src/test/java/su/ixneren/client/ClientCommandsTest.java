/*
 * Drives the client through the Game harness the way a player would: typing into chat, clicking at
 * the drawn positions of labels, and opening screens. Each test then checks printed chat lines,
 * text drawn in a frame, packets collected in MetaLibNetwork.SENT, files written to disk, or
 * static flags. start boots the game once for the whole class and enters a world, and closeScreen
 * clears the open screen before each test. The game, options, branding project and active skills
 * are shared, so a change that one test leaves in place carries over to later tests in the same
 * run.
 */
package su.ixneren.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.common.registry.GameData;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiNewChat;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IChatComponent;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.input.Keyboard;

import su.ixneren.client.client.command.NeiUnlockCommand;
import su.ixneren.client.client.itemdumper.GuiItemDumper;
import su.ixneren.client.client.notify.MetaNotifyBuilderGui;
import su.ixneren.lib.api.notify.PacketMetaNotifyC2S;
import su.ixneren.lib.api.notify.TypeNotifyAnimation;
import su.ixneren.lib.common.config.MetaLibCommonConfig;
import su.ixneren.lib.handlers.branding.BrandingHandler;
import su.ixneren.lib.handlers.options.OptionsHandler;
import su.ixneren.lib.handlers.skill.EnumSkill;
import su.ixneren.lib.network.MetaLibNetwork;

/** The client commands typed into the custom chat, and the notification builder screen. */
public class ClientCommandsTest {

    @BeforeClass
    public static void start() {
        // The branding project names the server when the commands are registered.
        BrandingHandler.setProject(Game.project("skyrealms", "SkyRealms", null));
        Game.boot();
        // Entering a world provides the player whose sentChat is checked in
        // wrongPasswordUnlocksAndOpensNothing, and the in-game chat that command() reads.
        Game.mc().enterWorld();
    }

    @Before
    public void closeScreen() {
        Game.mc().func_147108_a(null);
    }

    /** Opens the chat with '/', types the command, sends it with Enter; returns the chat lines it printed. */
    private static List<String> command(String text) {
        GuiNewChat chat = Game.mc().ingameGUI.getChatGUI();
        // Only lines added after this index are returned, so chat printed by earlier tests is
        // ignored.
        int before = chat.printed.size();
        Game.key(Keyboard.KEY_SLASH, '/');
        Game.type(text);
        Game.key(Keyboard.KEY_RETURN, '\r');
        List<String> lines = new ArrayList<String>();
        for (IChatComponent line : chat.printed.subList(before, chat.printed.size())) {
            // Each section sign and the character after it are removed, so the assertions compare
            // plain text.
            lines.add(line.getUnformattedText().replaceAll("\u00a7.", ""));
        }
        return lines;
    }

    @Test
    public void allGlErrorsPrintsEachCodeUnlessTheOptionIsOff() {
        List<String> lines = command("allGlErrors");
        // The first seven lines fix the order and repeats of the first codes; after that, only the
        // count of code 1283 is checked.
        assertEquals(Arrays.asList("OpenGL Error: 1280", "OpenGL Error: 1281", "OpenGL Error: 1281",
            "OpenGL Error: 1282", "OpenGL Error: 1282", "OpenGL Error: 1282", "OpenGL Error: 1283"),
            lines.subList(0, 7));
        // The 32-deep modelview stack overflows on each of the last 69 of 100 pushes.
        assertEquals(69, Collections.frequency(lines, "OpenGL Error: 1283"));
        assertEquals("Вызваны все возможные ошибки GL", lines.get(lines.size() - 1));

        // With the option off, every code line disappears but the closing message stays. The
        // finally block turns the option back on so later runs see the errors again.
        OptionsHandler.setOption("glError.isEnabled", "false");
        try {
            assertEquals(Collections.singletonList("Вызваны все возможные ошибки GL"), command("allGlErrors"));
        } finally {
            OptionsHandler.setOption("glError.isEnabled", "true");
        }
    }

    @Test
    public void notifyBuilderOpensOnTheClientThreadAndSendsTheForm() throws Exception {
        command("notifybuilder");
        // Even after this wait the screen must still be null; it may appear only after Game.tick
        // lets the client thread run its queued tasks.
        Thread.sleep(300);
        assertNull("opened before the client thread ran its tasks", Game.screen());
        Game.tick();
        assertTrue(Game.screen() instanceof MetaNotifyBuilderGui);
        // Drawing one frame first puts the form's labels on screen before clickBelow and clickBox
        // look them up.
        Game.frame();

        clickBelow("Заголовок");
        // Each text field starts out holding its placeholder, which is erased character by
        // character before typing.
        erase("Введите заголовок".length());
        Game.type("Акция");
        clickBelow("Описание");
        erase("Введите описание".length());
        Game.type("Скидки");
        Game.key(Keyboard.KEY_RETURN, '\r');
        Game.type("до утра");
        Game.key(Keyboard.KEY_RETURN, '\r');
        Game.frame();
        Game.key(Keyboard.KEY_BACK, '\b'); // the empty third line goes again
        // The lifetime field holds a single character, which is erased before typing 3000.
        clickBelow("Время уведомления в МС (0 - бесконечно)");
        erase(1);
        Game.type("3000");
        clickBox("Рисовать линии");
        clickBox("Можно скрыть");
        clickBox("Анимация появления");
        Game.frame();
        // The animation field holds five characters; the lower-case "left" typed here still
        // arrives as LEFT in the packet.
        clickBelow("Тип анимации (SCALE, TOP, BOTTOM, LEFT, RIGHT)");
        erase(5);
        Game.type("left");

        String drawn = Game.frame();
        assertTrue(drawn, drawn.contains("Акция\nСкидки\nдо утра\nНажмите, чтобы скрыть"));

        // SENT is cleared so that only the packet produced by this click is counted.
        MetaLibNetwork.SENT.clear();
        FontRenderer.Drawn send = Game.drawn("Отправить на все клиенты");
        // The click lands 5 px right of and 3 px below the drawn origin of the button's label.
        Game.clickRaw(send.x + 5, send.y + 3);
        Game.frame();
        assertEquals(1, MetaLibNetwork.SENT.size());
        PacketMetaNotifyC2S packet = (PacketMetaNotifyC2S) MetaLibNetwork.SENT.get(0);
        assertEquals("Акция", packet.title);
        assertEquals(Arrays.asList("Скидки", "до утра"), packet.description);
        assertTrue(packet.drawRays && packet.canHide);
        assertEquals(3000, packet.lifeTime);
        assertEquals(TypeNotifyAnimation.LEFT, packet.typeManifestation);
        // The form supplies 250 and PASS itself, since neither field is edited in this test.
        assertEquals(250, packet.timeManifestation);
        assertEquals(TypeNotifyAnimation.PASS, packet.typeDisappearance);
    }

    @Test
    public void serverCommandPrintsTheHelpForTheProject() {
        List<String> lines = command("skyrealms");
        assertEquals(Arrays.asList("=-=-=-=[ ДОБРО ПОЖАЛОВАТЬ НА SKYREALMS ]-=-=-=-=",
            "/realms home - телепортироваться в свой мир",
            "/warp market - попасть на рынок, где можно", "продавать и покупать предметы за золото",
            "/warp safari - переместиться в локацию Сафари,", "где можно купить еду и инструменты",
            "- - - - - - - - - - - - - - - - - - - - - - - -",
            "Нажми на клавишу M, чтобы открыть карту", "Нажми на клавишу Ё, чтобы открыть квесты",
            "-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-"), lines);

        // Without a project it is OneBlock; without the ATTACK skill there is no safari.
        BrandingHandler.setProject(null);
        MetaLibCommonConfig.activeSkills.remove(EnumSkill.ATTACK);
        lines = command("skyrealms");
        assertEquals("=-=-=-=[ ДОБРО ПОЖАЛОВАТЬ НА ONEBLOCK ]-=-=-=-=", lines.get(0));
        assertEquals("/is home - телепортироваться на свой остров", lines.get(1));
        // Eight lines are the ten shown above minus the two safari lines.
        assertEquals(8, lines.size());
        assertFalse(lines.toString().contains("safari"));
    }

    @Test
    public void wrongPasswordUnlocksAndOpensNothing() throws Exception {
        // Both commands get a wrong password, and each must print nothing.
        assertEquals(Collections.emptyList(), command("dumpitems 32 wrong"));
        assertEquals(Collections.emptyList(), command("neiunlock wrong"));
        // The wait and the tick give any delayed screen opening time to happen before the check
        // that none appeared.
        Thread.sleep(1300);
        Game.tick();
        assertNull(Game.screen());
        assertFalse(NeiUnlockCommand.NEI_DUMP_UNLOCKED);
        // An empty sentChat shows that neither command was passed on to the server as chat.
        assertTrue(Game.mc().field_71439_g.sentChat.isEmpty());
    }

    @Test
    public void itemDumperWritesOneIconPerItemAndCloses() throws Exception {
        Item ore = new Item();
        Item ingot = new Item();
        // The dumper turns ':' into '/', so these registry names map to
        // itemdump/metaclient/dump_ore.png and itemdump/metaclient/dump_ingot.png.
        GameData.getItemRegistry().add(5001, "metaclient:dump_ore", ore);
        GameData.getItemRegistry().add(5002, "metaclient:dump_ingot", ingot);
        File[] icons = {new File("itemdump/metaclient/dump_ore.png"), new File("itemdump/metaclient/dump_ingot.png")};
        // Old files are deleted so the size checks below read this run's output.
        for (File icon : icons) {
            icon.delete();
        }
        // Opened as /dumpitems opens it once the password's hash matches.
        Game.mc().func_147108_a(new GuiItemDumper(24));
        String frames = "";
        // Two items take three frames: one frame per item, then one that prints the chat line and
        // closes the screen. The limit of five ends the loop even if the screen stays open.
        for (int i = 0; i < 5 && Game.screen() instanceof GuiItemDumper; i++) {
            frames += Game.frame();
        }
        assertNull(Game.screen());
        assertTrue(frames, frames.contains("Выгрузка иконок предметов: 1 из 2") && frames.contains("Выгрузка иконок предметов: 2 из 2"));
        List<Item> drawn = new ArrayList<Item>();
        for (ItemStack stack : RenderItem.DRAWN_STACKS) {
            drawn.add(stack.func_77973_b());
        }
        assertTrue(drawn.contains(ore) && drawn.contains(ingot));
        for (File icon : icons) {
            BufferedImage image = ImageIO.read(icon);
            // The 24 passed to the constructor becomes the width and height of every written
            // image.
            assertEquals(24, image.getWidth());
            assertEquals(24, image.getHeight());
        }
        // The last chat line must end with the absolute itemdump path under the game directory.
        String said = Game.last(Game.mc().ingameGUI.getChatGUI().printed).getUnformattedText();
        assertTrue(said, said.endsWith(new File(Game.mc().field_71412_D, "itemdump").getAbsolutePath()));
    }

    /** Clicks into the text field under a label (display pixels). */
    private static void clickBelow(String label) {
        FontRenderer.Drawn drawnLabel = Game.drawn(label);
        // The click lands 10 px right of and 15 px below the label's origin, which is inside the
        // field under the label.
        Game.clickRaw(drawnLabel.x + 10, drawnLabel.y + 15);
        Game.frame();
    }

    /** Clicks the checkbox left of a label. */
    private static void clickBox(String label) {
        FontRenderer.Drawn drawnLabel = Game.drawn(label);
        // The checkbox is expected to sit 20 px left of the label's origin.
        Game.clickRaw(drawnLabel.x - 20, drawnLabel.y + 5);
        Game.frame();
    }

    private static void erase(int count) {
        // count has to match the field's current text length; fewer presses would leave characters
        // in front of what Game.type adds.
        for (int i = 0; i < count; i++) {
            Keyboard.press(Keyboard.KEY_BACK, '\b');
        }
        Game.tick();
    }
}
