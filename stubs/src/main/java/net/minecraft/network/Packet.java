package net.minecraft.network;

import java.io.IOException;

/** Stand-in for Minecraft 1.7.10's Packet (not the real class). */
public abstract class Packet {

    public abstract void readPacketData(PacketBuffer buffer) throws IOException;

    public abstract void writePacketData(PacketBuffer buffer) throws IOException;

    public abstract void processPacket(INetHandler handler);
}
