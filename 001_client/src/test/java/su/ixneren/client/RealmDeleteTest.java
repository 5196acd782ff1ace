/*
 * Checks that server data keyed RealmDelGui opens RealmDeleteGui instead of being stored. The
 * button with id 1 must close it and send nothing, and id 0 must close it and send the delete
 * command with the player's func_110124_au value.
 */
package su.ixneren.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import su.ixneren.client.client.realms.gui.RealmDeleteGui;
import su.ixneren.lib.handlers.data.ClientDataHandler;
import su.ixneren.lib.network.MetaLibNetwork;

/** The server's "RealmDelGui" data opens the realm delete confirmation; accept sends the command. */
public class RealmDeleteTest {

    @BeforeClass
    public static void start() {
        Game.boot();
        // Entering a world creates the player whose sentChat list the test reads.
        Game.mc().enterWorld();
    }

    @Test
    public void realmDeleteDataOpensTheConfirmationAndAcceptSendsTheCommand() {
        // The same list object is read after both presses, so the client must append the sent
        // command to it in place.
        List<String> chat = Game.mc().field_71439_g.sentChat;

        assertTrue("the event is cancelled", MetaLibNetwork.receiveData("RealmDelGui", "", "text"));
        assertFalse("cancelled data is not stored", ClientDataHandler.data.containsKey("RealmDelGui"));
        assertTrue(Game.screen() instanceof RealmDeleteGui);
        Game.frame();
        Game.pressButton(1);
        assertNull("cancel closes", Game.screen());
        assertTrue(chat.isEmpty());

        MetaLibNetwork.receiveData("RealmDelGui", "", "text");
        assertTrue(Game.screen() instanceof RealmDeleteGui);
        Game.frame();
        Game.pressButton(0);
        assertNull("accept closes", Game.screen());
        assertEquals(Arrays.asList("/is delete confirm " + Game.mc().field_71439_g.func_110124_au()), chat);
    }
}
