package cpw.mods.fml.common.registry;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Stand-in for FML 1.7.10's FMLControlledNamespacedRegistry: the numeric id per object (not the
 * real class). Objects are entered with {@link #add(int, String, Object)}.
 */
public class FMLControlledNamespacedRegistry<I> {

    private final Map<I, Integer> ids = new IdentityHashMap<I, Integer>();

    /** Host hook: registers {@code thing} under {@code name} ("domain:path") with {@code id}. */
    public synchronized int add(int id, String name, I thing) {
        ids.put(thing, id);
        return id;
    }

    /** The id of a registered object, -1 when it is not registered. */
    public synchronized int getId(I thing) {
        Integer id = ids.get(thing);
        return id == null ? -1 : id;
    }
}
