/*
 * Replaces a chest screen with a custom one as it opens: the chest's title is checked against each
 * key of ChestHandler.chests, and the matching wrapper builds the new screen from the same two
 * inventories, while non-chest screens pass through untouched.
 */
package su.ixneren.client.client.chest;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import net.minecraft.client.gui.inventory.GuiChest;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraftforge.client.event.GuiOpenEvent;

public class ChestEventHandler {

    @SubscribeEvent
    public void onGuiOpen(GuiOpenEvent event) {
        if (event.gui instanceof GuiContainer) {
            if (event.gui instanceof GuiChest) {
                GuiChest chest = (GuiChest) event.gui;

                String name = chest.lowerChestInventory.getInventoryName();
                if (chest.upperChestInventory.hasCustomInventoryName()) {
                    name = chest.upperChestInventory.getInventoryName();
                }

                if (name == null) return;

                String finalName = name;
                // Every key is tested, so when a title contains several keys the last match in the
                // map's iteration order is the screen that opens.
                ChestHandler.chests.keySet().forEach(key -> {
                    if (finalName.contains(key)) {
                        event.gui = ChestHandler.chests.get(key).getChest(chest.upperChestInventory, chest.lowerChestInventory);
                    }
                });

            }
        }
    }

}
