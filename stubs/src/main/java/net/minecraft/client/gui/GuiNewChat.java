package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.IChatComponent;

/**
 * Stand-in for Minecraft 1.7.10's GuiNewChat: records every printed component in {@code printed}
 * (for tests) and draws the latest lines through the font renderer (not the real class).
 */
public class GuiNewChat extends Gui {

    private final Minecraft mc;
    /** Every component printed to the chat, oldest first. */
    public final List<IChatComponent> printed = Collections.synchronizedList(new ArrayList<IChatComponent>());

    public GuiNewChat(Minecraft mc) {
        this.mc = mc;
    }

    /** Draws the newest lines, bottom up, above the hotbar (10 lines, 20 while the chat is open). */
    public void drawChat(int updateCounter) {
        if (this.mc.gameSettings.chatVisibility == EntityPlayer.EnumChatVisibility.HIDDEN) return;
        ScaledResolution res = new ScaledResolution(this.mc, this.mc.displayWidth, this.mc.displayHeight);
        int max = this.getChatOpen() ? 20 : 10;
        List<IChatComponent> lines;
        synchronized (this.printed) {
            lines = new ArrayList<IChatComponent>(this.printed);
        }
        int bottom = res.getScaledHeight() - 48 + 20;
        for (int i = 0; i < max && i < lines.size(); ++i) {
            IChatComponent line = lines.get(lines.size() - 1 - i);
            this.mc.fontRenderer.drawStringWithShadow(line.getFormattedText(), 2, bottom - i * 9 - 8, 16777215);
        }
    }

    public void printChatMessage(IChatComponent component) {
        this.printChatMessageWithOptionalDeletion(component, 0);
    }

    public void printChatMessageWithOptionalDeletion(IChatComponent component, int id) {
        this.printed.add(component);
    }

    public void resetScroll() {
    }

    public boolean getChatOpen() {
        return this.mc.currentScreen instanceof GuiChat;
    }
}
