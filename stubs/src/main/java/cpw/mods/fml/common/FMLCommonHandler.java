package cpw.mods.fml.common;

import cpw.mods.fml.common.eventhandler.EventBus;

/** Stand-in for FML 1.7.10's FMLCommonHandler: the singleton with FML's own event bus (not the real class). */
public class FMLCommonHandler {

    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();

    private final EventBus eventBus = new EventBus();

    public static FMLCommonHandler instance() {
        return INSTANCE;
    }

    /** The FML bus (ConfigChangedEvent, tick and connection events), separate from MinecraftForge.EVENT_BUS. */
    public EventBus bus() {
        return eventBus;
    }
}
