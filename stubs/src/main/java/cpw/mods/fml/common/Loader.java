package cpw.mods.fml.common;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for FML 1.7.10's Loader (not the real class): only {@code isModLoaded}, answered from
 * the ids the host marked loaded with {@link #addLoadedMod(String)}.
 */
public class Loader {

    private static final Set<String> LOADED = Collections.synchronizedSet(new HashSet<String>());

    public static boolean isModLoaded(String modname) {
        return LOADED.contains(modname);
    }

    /** Host hook: marks a mod id as loaded. */
    public static void addLoadedMod(String modid) {
        LOADED.add(modid);
    }
}
