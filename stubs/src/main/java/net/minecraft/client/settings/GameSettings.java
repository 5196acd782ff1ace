package net.minecraft.client.settings;

import net.minecraft.entity.player.EntityPlayer;

import org.lwjgl.input.Keyboard;

/**
 * Stand-in for Minecraft 1.7.10's GameSettings: the settings the project and the host read, with
 * vanilla defaults (not the real class).
 */
public class GameSettings {

    public KeyBinding keyBindInventory = new KeyBinding("key.inventory", Keyboard.KEY_E, "key.categories.inventory");
    public KeyBinding keyBindChat = new KeyBinding("key.chat", Keyboard.KEY_T, "key.categories.multiplayer");
    public KeyBinding keyBindPlayerList = new KeyBinding("key.playerlist", Keyboard.KEY_TAB, "key.categories.multiplayer");
    public KeyBinding keyBindCommand = new KeyBinding("key.command", Keyboard.KEY_SLASH, "key.categories.multiplayer");
    public EntityPlayer.EnumChatVisibility chatVisibility = EntityPlayer.EnumChatVisibility.FULL;
    /** 0 = automatic. */
    public int guiScale;
}
