package su.ixneren.lib.handlers.events;

import cpw.mods.fml.common.eventhandler.Cancelable;
import cpw.mods.fml.common.eventhandler.Event;

/**
 * Stand-in for metalib's ClientIncomeDataEvent (not the real class): data with an id arrived from
 * the server. Posted on MinecraftForge.EVENT_BUS by su.ixneren.lib.network.MetaLibNetwork before
 * the data is stored; cancelling it marks the data as handled, and then it is not stored.
 */
@Cancelable
public class ClientIncomeDataEvent extends Event {

    private final String id;
    private final String data;

    public ClientIncomeDataEvent(String id, String data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    /** The value as text; null for a serialized (binary) payload. */
    public String getData() {
        return data;
    }
}
