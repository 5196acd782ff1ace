package cpw.mods.fml.common.event;

/**
 * Stand-in for FML 1.7.10's FMLPreInitializationEvent (not the real class). The mod reads nothing
 * from it (its config file is found from the game directory).
 */
public class FMLPreInitializationEvent {
}
