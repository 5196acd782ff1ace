package net.minecraft.client.gui;

/**
 * Stand-in for Minecraft 1.7.10's GuiMainMenu: the title screen with its main buttons (the mod
 * replaces it on GuiOpenEvent) (not the real class).
 */
public class GuiMainMenu extends GuiScreen {

    @Override
    public void initGui() {
        int y = this.height / 4 + 48;
        this.buttonList.add(new GuiButton(1, this.width / 2 - 100, y, "Singleplayer"));
        this.buttonList.add(new GuiButton(2, this.width / 2 - 100, y + 24, "Multiplayer"));
        this.buttonList.add(new GuiButton(0, this.width / 2 - 100, y + 72 + 12, 98, 20, "Options..."));
        this.buttonList.add(new GuiButton(4, this.width / 2 + 2, y + 72 + 12, 98, 20, "Quit Game"));
    }

    @Override
    protected void actionPerformed(GuiButton button) {
        if (button.id == 0) this.mc.displayGuiScreen(new GuiOptions(this, this.mc.gameSettings));
        if (button.id == 1) this.mc.displayGuiScreen(new GuiSelectWorld(this));
        if (button.id == 2) this.mc.displayGuiScreen(new GuiMultiplayer(this));
        if (button.id == 4) this.mc.shutdown();
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawCenteredString(this.fontRendererObj, "Minecraft 1.7.10", this.width / 2, 30, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
