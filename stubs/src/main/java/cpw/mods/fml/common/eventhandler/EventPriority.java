package cpw.mods.fml.common.eventhandler;

/** Stand-in for FML 1.7.10's EventPriority: handler order, HIGHEST first (not the real class). */
public enum EventPriority {
    HIGHEST,
    HIGH,
    NORMAL,
    LOW,
    LOWEST
}
