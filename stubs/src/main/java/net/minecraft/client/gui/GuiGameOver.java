package net.minecraft.client.gui;

/**
 * Stand-in for Minecraft 1.7.10's GuiGameOver: the death screen with a Respawn button (not the real
 * class).
 */
public class GuiGameOver extends GuiScreen {

    @Override
    public void initGui() {
        this.buttonList.add(new GuiButton(0, this.width / 2 - 100, this.height / 4 + 72, "Respawn"));
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) {
    }

    @Override
    protected void actionPerformed(GuiButton button) {
        if (button.id == 0) {
            this.mc.thePlayer.respawnPlayer();
            this.mc.displayGuiScreen((GuiScreen) null);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawCenteredString(this.fontRendererObj, "You died!", this.width / 2, 30, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean doesGuiPauseGame() {
        return false;
    }
}
