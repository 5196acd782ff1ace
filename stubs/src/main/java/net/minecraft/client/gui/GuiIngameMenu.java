package net.minecraft.client.gui;

/**
 * Stand-in for Minecraft 1.7.10's GuiIngameMenu: the pause screen with Back to Game, Options and
 * Disconnect (not the real class).
 */
public class GuiIngameMenu extends GuiScreen {

    @Override
    public void initGui() {
        int y = this.height / 4 + 8;
        this.buttonList.add(new GuiButton(1, this.width / 2 - 100, y + 96, "Disconnect"));
        this.buttonList.add(new GuiButton(4, this.width / 2 - 100, y + 24, "Back to Game"));
        this.buttonList.add(new GuiButton(0, this.width / 2 - 100, y + 72, 98, 20, "Options..."));
    }

    @Override
    protected void actionPerformed(GuiButton button) {
        switch (button.id) {
            case 0:
                this.mc.displayGuiScreen(new GuiOptions(this, this.mc.gameSettings));
                break;
            case 1:
                button.enabled = false;
                if (this.mc.theWorld != null) this.mc.theWorld.sendQuittingDisconnectingPacket();
                this.mc.loadWorld(null);
                this.mc.displayGuiScreen(new GuiMainMenu());
                break;
            case 4:
                this.mc.displayGuiScreen((GuiScreen) null);
                break;
            default:
                break;
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRendererObj, "Game menu", this.width / 2, 40, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
