package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

/**
 * Stand-in for Minecraft 1.7.10's GuiConnecting: records the server being joined
 * (Minecraft.func_147104_D) and shows "Connecting to the server..." with Cancel back to the parent;
 * no connection is made. field_146374_i (the parent) is public and non-final here (Forge AT style)
 * (not the real class).
 */
public class GuiConnecting extends GuiScreen {

    public GuiScreen field_146374_i;

    public GuiConnecting(GuiScreen parent, Minecraft mc, ServerData serverData) {
        this.mc = mc;
        this.field_146374_i = parent;
        mc.setServerData(serverData);
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) {
    }

    @Override
    public void initGui() {
        this.buttonList.add(new GuiButton(0, this.width / 2 - 100, this.height / 2 + 50, "Cancel"));
    }

    @Override
    protected void actionPerformed(GuiButton button) {
        if (button.id == 0) {
            this.mc.displayGuiScreen(this.field_146374_i);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRendererObj, "Connecting to the server...", this.width / 2, this.height / 2 - 50, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
