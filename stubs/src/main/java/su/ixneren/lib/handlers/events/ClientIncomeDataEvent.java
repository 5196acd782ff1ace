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

    public ClientIncomeDataEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
