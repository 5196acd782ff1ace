package cpw.mods.fml.common.event;

import java.io.File;

/**
 * Stand-in for FML 1.7.10's FMLPreInitializationEvent (not the real class). The host builds it
 * with {@code <gameDir>/config}; the mod reads nothing from it (its config file is found from the
 * game directory).
 */
public class FMLPreInitializationEvent {

    public FMLPreInitializationEvent(File configDir) {
    }
}
