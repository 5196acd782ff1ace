package cpw.mods.fml.common.event;

/** Stand-in for FML 1.7.10's FMLConstructionEvent: a lifecycle event passed to @Mod.EventHandler methods (not the real class). */
public class FMLConstructionEvent {

    public FMLConstructionEvent() {}
}
