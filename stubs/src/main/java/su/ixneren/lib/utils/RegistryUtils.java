package su.ixneren.lib.utils;

import cpw.mods.fml.common.FMLCommonHandler;

import net.minecraftforge.common.MinecraftForge;

/**
 * Stand-in for metalib's RegistryUtils (not the real class).
 */
public class RegistryUtils {

    /**
     * Registers the handler's @SubscribeEvent methods on MinecraftForge.EVENT_BUS and on the FML
     * bus (each event is posted on one of them only, so no handler runs twice).
     */
    public static void registerEventHandler(Object handler) {
        MinecraftForge.EVENT_BUS.register(handler);
        FMLCommonHandler.instance().bus().register(handler);
    }
}
