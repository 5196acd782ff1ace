package net.minecraft.network.play.client;

import java.io.IOException;

import net.minecraft.network.INetHandler;
import net.minecraft.network.Packet;
import net.minecraft.network.PacketBuffer;

/** Stand-in for Minecraft 1.7.10's C14PacketTabComplete: the chat text to complete, sent to the server (not the real class). */
public class C14PacketTabComplete extends Packet {

    private String field_149420_a;

    public C14PacketTabComplete(String text) {
        this.field_149420_a = text;
    }

    /** The text to complete (no MCP name in 1.7.10). */
    public String func_149419_c() {
        return this.field_149420_a;
    }

    @Override
    public void readPacketData(PacketBuffer buffer) throws IOException {
        this.field_149420_a = buffer.readStringFromBuffer(32767);
    }

    @Override
    public void writePacketData(PacketBuffer buffer) throws IOException {
        buffer.writeStringToBuffer(this.field_149420_a);
    }

    /** Vanilla hands it to the server's play handler; the host has no server side for it. */
    @Override
    public void processPacket(INetHandler handler) {
    }
}
