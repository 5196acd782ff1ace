package net.minecraft.client.gui;

/**
 * Stand-in for Minecraft 1.7.10's GuiSelectWorld (the singleplayer world list): only constructed, and told apart by
 * its class (not the real class).
 */
public class GuiSelectWorld extends GuiScreen {

    public GuiSelectWorld(GuiScreen parentScreen) {
    }
}
