// Stand-in (not the real class): see the class comment below.
package net.minecraft.client.network;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.network.EnumConnectionState;
import net.minecraft.network.INetHandler;
import net.minecraft.network.Packet;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.IChatComponent;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * Stand-in for Minecraft 1.7.10's NetHandlerPlayClient: packets sent to the server are recorded in {@link #sent}; the
 * handle and receive methods play the server's side for tests and the host (not the real class).
 */
public class NetHandlerPlayClient implements INetHandler {

    /** Host hook: every packet given to {@link #addToSendQueue}, in order. */
    public final List<Packet> sent = Collections.synchronizedList(new ArrayList<Packet>());

    private final Minecraft gameController;

    public NetHandlerPlayClient(Minecraft mc) {
        this.gameController = mc;
    }

    public void addToSendQueue(Packet packet) {
        this.sent.add(packet);
    }

    /** Host hook: a chat message from the server (vanilla S02PacketChat with Forge's ClientChatReceivedEvent). */
    public void handleChat(IChatComponent message) {
        ClientChatReceivedEvent event = new ClientChatReceivedEvent(message);
        if (!MinecraftForge.EVENT_BUS.post(event) && event.message != null) {
            this.gameController.ingameGUI.getChatGUI().printChatMessage(event.message);
        }
    }

    /** Host hook: the server's tab-completion reply (vanilla S3APacketTabComplete). */
    public void handleTabComplete(String[] matches) {
        if (this.gameController.currentScreen instanceof GuiChat) {
            ((GuiChat) this.gameController.currentScreen).func_146406_a(matches);
        }
    }

    /** Host hook: a clientbound PLAY packet by id and payload, read and processed as vanilla's network manager does. */
    public void receive(int packetId, byte[] payload) throws IOException {
        Class<? extends Packet> type = EnumConnectionState.PLAY.func_150755_b().get(packetId);
        if (type == null) {
            throw new IOException("Bad packet id " + packetId);
        }
        Packet packet;
        try {
            packet = type.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IOException("Cannot create packet " + type.getName(), e);
        }
        packet.readPacketData(new PacketBuffer(Unpooled.wrappedBuffer(payload)));
        packet.processPacket(this);
    }
}
