package cpw.mods.fml.relauncher;

/** Stand-in for FML 1.7.10's Side (not the real class). */
public enum Side {
    CLIENT,
    SERVER
}
