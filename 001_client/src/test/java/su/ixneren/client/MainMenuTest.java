package su.ixneren.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.client.FMLClientHandler;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import net.minecraft.client.gui.GuiMultiplayer;
import net.minecraft.client.gui.GuiOptions;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.Sys;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;

import su.ixneren.client.client.config.MetaClientConfig;
import su.ixneren.client.client.menu.MainMenuGUI;
import su.ixneren.client.client.versionclient.ClientVersion;
import su.ixneren.lib.api.gui.utils.ScaleManager;
import su.ixneren.lib.handlers.branding.BrandingHandler;

/** Main menu, its online counter (a stand-in Minecraft server on loopback), the window title and icons. */
public class MainMenuTest {

    /**
     * Holds tab-separated name and address lines. It is written before boot, and the first test
     * rewrites it to switch PLAY from the server list to a direct connect.
     */
    private static final File SERVERS = new File("servers.txt");
    private static ServerSocket server;

    @BeforeClass
    public static void boot() throws IOException {
        // The branding project must be set before boot, because the window title checked later
        // contains its partner and server names.
        BrandingHandler.setProject(Game.project("oneblock", "SkyBlock", null));
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread answering = new Thread(MainMenuTest::answerPings);
        // A daemon thread, so the accept loop blocked in answerPings never keeps the JVM alive
        // after the tests end.
        answering.setDaemon(true);
        answering.start();
        String address = "127.0.0.1:" + server.getLocalPort();
        Files.write(SERVERS.toPath(), Arrays.asList("A\t" + address, "B\t" + address), StandardCharsets.UTF_8);
        Game.boot();
    }

    @AfterClass
    public static void cleanUp() throws IOException {
        // Closing the socket makes the pending accept throw, which ends answerPings. The online
        // test may already have closed it, and a second close does nothing.
        server.close();
        SERVERS.delete();
    }

    @Test
    public void menuShowsSplashAndButtonsAndEachButtonActs() throws IOException {
        String drawn = Game.frame();
        // The drawn text only has to contain one of the configured splash texts, whichever one the
        // menu chose.
        assertTrue(MetaClientConfig.getSplashTexts().stream().anyMatch(drawn::contains));
        for (String label : new String[]{"НАЧАТЬ ИГРАТЬ", "ПОДДЕРЖКА", "НАСТРОЙКИ", "ВЫЙТИ"}) {
            assertTrue(label, drawn.contains(label));
        }

        press(427, 238); // PLAY with two saved servers
        assertTrue(Game.screen() instanceof GuiMultiplayer);
        Game.key(Keyboard.KEY_ESCAPE, (char) 27);
        // With a single saved entry, PLAY connects straight to it, as the last press below shows,
        // while holding Shift still opens the list.
        Files.write(SERVERS.toPath(), Arrays.asList("Only\t127.0.0.1:1"), StandardCharsets.UTF_8);
        Game.key(Keyboard.KEY_ESCAPE, (char) 27); // reopens the menu, which reloads the list
        Keyboard.setKeyDown(Keyboard.KEY_LSHIFT, true);
        press(427, 238);
        Keyboard.setKeyDown(Keyboard.KEY_LSHIFT, false);
        assertTrue(Game.screen() instanceof GuiMultiplayer);
        Game.key(Keyboard.KEY_ESCAPE, (char) 27);
        // Connects are counted through the host's FMLClientHandler, which records each attempt and
        // its ServerData instead of opening a socket.
        int connects = FMLClientHandler.instance().connectCount;
        press(427, 238);
        assertEquals(connects + 1, FMLClientHandler.instance().connectCount);
        // field_78845_b holds the address taken from servers.txt, here the single entry written
        // above.
        assertEquals("127.0.0.1:1", FMLClientHandler.instance().lastConnected.field_78845_b);

        press(355, 299);
        // The support button opens the project's support link, the one set through Game.project in
        // boot.
        assertEquals("https://support.example", Sys.OPENED_URLS.get(Sys.OPENED_URLS.size() - 1));
        press(499, 299);
        assertTrue(Game.screen() instanceof GuiOptions);
        Game.key(Keyboard.KEY_ESCAPE, (char) 27);
        press(427, 344);
        // Exit only clears running, and setting it back keeps the shared client usable for the
        // other tests in this JVM.
        assertFalse(Game.mc().running);
        Game.mc().running = true;
    }

    @Test
    public void activeWorkLocksPlayUntilCtrlSettingsThenShiftExit() {
        Game.key(Keyboard.KEY_ESCAPE, (char) 27);
        // ACTIVE_WORK is a static flag seen by the whole JVM, hence the finally block that clears
        // it.
        ClientVersion.ACTIVE_WORK = true;
        try {
            int connects = FMLClientHandler.instance().connectCount;
            assertTrue(Game.frame().contains("Технические работы"));
            // While locked, PLAY neither leaves the menu nor connects, which connectCount
            // confirms.
            press(427, 238);
            assertTrue(Game.screen() instanceof MainMenuGUI);
            assertEquals(connects, FMLClientHandler.instance().connectCount);
            // Ctrl+Settings does not open the options screen while locked. Together with the
            // Shift+Exit that follows, it lifts the lock.
            Keyboard.setKeyDown(Keyboard.KEY_LCONTROL, true);
            press(499, 299);
            Keyboard.setKeyDown(Keyboard.KEY_LCONTROL, false);
            assertTrue(Game.screen() instanceof MainMenuGUI);
            Keyboard.setKeyDown(Keyboard.KEY_LSHIFT, true);
            // Shift+Exit keeps the game running, and afterwards the text shown while locked is
            // gone and PLAY acts again.
            press(427, 344);
            Keyboard.setKeyDown(Keyboard.KEY_LSHIFT, false);
            assertTrue(Game.mc().running);
            assertFalse(Game.frame().contains("Технические работы"));
            press(427, 238);
            // Either outcome passes because servers.txt holds two entries or one, depending on
            // whether the first test has run: PLAY opens the list for two and connects directly
            // for one.
            assertTrue(Game.screen() instanceof GuiMultiplayer || FMLClientHandler.instance().connectCount > connects);
        } finally {
            ClientVersion.ACTIVE_WORK = false;
            Game.key(Keyboard.KEY_ESCAPE, (char) 27);
        }
    }

    @Test
    public void onlineLineFollowsThePingedServers() throws Exception {
        // 21 is the online count in every answer from answerPings.
        waitForLine("Сейчас играет 21 игрок");
        // Once the socket is closed, new pings fail and the menu must switch to the other line.
        server.close();
        waitForLine("Сервера перезагружаются");
    }

    @Test
    public void windowTitleAndIconsComeFromTheConfig() {
        // Partner and SkyBlock come from the branding project set in boot.
        assertEquals("Partner | SkyBlock | Player", Display.getTitle());
        assertEquals(2, Display.icons.length);
        // Each icon is a buffer of 4 bytes a pixel: 16 * 16 * 4 = 1024 bytes and 32 * 32 * 4 =
        // 4096 bytes.
        assertEquals(16 * 16 * 4, Display.icons[0].remaining());
        assertEquals(32 * 32 * 4, Display.icons[1].remaining());
    }

    @Test
    public void parallaxStaysWithinItsMarginOnSlowFrames() throws Exception {
        // getFloat(null) works only because the field is static; setAccessible opens the private
        // field.
        Field offset = MainMenuGUI.class.getDeclaredField("currentMouseOffsetX");
        offset.setAccessible(true);
        // Sleeping 300 ms before each frame makes every frame a slow one, while the mouse jumps
        // from the right edge (853) to the left (0).
        for (int rawX : new int[]{853, 0}) {
            Thread.sleep(300);
            Mouse.setPosition(rawX, 240);
            Game.frame();
        }
        // The offset may not go past half the scaled 250 margin to the left, and 0.01 allows for
        // float rounding.
        assertTrue(offset.getFloat(null) >= -ScaleManager.get(250) / 2 - 0.01F);
    }

    /** A left click at display pixels, taken by the next frame (the menu acts while it draws). */
    private static void press(int x, int y) {
        Game.clickRaw(x, y);
        // Without this frame the click would never be acted on, because the menu handles input
        // while it draws.
        Game.frame();
        Game.tick();
    }

    private static void waitForLine(String line) throws InterruptedException {
        // Splitting on newlines requires an exact line, so a longer line that merely contains the
        // wanted text does not count. until keeps ticking for up to 15 seconds.
        Game.until("line " + line, () -> Arrays.asList(Game.frame().split("\n")).contains(line));
    }

    /** The stand-in Minecraft server: answers each handshake + status request with a status JSON. */
    private static void answerPings() {
        // Keeps serving until the socket is closed. accept then throws, the catch swallows it, and
        // this condition ends the loop.
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                // Both client packets are length-prefixed and only skipped, because the answer
                // does not depend on them.
                in.readFully(new byte[readVarInt(in)]); // handshake
                in.readFully(new byte[readVarInt(in)]); // status request
                byte[] json = ("{\"version\":{\"name\":\"1.7.10\",\"protocol\":5},"
                    + "\"players\":{\"max\":100,\"online\":21},\"description\":\"Test\"}").getBytes(StandardCharsets.UTF_8);
                // The status response is packet id 0, then the VarInt byte length of the JSON,
                // then the JSON itself, all wrapped in an outer VarInt length prefix.
                ByteArrayOutputStream packet = new ByteArrayOutputStream();
                DataOutputStream data = new DataOutputStream(packet);
                Game.writeVarInt(data, 0);
                Game.writeVarInt(data, json.length);
                data.write(json);
                DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                Game.writeVarInt(out, packet.size());
                out.write(packet.toByteArray());
                out.flush();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Reads a VarInt low 7 bits first. For the bytes 0xAC 0x02, 0xAC gives 0x2C = 44 and 0x02 adds
     * 2 << 7 = 256, making 300, and the loop stops because 0x02 has its high bit clear.
     */
    private static int readVarInt(InputStream in) throws IOException {
        int value = 0;
        // b starts at 0x80 only so the loop is entered, and i is the shift for the next group of 7
        // bits.
        for (int i = 0, b = 0x80; (b & 0x80) != 0; i += 7) {
            b = in.read();
            // read returns -1 at end of stream, and -1 has bit 0x80 set, so without this check the
            // loop would run on as if more bytes followed.
            if (b < 0) throw new IOException("closed");
            value |= (b & 0x7F) << i;
        }
        return value;
    }
}
