package cpw.mods.fml.common.event;

/** Stand-in for FML 1.7.10's FMLServerStoppingEvent: a lifecycle event passed to @Mod.EventHandler methods (not the real class). */
public class FMLServerStoppingEvent {

    public FMLServerStoppingEvent() {}
}
