// Stand-in (not the real class): see the class comment below.
package net.minecraft.client.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.IChatComponent;
import net.minecraft.util.Session;

/**
 * Stand-in for Minecraft 1.7.10's EntityClientPlayerMP (EntityPlayerSP and AbstractClientPlayer folded in): chat sent to
 * the server is recorded in {@link #sentChat}; chat shown to the user goes to the chat GUI as in vanilla (not the real class).
 */
public class EntityClientPlayerMP extends EntityPlayer {

    public final NetHandlerPlayClient sendQueue;

    /** Host hook: every message or command given to {@link #sendChatMessage}, in order. */
    public final List<String> sentChat = Collections.synchronizedList(new ArrayList<String>());

    protected Minecraft mc;

    public EntityClientPlayerMP(Minecraft mc, WorldClient world, Session session, NetHandlerPlayClient sendQueue) {
        super(session.getUsername());
        this.mc = mc;
        this.sendQueue = sendQueue;
    }

    public void sendChatMessage(String message) {
        this.sentChat.add(message);
    }

    @Override
    public void respawnPlayer() {
        this.isDead = false;
    }

    @Override
    public void addChatMessage(IChatComponent component) {
        this.mc.ingameGUI.getChatGUI().printChatMessage(component);
    }

    @Override
    public void addChatComponentMessage(IChatComponent component) {
        this.mc.ingameGUI.getChatGUI().printChatMessage(component);
    }

    @Override
    public boolean canCommandSenderUseCommand(int permissionLevel, String commandName) {
        return permissionLevel <= 0;
    }
}
