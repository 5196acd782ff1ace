/*
 * Exercises CustomGuiChat through simulated input: T opens the chat, keys and clicks go through
 * Game, and server messages arrive via the player's net handler. Results are read from the draw
 * log, and from the chat lines and packets the player records as sent. The rows helper rebuilds
 * the drawn chat text by grouping one-character draws by y, and input takes the lowest such row as
 * the edit line. One world is entered for the whole class, and each test starts with no screen
 * open.
 */
package su.ixneren.client.client.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.network.Packet;
import net.minecraft.network.play.client.C14PacketTabComplete;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.ChatStyle;
import net.minecraft.util.IChatComponent;
import net.minecraft.util.event.ClickEvent;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.Sys;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

import su.ixneren.client.Game;
import su.ixneren.client.client.chat.collections.Smiles;
import su.ixneren.client.client.chat.core.gui.CustomGuiChat;

/** The custom chat, driven from the start through keys, clicks and the server's side. */
public class ChatTest {

    @BeforeClass
    public static void start() {
        Game.boot();
        Game.mc().enterWorld();
    }

    @Before
    public void closeScreen() {
        // Each test begins by pressing T on the game view, so a chat left open by the previous
        // test is closed first.
        if (Game.screen() != null) Game.mc().func_147108_a(null);
    }

    @Test
    public void enterRunsClientCommandsAndSendsChatByTheRules() {
        // Counts the lines sent so far, so the later assertions hold whatever earlier tests sent.
        int sent = player().sentChat.size();
        send("/oneblock");
        // /oneblock is answered on the client: nothing goes out, and its help text appears in the
        // chat instead.
        assertEquals(sent, player().sentChat.size());
        String chat = rows(0, 0);
        assertTrue(chat.contains("ДОБРО ПОЖАЛОВАТЬ НА ONEBLOCK"));
        assertTrue(chat.contains("/is home - телепортироваться на свой остров"));

        send("ну ты бля даёшь");
        send("ну ты бля даёшь");
        // Of the two identical sends only one line goes out, with the bad word masked to ***, and
        // the chat shows the bad-word notice; the %073$ code in it is not drawn as text.
        assertEquals(sent + 1, player().sentChat.size());
        assertEquals("ну ты *** даёшь", Game.last(player().sentChat));
        chat = rows(0, 0);
        assertTrue(chat.contains("Извините! Но это плохое слово:("));
        assertFalse(chat.contains("%073$"));

        Game.key(Keyboard.KEY_T, 't');
        // Up walks back through the typed history, newest first, holding the unmasked text; Down
        // steps forward again.
        Game.key(Keyboard.KEY_UP, '\0');
        assertEquals("ну ты бля даёшь", input());
        Game.key(Keyboard.KEY_UP, '\0');
        assertEquals("/oneblock", input());
        Game.key(Keyboard.KEY_DOWN, '\0');
        assertEquals("ну ты бля даёшь", input());
    }

    @Test
    public void messagesShowInMinimizedChatAndScrollInChatBox() {
        fromServer(new ChatComponentText("§aЗелёный %001$ #FF0000красный"));
        String chat = rows(0, 0);
        // The %001$ code is not drawn as text, leaving the two spaces that surrounded it; §a and
        // #FF0000 colour the text after them.
        assertTrue(chat.contains("Зелёный  красный"));
        assertEquals(0xFF55FF55, Game.drawn("З").color);
        assertEquals(0xFFFF0000, Game.drawn("к").color);

        for (int i = 10; i < 40; i++) fromServer(new ChatComponentText("строка " + i));
        Game.key(Keyboard.KEY_T, 't');
        // With the chat open and the mouse over it at 100,150, the newest lines show; a wheel step
        // of 240 then moves back so older lines such as строка 20 replace them.
        chat = rows(100, 150);
        assertTrue(chat.contains("строка 39") && !chat.contains("строка 20"));
        wheel(100, 150, 240);
        chat = rows(100, 150);
        assertTrue(chat.contains("строка 20") && !chat.contains("строка 39"));
    }

    @Test
    public void eachLinkOpensItsOwnAddress() {
        fromServer(new ChatComponentText("сайт http://one.example/a и http://two.example/b"));
        Game.key(Keyboard.KEY_T, 't');
        for (String url : new String[] {"http://one.example/a", "http://two.example/b"}) {
            // Redrawn before each lookup so where() searches this frame's draw log; the mouse is
            // moved onto the link in its own frame before the click.
            rows(0, 0);
            int[] at = where(url);
            Game.frame(at[0], at[1]);
            Game.click(at[0], at[1]);
            assertEquals(url, Game.last(Sys.OPENED_URLS));
        }
    }

    @Test
    public void smileBoardTogglesInsertsAndScrolls() {
        Game.key(Keyboard.KEY_T, 't');
        closeScreen();
        // More smiles than the board shows at once (the 45 shipped ones fit), so it can scroll.
        while (Smiles.smiles.size() < 99) Smiles.registerSmile(Smiles.smiles.size(), "default");
        Game.key(Keyboard.KEY_T, 't');
        Game.click(418, 231); // the smile button shows the board (at 322,130 on a 427x240 screen)
        Game.click(339, 147); // column 1, row 1: %010$
        Game.click(417, 147); // right of the last column: nothing (was %018$, the next row's first)
        wheel(339, 147, -120); // one row and a bit further down
        Game.click(339, 147); // now row 2: %019$
        Game.click(418, 231); // hides the board
        Game.click(339, 147); // nothing
        Game.key(Keyboard.KEY_RETURN, '\r');
        // Only the two smile codes were inserted; the click right of the last column and the click
        // after hiding the board added nothing.
        assertEquals("%010$%019$", Game.last(player().sentChat));
    }

    @Test
    public void deletingASelectedSmileKeepsTheTextBesideIt() {
        Game.key(Keyboard.KEY_T, 't');
        Game.type("ab");
        Game.click(418, 231);
        Game.click(339, 147); // %010$, one unit of five characters
        Game.type("cd");
        Game.key(Keyboard.KEY_LEFT, '\0');
        Game.key(Keyboard.KEY_LEFT, '\0');
        Keyboard.setKeyDown(Keyboard.KEY_LSHIFT, true);
        Game.key(Keyboard.KEY_LEFT, '\0');
        Keyboard.setKeyDown(Keyboard.KEY_LSHIFT, false);
        // The two Lefts put the cursor just after the smile (before cd), Shift+Left selects the
        // whole five-character smile as one unit, and Backspace removes only it, so ab and cd
        // stay.
        Game.key(Keyboard.KEY_BACK, '\b');
        Game.key(Keyboard.KEY_RETURN, '\r');
        assertEquals("abcd", Game.last(player().sentChat));
    }

    @Test
    public void colourPickerWrapsSelection() {
        Game.key(Keyboard.KEY_T, 't');
        Game.type("hello world");
        drag(2, 32); // selects "hello"; the release opens the picker at 33,228
        Game.click(82, 168); // top right of the square: saturation 98, value 100, hue 0
        Game.click(60, 223); // OK
        drag(2, 32);
        Game.key(Keyboard.KEY_ESCAPE, '\0'); // closes only the picker
        assertTrue(Game.screen() instanceof CustomGuiChat);
        Game.key(Keyboard.KEY_RETURN, '\r');
        // The picked colour wraps the selection and white resumes after it; the second drag
        // followed by Escape closed only the picker without changing the text.
        assertEquals("#FF0505hello#FFFFFF world", Game.last(player().sentChat));
    }

    @Test
    public void tabCompletesFromServerOptions() {
        List<Packet> sent = player().field_71174_a.sent;
        Game.key(Keyboard.KEY_T, 't');
        Game.type("/tp Pl");
        Game.key(Keyboard.KEY_TAB, '\t');
        // Tab does not complete locally; it sends a tab-complete packet carrying the whole input
        // line.
        assertEquals("/tp Pl", ((C14PacketTabComplete) Game.last(sent)).func_149419_c());
        player().field_71174_a.handleTabComplete(new String[] {"Player1", "Player2"});
        // The reply's first option replaces the last word; each further Tab moves to the next
        // option and wraps from the last back to the first.
        assertEquals("/tp Player1", input());
        Game.key(Keyboard.KEY_TAB, '\t');
        assertEquals("/tp Player2", input());
        Game.key(Keyboard.KEY_TAB, '\t');
        assertEquals("/tp Player1", input());
        Game.key(Keyboard.KEY_TAB, '\t');
        Game.key(Keyboard.KEY_BACK, '\b');
        Game.key(Keyboard.KEY_TAB, '\t');
        // After Backspace edits the completed text, Tab asks the server again with the new input.
        assertEquals("/tp Player", ((C14PacketTabComplete) Game.last(sent)).func_149419_c());
        // A new reply starts at its first option, wherever the last completion stopped.
        player().field_71174_a.handleTabComplete(new String[] {"Player1", "Player2", "Player3"});
        assertEquals("/tp Player1", input());
        Game.key(Keyboard.KEY_TAB, '\t');
        assertEquals("/tp Player2", input());
        String chat = rows(0, 0);
        // Only one listing containing Player1, Player2 is in the chat, even after two replies.
        assertEquals(chat.indexOf("Player1, Player2"), chat.lastIndexOf("Player1, Player2"));
        assertTrue(chat.contains("Player1, Player2"));
    }

    @Test
    public void serverMessagesAreRebuiltUnlessTheyCarryEvents() {
        fromServer(new ChatComponentText("&cКрасный текст"));
        fromServer(new ChatComponentText("&cСсылка").func_150255_a(
                new ChatStyle().setChatClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, "http://x.example"))));
        String chat = rows(0, 0);
        // A plain component's &c code is turned into red, while a component with a click event is
        // shown unchanged, &c included.
        assertTrue(chat.contains("Красный текст") && !chat.contains("&cКрасный"));
        assertEquals(0xFFFF5555, Game.drawn("К").color);
        assertTrue(chat.contains("&cСсылка"));
    }

    private static EntityClientPlayerMP player() {
        return Game.mc().field_71439_g;
    }

    private static void fromServer(IChatComponent message) {
        player().field_71174_a.handleChat(message);
    }

    private static void send(String text) {
        Game.key(Keyboard.KEY_T, 't');
        Game.type(text);
        Game.key(Keyboard.KEY_RETURN, '\r');
    }

    /** Draws a frame and returns the chat text drawn in it, one row per y (the chat draws a char at a time). */
    private static String rows(int mouseX, int mouseY) {
        Game.frame(mouseX, mouseY);
        // A TreeMap keeps rows sorted by y, so the returned text reads top to bottom.
        Map<Integer, StringBuilder> rows = new TreeMap<Integer, StringBuilder>();
        for (FontRenderer.Drawn d : Game.drawLog()) {
            if (d.text.length() != 1) continue; // the HUD and the tab labels draw whole strings
            if (!rows.containsKey(d.y)) rows.put(d.y, new StringBuilder());
            rows.get(d.y).append(d.text);
        }
        StringBuilder all = new StringBuilder();
        for (StringBuilder row : rows.values()) all.append(row).append('\n');
        return all.toString();
    }

    /** The input line: the lowest row drawn by the open chat. */
    private static String input() {
        // The input line is drawn lowest, so it is the last row; this only holds while the chat is
        // open.
        String[] rows = rows(0, 0).split("\n");
        return rows[rows.length - 1];
    }

    /** Scaled position of the middle of the first char of the text in the last drawn frame. */
    private static int[] where(String text) {
        List<FontRenderer.Drawn> log = Game.drawLog();
        // Slides a window of text.length() single-character draws over the log and compares their
        // joined text; +3 aims inside the first character's cell.
        for (int i = 0; i + text.length() <= log.size(); i++) {
            StringBuilder joined = new StringBuilder();
            for (int j = i; j < i + text.length(); j++) joined.append(log.get(j).text);
            if (joined.toString().equals(text)) return new int[] {log.get(i).x + 3, log.get(i).y + 3};
        }
        throw new AssertionError("not drawn: " + text);
    }

    private static void wheel(int x, int y, int dwheel) {
        // Converts scaled GUI coordinates to raw display pixels: scale 2, and y flipped against
        // the display height because raw mouse y counts from the bottom, e.g. y 150 on a 480-high
        // display gives 480 - 300 - 1 = 179.
        int rawX = x * 2, rawY = Game.mc().field_71440_d - y * 2 - 1;
        Mouse.setPosition(rawX, rawY);
        // Button -1 marks a wheel-only event; the tick lets the open screen handle it.
        Mouse.addEvent(rawX, rawY, -1, false, dwheel);
        Game.tick();
    }

    /** Presses the left button on the input line at x1, drags to x2 and releases. */
    private static void drag(int x1, int x2) {
        // Scaled row 230 is the input line; the three events are a press at x1, a move to x2 with
        // no button, and a release at x2, all handled in one tick.
        int rawY = Game.mc().field_71440_d - 230 * 2 - 1;
        Mouse.addEvent(x1 * 2, rawY, 0, true, 0);
        Mouse.addEvent(x2 * 2, rawY, -1, false, 0);
        Mouse.addEvent(x2 * 2, rawY, 0, false, 0);
        Game.tick();
    }
}
