package net.minecraft.client.gui;

/**
 * Stand-in for Minecraft 1.7.10's GuiMainMenu: the title screen, opened by the host and always replaced by the mod
 * on GuiOpenEvent, so it holds nothing of its own (not the real class).
 */
public class GuiMainMenu extends GuiScreen {
}
