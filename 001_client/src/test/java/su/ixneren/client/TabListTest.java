/*
 * Feeds MetaTabPacket bytes to the booted client's connection and checks where each entry is drawn
 * while Tab is held. ServerTab writes the packet as a server would, send hands it over under the
 * proxy's packet id, and drawn() renders one frame and indexes the draw log by text. Limits change
 * through the config followed by a config-changed event. cleanUp releases Tab and deletes the
 * config file, because both outlast the test.
 */
package su.ixneren.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.client.event.ConfigChangedEvent;
import cpw.mods.fml.common.FMLCommonHandler;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.gui.FontRenderer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.input.Keyboard;

import su.ixneren.client.client.config.MetaClientConfig;
import su.ixneren.client.client.tab.TabHandler;
import su.ixneren.client.proxy.ClientProxy;

/** The tab list sent by the server (MetaTabPacket) is drawn while the player-list key is held. */
public class TabListTest {

    @BeforeClass
    public static void start() {
        Game.boot();
        // A world and a player are needed, because packets arrive through the player's connection.
        Game.mc().enterWorld();
    }

    @AfterClass
    public static void cleanUp() {
        Keyboard.setKeyDown(Keyboard.KEY_TAB, false);
        // The limits set below were saved into the shared config; the next boot writes the defaults again.
        new File("config/metaclient.cfg").delete();
    }

    @Test
    public void serverTabListIsKeptAndDrawnInWeightOrderWithinTheLimits() throws IOException {
        ServerTab first = new ServerTab(true);
        // An entry is drawn as prefix, name and suffix joined, so it is looked up by that whole
        // string.
        first.add(100, "§c[Админ] ", "Alice", " §e*");
        UUID bob = first.add(5, "", "bob", "");
        first.add(5, "§7", "Anna", "");
        // 22 entries of weight 0, P00 to P21, which with Alice, bob and Anna make 25 in the first
        // packet.
        for (int i = 0; i < 22; i++) {
            first.add(0, "", String.format("P%02d", i), "");
        }
        send(first);
        // clear=false applies its records to the existing list: bob goes, Zed comes in, and 25
        // entries remain.
        ServerTab second = new ServerTab(false);
        second.remove(bob);
        second.add(4, "§a", "Zed", "");
        send(second);

        String self = Game.mc().field_71439_g.getCommandSenderName();
        assertNull("no list while the key is up", drawn().get("§c[Админ] Alice §e*"));
        Keyboard.setKeyDown(Keyboard.KEY_TAB, true);
        Map<String, FontRenderer.Drawn> rows = drawn();
        assertNull("the vanilla list is replaced", rows.get(self));
        assertNull("bob was removed", rows.get("bob"));
        // 25 entries, 20 rows a column at most: 2 columns of 13, weight first, then name ignoring case.
        FontRenderer.Drawn top = rows.get("§c[Админ] Alice §e*");
        assertNotNull(top);
        assertEquals("the list starts below the tab logo", 10 + TabHandler.LOGO_HEIGHT + 4, top.y);
        // Order is Alice (100), Anna (5), Zed (4), then P00 onward, so P00 takes row 3 and P09 row
        // 12, the last of 13 in column one.
        assertEquals(top.y + TabHandler.ROW_HEIGHT, rows.get("§7Anna").y);
        assertEquals(top.y + 2 * TabHandler.ROW_HEIGHT, rows.get("§aZed").y);
        assertEquals(top.x, rows.get("P09").x);
        assertEquals(top.y + 12 * TabHandler.ROW_HEIGHT, rows.get("P09").y);
        // P10 is the 14th entry and so opens row 0 of the second column, where P21 ends at row 11.
        assertEquals(top.y, rows.get("P10").y);
        assertTrue("the 14th entry opens the second column", rows.get("P10").x > top.x);
        assertEquals(rows.get("P10").x, rows.get("P21").x);

        // With 22 players and 1 column, Alice, Anna, Zed and P00 to P18 make 22, so P19 is cut,
        // and P18 sits at row 3 + 18 = 21 of the single column.
        setLimits(22, 1);
        rows = drawn();
        assertNotNull(rows.get("P18"));
        assertNull("at most tabMaxPlayers entries", rows.get("P19"));
        assertEquals("one column", rows.get("§c[Админ] Alice §e*").x, rows.get("P18").x);
        assertEquals(top.y + 21 * TabHandler.ROW_HEIGHT, rows.get("P18").y);

        // With 0 columns nothing is drawn, and the vanilla list does not return either.
        setLimits(22, 0);
        rows = drawn();
        assertNull("0 columns shows no entry", rows.get("§c[Админ] Alice §e*"));
        assertNull(rows.get(self));

        // 60 and 3 are the defaults passed to config.get, so the limits no longer cut the
        // one-entry list.
        setLimits(60, 3);
        // A clear packet holding one entry must leave Solo alone in the first row.
        ServerTab cleared = new ServerTab(true);
        cleared.add(1, "", "Solo", "");
        send(cleared);
        rows = drawn();
        assertEquals(top.y, rows.get("Solo").y);
        assertFalse("the clear flag drops the old entries", rows.containsKey("§c[Админ] Alice §e*") || rows.containsKey("P00"));
    }

    /** Sends the packet bytes through the stand-in network under the id the proxy registered. */
    private static void send(ServerTab packet) throws IOException {
        // receive takes the raw payload together with the id that ClientProxy registered for
        // MetaTabPacket.
        Game.mc().field_71439_g.field_71174_a.receive(ClientProxy.META_TAB_PACKET_ID, packet.bytes());
    }

    /** Changes the limits the way a config screen does: set the properties, then OnConfigChangedEvent. */
    private static void setLimits(int maxPlayers, int maxColumns) {
        // config.get returns the property, creating it with the given default if absent, and set
        // changes its value. Posting the event below makes the client pick up the new values.
        MetaClientConfig.config.get("Tab list", "tabMaxPlayers", 60, null).set(maxPlayers);
        MetaClientConfig.config.get("Tab list", "tabMaxColumns", 3, null).set(maxColumns);
        FMLCommonHandler.instance().bus().post(new ConfigChangedEvent.OnConfigChangedEvent("metaclient", null, true, false));
    }

    /** The texts drawn in one frame, by text. */
    private static Map<String, FontRenderer.Drawn> drawn() {
        Game.frame();
        // If a text is drawn twice, the map keeps its last entry, because put overwrites.
        Map<String, FontRenderer.Drawn> byText = new HashMap<>();
        for (FontRenderer.Drawn d : Game.drawLog()) {
            byText.put(d.text, d);
        }
        return byText;
    }

    /** The server's side of MetaTabPacket, written in the order the client reads it. */
    private static final class ServerTab {
        /**
         * When true, the client drops its current list before applying the records, as the Solo
         * case shows.
         */
        private final boolean clear;
        /**
         * Each element is one fully encoded add or remove record, kept in the order written.
         */
        private final List<byte[]> entries = new ArrayList<>();

        ServerTab(boolean clear) {
            this.clear = clear;
        }

        UUID add(int weight, String prefix, String name, String suffix) throws IOException {
            // nameUUIDFromBytes is deterministic, so a name always gives the same UUID. That lets
            // remove refer to an entry added in an earlier packet.
            UUID uuid = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            // true marks an add record, and remove writes false.
            out.writeBoolean(true);
            out.writeLong(uuid.getMostSignificantBits());
            out.writeLong(uuid.getLeastSignificantBits());
            // Four length-prefixed UTF-8 strings whose lengths are in bytes, so each Cyrillic
            // letter of a prefix such as [Админ] counts as two.
            for (String s : new String[] {"default", prefix, name, suffix}) {
                byte[] utf8 = s.getBytes(StandardCharsets.UTF_8);
                Game.writeVarInt(out, utf8.length);
                out.write(utf8);
            }
            // The weight orders the entries, highest first, with ties broken by name ignoring
            // case.
            Game.writeVarInt(out, weight);
            entries.add(bytes.toByteArray());
            return uuid;
        }

        void remove(UUID uuid) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            // A remove record holds only the flag and the UUID.
            out.writeBoolean(false);
            out.writeLong(uuid.getMostSignificantBits());
            out.writeLong(uuid.getLeastSignificantBits());
            entries.add(bytes.toByteArray());
        }

        byte[] bytes() throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            // The header is the clear flag, then the VarInt record count, then the records back to
            // back.
            out.writeBoolean(clear);
            Game.writeVarInt(out, entries.size());
            for (byte[] entry : entries) {
                out.write(entry);
            }
            return bytes.toByteArray();
        }
    }
}
