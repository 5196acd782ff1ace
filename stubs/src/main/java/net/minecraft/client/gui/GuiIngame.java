package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent.ElementType;
import net.minecraftforge.common.MinecraftForge;

/**
 * Stand-in for Minecraft 1.7.10's GuiIngame as Forge's GuiIngameForge runs it: the in-game overlay
 * posts RenderGameOverlayEvent.Pre/Post for ALL, CHAT and (while the player-list key is held)
 * PLAYER_LIST. persistantChatGUI is public and non-final here (Forge AT style) (not the real class).
 */
public class GuiIngame extends Gui {

    private final Minecraft mc;
    public GuiNewChat persistantChatGUI;
    private int updateCounter;

    public GuiIngame(Minecraft mc) {
        this.mc = mc;
        this.persistantChatGUI = new GuiNewChat(mc);
    }

    public GuiNewChat getChatGUI() {
        return this.persistantChatGUI;
    }

    public void updateTick() {
        ++this.updateCounter;
    }

    public void renderGameOverlay(float partialTicks, boolean hasScreen, int mouseX, int mouseY) {
        ScaledResolution res = new ScaledResolution(this.mc, this.mc.displayWidth, this.mc.displayHeight);
        RenderGameOverlayEvent parent = new RenderGameOverlayEvent(partialTicks, res, mouseX, mouseY);
        if (this.pre(parent, ElementType.ALL)) return;
        this.renderChat(parent);
        this.renderPlayerList(parent, res);
        this.post(parent, ElementType.ALL);
    }

    private void renderChat(RenderGameOverlayEvent parent) {
        if (this.pre(parent, ElementType.CHAT)) return;
        this.persistantChatGUI.drawChat(this.updateCounter);
        this.post(parent, ElementType.CHAT);
    }

    private void renderPlayerList(RenderGameOverlayEvent parent, ScaledResolution res) {
        if (this.mc.gameSettings.keyBindPlayerList.getIsKeyPressed() && this.mc.thePlayer != null) {
            if (this.pre(parent, ElementType.PLAYER_LIST)) return;
            // Only the local player is known to the stand-in host.
            String name = this.mc.thePlayer.getCommandSenderName();
            this.mc.fontRenderer.drawStringWithShadow(name, res.getScaledWidth() / 2 - this.mc.fontRenderer.getStringWidth(name) / 2, 10, -1);
            this.post(parent, ElementType.PLAYER_LIST);
        }
    }

    private boolean pre(RenderGameOverlayEvent parent, ElementType type) {
        return MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(parent, type));
    }

    private void post(RenderGameOverlayEvent parent, ElementType type) {
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(parent, type));
    }
}
