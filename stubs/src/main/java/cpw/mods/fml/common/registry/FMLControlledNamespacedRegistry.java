package cpw.mods.fml.common.registry;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for FML 1.7.10's FMLControlledNamespacedRegistry: the numeric id and the name per object,
 * and iteration over the objects (not the real class). Objects are entered with
 * {@link #add(int, String, Object)}.
 */
public class FMLControlledNamespacedRegistry<I> implements Iterable<I> {

    private final Map<I, Integer> ids = new IdentityHashMap<I, Integer>();
    private final Map<I, String> names = new IdentityHashMap<I, String>();

    /** Host hook: registers {@code thing} under {@code name} ("domain:path") with {@code id}. */
    public synchronized int add(int id, String name, I thing) {
        ids.put(thing, id);
        names.put(thing, name);
        return id;
    }

    /** The id of a registered object, -1 when it is not registered. */
    public synchronized int getId(I thing) {
        Integer id = ids.get(thing);
        return id == null ? -1 : id;
    }

    /** The name ("domain:path") of a registered object, null when it is not registered. */
    public synchronized String getNameForObject(Object thing) {
        return names.get(thing);
    }

    @Override
    public synchronized Iterator<I> iterator() {
        return names.keySet().iterator();
    }
}
