package cpw.mods.fml.client.event;

import cpw.mods.fml.common.eventhandler.Event;

/**
 * Stand-in for FML 1.7.10's ConfigChangedEvent, posted on the FML bus (not the real class). It takes
 * FML's arguments but keeps only {@code modID}, the one the code reads.
 */
public class ConfigChangedEvent extends Event {

    public final String modID;

    public ConfigChangedEvent(String modID, String configID, boolean isWorldRunning, boolean requiresMcRestart) {
        this.modID = modID;
    }

    public static class OnConfigChangedEvent extends ConfigChangedEvent {

        public OnConfigChangedEvent(String modID, String configID, boolean isWorldRunning, boolean requiresMcRestart) {
            super(modID, configID, isWorldRunning, requiresMcRestart);
        }
    }
}
