package net.minecraft.client.gui;

import net.minecraft.client.settings.GameSettings;

/**
 * Stand-in for Minecraft 1.7.10's GuiOptions: the options screen, reduced to its title and a Done
 * button back to the parent (mods add buttons on InitGuiEvent.Post) (not the real class).
 */
public class GuiOptions extends GuiScreen {

    private final GuiScreen parentScreen;

    public GuiOptions(GuiScreen parentScreen, GameSettings gameSettings) {
        this.parentScreen = parentScreen;
    }

    @Override
    public void initGui() {
        this.buttonList.add(new GuiButton(200, this.width / 2 - 100, this.height / 6 + 168, "Done"));
    }

    @Override
    protected void actionPerformed(GuiButton button) {
        if (button.enabled && button.id == 200) {
            this.mc.displayGuiScreen(this.parentScreen);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRendererObj, "Options", this.width / 2, 15, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
