/*
 * Swaps a chest screen that is about to open for a custom one when its title contains a key
 * registered in ChestHandler.chests.
 */
package su.ixneren.client.client.chest;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import net.minecraft.client.gui.inventory.GuiChest;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraftforge.client.event.GuiOpenEvent;

public class ChestEventHandler {

    @SubscribeEvent
    public void onGuiOpen(GuiOpenEvent event) {
        if (event.gui instanceof GuiContainer && event.gui instanceof GuiChest) {
            GuiChest chest = (GuiChest) event.gui;
            String name = chest.field_147015_w.func_145825_b();
            // When func_145818_k_ is true, the name from field_147016_v replaces the one from
            // field_147015_w.
            if (chest.field_147016_v.func_145818_k_()) {
                name = chest.field_147016_v.func_145825_b();
            }
            if (name == null) return;
            // Copied because the lambda below needs an effectively final variable.
            String finalName = name;
            // Every key contained in the title replaces the screen, so with several matches the
            // last one in HashMap order wins.
            ChestHandler.chests.keySet().forEach(key -> {
                if (finalName.contains(key)) {
                    event.gui = ChestHandler.chests.get(key).getChest(chest.field_147016_v, chest.field_147015_w);
                }
            });
        }
    }

}
