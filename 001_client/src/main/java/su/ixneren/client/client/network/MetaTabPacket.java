/*
 * Incoming packet that decodes a batch of tab-list entries and passes itself to the TabHandler
 * singleton when handled. Its write method is empty, so this type only reads.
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
    /**
     * Each decode appends to this list.
     */
    public List<MetaTabInfo> list = new ArrayList<>();

    @Override
    public void func_148837_a(PacketBuffer buffer) throws IOException {
        shouldClear = buffer.readBoolean();
        // The layout is a clear flag, then an entry count read with func_150792_a.
        int size = buffer.func_150792_a();

        for (int i = 0; i < size; i++) {
            // Each entry is a presence flag, then a UUID as two longs (most significant first).
            // Only when the flag is true do four strings of at most 64 chars and a weight follow.
            // Entries without the flag keep MetaTabInfo's own defaults.
            boolean hasInfo = buffer.readBoolean();
            UUID uuid = new UUID(buffer.readLong(), buffer.readLong());

            MetaTabInfo info = new MetaTabInfo(uuid, hasInfo);
            if (hasInfo) {
                info.group = buffer.func_150789_c(64);
                info.prefix = buffer.func_150789_c(64);
                info.playerName = buffer.func_150789_c(64);
                info.suffix = buffer.func_150789_c(64);
                info.weight = buffer.func_150792_a();
            }

            list.add(info);
        }
    }

    @Override
    public void func_148840_b(PacketBuffer buffer) throws IOException {

    }

    @Override
    public void func_148833_a(INetHandler handler) {
        TabHandler.getInstance().handleTab(this);
    }

    @Override
    public String toString() {
        return "MetaTabPacket{" +
                "info=" + list +
                '}';
    }
}
