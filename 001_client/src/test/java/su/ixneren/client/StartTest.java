/*
 * Boots the client and checks that it lands on MainMenuGUI with the PLAY label in its first frame.
 */
package su.ixneren.client;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import su.ixneren.client.client.menu.MainMenuGUI;

public class StartTest {

    @Test
    public void bootsIntoTheMainMenu() {
        Game.boot();
        assertTrue(Game.screen() instanceof MainMenuGUI);
        assertTrue(Game.frame().contains("НАЧАТЬ ИГРАТЬ"));
    }
}
