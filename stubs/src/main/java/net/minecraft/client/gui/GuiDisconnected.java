package net.minecraft.client.gui;

/**
 * Stand-in for Minecraft 1.7.10's GuiDisconnected: the screen that shows the reason and goes back to
 * its parent; the mod only sets the parent of one being opened. field_146307_h (the parent) is public
 * and non-final here (Forge AT style) (not the real class).
 */
public class GuiDisconnected extends GuiScreen {

    public GuiScreen field_146307_h;
}
