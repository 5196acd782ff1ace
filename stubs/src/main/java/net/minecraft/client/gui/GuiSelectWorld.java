package net.minecraft.client.gui;

/**
 * Stand-in for Minecraft 1.7.10's GuiSelectWorld (the singleplayer world list): a titled screen with a Cancel button back to
 * its parent (not the real class).
 */
public class GuiSelectWorld extends GuiScreen {

    private final GuiScreen parentScreen;

    public GuiSelectWorld(GuiScreen parentScreen) {
        this.parentScreen = parentScreen;
    }

    @Override
    public void initGui() {
        this.buttonList.add(new GuiButton(0, this.width / 2 - 100, this.height - 28, "Cancel"));
    }

    @Override
    protected void actionPerformed(GuiButton button) {
        if (button.id == 0) this.mc.displayGuiScreen(this.parentScreen);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRendererObj, "Select World", this.width / 2, 20, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
