package net.minecraft.client.multiplayer;

import net.minecraft.client.gui.GuiScreen;

/**
 * Stand-in for Minecraft 1.7.10's GuiConnecting: the screen shown while a server is joined, with
 * Cancel back to its parent; the mod only sets the parent of one being opened. field_146374_i (the
 * parent) is public and non-final here (Forge AT style) (not the real class).
 */
public class GuiConnecting extends GuiScreen {

    public GuiScreen field_146374_i;
}
