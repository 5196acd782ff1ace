package su.ixneren.client.client.chest.wrapper;

import net.minecraft.client.gui.inventory.GuiChest;
import net.minecraft.inventory.IInventory;

/**
 * Builds the replacement screen for a chest whose title contains the key it is stored under in
 * ChestHandler.chests.
 */
public interface IChestWrapper {

    GuiChest getChest(IInventory upperChestInventory, IInventory lowerChestInventory);
}
