package net.minecraft.client.gui;

/**
 * Stand-in for Minecraft 1.7.10's GuiGameOver: the death screen, which the mod cancels (respawning
 * the player) whenever it opens (not the real class).
 */
public class GuiGameOver extends GuiScreen {
}
