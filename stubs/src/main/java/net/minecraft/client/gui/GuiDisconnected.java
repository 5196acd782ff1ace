package net.minecraft.client.gui;

import net.minecraft.client.resources.I18n;
import net.minecraft.util.IChatComponent;

/**
 * Stand-in for Minecraft 1.7.10's GuiDisconnected: shows the reason and goes back to its parent.
 * field_146307_h (the parent) is public and non-final here (Forge AT style) (not the real class).
 */
public class GuiDisconnected extends GuiScreen {

    private final String reason;
    private final IChatComponent message;
    public GuiScreen field_146307_h;

    public GuiDisconnected(GuiScreen parent, String reasonKey, IChatComponent message) {
        this.field_146307_h = parent;
        this.reason = I18n.format(reasonKey);
        this.message = message;
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) {
    }

    @Override
    public void initGui() {
        this.buttonList.add(new GuiButton(0, this.width / 2 - 100, this.height / 4 + 120 + 12, "Back to server list"));
    }

    @Override
    protected void actionPerformed(GuiButton button) {
        if (button.id == 0) {
            this.mc.displayGuiScreen(this.field_146307_h);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRendererObj, this.reason, this.width / 2, this.height / 2 - 50, 11184810);
        if (this.message != null) {
            this.drawCenteredString(this.fontRendererObj, this.message.getFormattedText(), this.width / 2, this.height / 2 - 30, 16777215);
        }
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
