// Stand-in (not the real class): see the class comment below.
package su.ixneren.lib.network;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraftforge.common.MinecraftForge;

import su.ixneren.lib.handlers.data.ClientDataHandler;
import su.ixneren.lib.handlers.data.DataValue;
import su.ixneren.lib.handlers.datasync.DataSerializer;
import su.ixneren.lib.handlers.events.ClientIncomeDataEvent;

/**
 * Stand-in for metalib's network channel (not the real class). There is no server: packets sent
 * to it are recorded in SENT, and the server's side (the host or tests) delivers data with
 * receiveData (values for ClientDataHandler) and receiveSynced (bytes for a DataSerializer
 * registered with registerSynced). Both post ClientIncomeDataEvent on MinecraftForge.EVENT_BUS
 * first; a cancelled event means a handler took the data, and nothing is stored.
 */
public final class MetaLibNetwork {

    /** Every packet sent to the server, in order (e.g. PacketMetaNotifyC2S). */
    public static final List<Object> SENT = Collections.synchronizedList(new ArrayList<Object>());

    private static final Map<String, DataSerializer> SYNCED = new ConcurrentHashMap<String, DataSerializer>();

    private MetaLibNetwork() {
    }

    public static void sendToServer(Object packet) {
        SENT.add(packet);
    }

    /**
     * Server data: posts ClientIncomeDataEvent(id); if not cancelled, stores
     * new DataValue(id, value, type) in ClientDataHandler (a null type keeps the type of the value
     * already stored under id, or "text"). Returns true if the event was cancelled.
     */
    public static boolean receiveData(String id, String value, String type) {
        if (MinecraftForge.EVENT_BUS.post(new ClientIncomeDataEvent(id))) {
            return true;
        }
        if (type == null) {
            DataValue old = ClientDataHandler.data.get(id);
            type = old != null ? old.getType() : "text";
        }
        ClientDataHandler.addDataValue(new DataValue(id, value, type));
        return false;
    }

    /** Makes target the object that receiveSynced(id, ...) fills. */
    public static void registerSynced(String id, DataSerializer target) {
        SYNCED.put(id, target);
    }

    /**
     * Server data in a DataSerializer's network form: posts ClientIncomeDataEvent(id); if not
     * cancelled and an object is registered under id, calls its fromBytes on the payload and then
     * onLoad. Returns true if the event was cancelled.
     */
    public static boolean receiveSynced(String id, byte[] payload) {
        if (MinecraftForge.EVENT_BUS.post(new ClientIncomeDataEvent(id))) {
            return true;
        }
        DataSerializer target = SYNCED.get(id);
        if (target != null) {
            target.fromBytes(Unpooled.wrappedBuffer(payload));
            target.onLoad();
        }
        return false;
    }
}
