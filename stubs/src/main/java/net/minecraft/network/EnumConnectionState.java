package net.minecraft.network;

import java.util.HashMap;
import java.util.Map;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import net.minecraft.network.play.client.C14PacketTabComplete;

/**
 * Stand-in for Minecraft 1.7.10's EnumConnectionState: only PLAY, with its serverbound and clientbound id-to-class
 * tables and the static class-to-state map. Members keep their SRG names (no MCP name in 1.7.10). The vanilla packets
 * are absent; the serverbound table holds the one the project sends (not the real class).
 */
public enum EnumConnectionState {
    PLAY;

    /** Packet class to its state (vanilla fills it from both tables of every state). */
    private static final Map<Class<? extends Packet>, EnumConnectionState> field_150761_f = new HashMap<Class<? extends Packet>, EnumConnectionState>();

    /** Serverbound (client to server): packet id to class. */
    private final BiMap<Integer, Class<? extends Packet>> field_150769_h = HashBiMap.create();

    /** Clientbound (server to client): packet id to class. */
    private final BiMap<Integer, Class<? extends Packet>> field_150770_i = HashBiMap.create();

    static {
        PLAY.field_150769_h.put(20, C14PacketTabComplete.class);
        field_150761_f.put(C14PacketTabComplete.class, PLAY);
    }

    /** The clientbound table. */
    public BiMap<Integer, Class<? extends Packet>> func_150755_b() {
        return this.field_150770_i;
    }
}
