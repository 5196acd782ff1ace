/*
 * Inbound packet that decodes a batch of tab-list entries and passes itself to the TabHandler
 * singleton to be applied. readPacketData fills list in wire order: a clear flag and a VarInt
 * entry count, then for each entry an exists flag and a UUID sent as two longs. Only when exists
 * is true do group, prefix, name and suffix strings of at most 64 characters follow, plus a VarInt
 * weight.
 */
package su.ixneren.client.client.network;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.INetHandler;
import net.minecraft.network.Packet;
import net.minecraft.network.PacketBuffer;

import su.ixneren.client.client.tab.MetaTabInfo;
import su.ixneren.client.client.tab.TabHandler;

public class MetaTabPacket extends Packet {

    public boolean shouldClear;

    public List<MetaTabInfo> list = new ArrayList<>();

    @Override
    public void readPacketData(PacketBuffer buffer) throws IOException {
        shouldClear = buffer.readBoolean();

        int amount = buffer.readVarIntFromBuffer();
        for (int i = 0; i < amount; i++) {
            boolean exists = buffer.readBoolean();
            long mostSigBits = buffer.readLong();
            long leastSigBits = buffer.readLong();
            // Entries whose exists flag is false carry only the UUID, and their other fields stay
            // as the MetaTabInfo constructor leaves them.
            MetaTabInfo info = new MetaTabInfo(new UUID(mostSigBits, leastSigBits), exists);
            if (exists) {
                info.group = buffer.readStringFromBuffer(64);
                info.prefix = buffer.readStringFromBuffer(64);
                info.playerName = buffer.readStringFromBuffer(64);
                info.suffix = buffer.readStringFromBuffer(64);
                info.weight = buffer.readVarIntFromBuffer();
            }
            list.add(info);
        }
    }

    @Override
    public void writePacketData(PacketBuffer buffer) throws IOException {

    }

    @Override
    public void processPacket(INetHandler handler) {
        // The handler receives the whole decoded packet, shouldClear and list together.
        TabHandler.getInstance().handleTab(this);
    }

    @Override
    public String toString() {
        return "MetaTabPacket{" +
            "info=" + list +
            '}';
    }
}
