/*
 * Sets out what a feature module must provide: a callback for each FML lifecycle event, from mod
 * construction through pre-init, init and post-init to server starting, started and stopping, plus
 * a name.
 */
package su.ixneren.client.client.chat.utils;

import cpw.mods.fml.common.event.FMLConstructionEvent;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartedEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.event.FMLServerStoppingEvent;

/**
 * A feature module that receives the FML lifecycle events from the mod.
 */
public interface ModuleBase {
    void onConstruction(FMLConstructionEvent e);

    void preInit(FMLPreInitializationEvent e);

    void init(FMLInitializationEvent e);

    void postInit(FMLPostInitializationEvent e);

    void onServerStarting(FMLServerStartingEvent e);

    void onServerStarted(FMLServerStartedEvent e);

    void onServerStop(FMLServerStoppingEvent e);

    /**
     * An implementer must define all eight methods, because none of them has a body here.
     */
    String getName();
}
