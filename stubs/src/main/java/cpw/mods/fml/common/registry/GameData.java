package cpw.mods.fml.common.registry;

import net.minecraft.item.Item;

/** Stand-in for FML 1.7.10's GameData: the item registry (not the real class). */
public class GameData {

    private static final FMLControlledNamespacedRegistry<Item> ITEM_REGISTRY = new FMLControlledNamespacedRegistry<Item>();

    public static FMLControlledNamespacedRegistry<Item> getItemRegistry() {
        return ITEM_REGISTRY;
    }
}
