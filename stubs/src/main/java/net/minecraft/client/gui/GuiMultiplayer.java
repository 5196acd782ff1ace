package net.minecraft.client.gui;

/**
 * Stand-in for Minecraft 1.7.10's GuiMultiplayer (the server list): only constructed, and told apart by its
 * class (not the real class).
 */
public class GuiMultiplayer extends GuiScreen {

    public GuiMultiplayer(GuiScreen parentScreen) {
    }
}
