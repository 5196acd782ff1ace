package net.minecraft.inventory;

import net.minecraft.entity.player.InventoryPlayer;

/**
 * Stand-in for Minecraft 1.7.10's ContainerPlayer: crafting result and 2x2 grid (a plain 5-slot inventory here, no
 * recipes), armour, main inventory and hotbar, at vanilla's slot numbers and positions (not the real class).
 */
public class ContainerPlayer extends Container {

    public ContainerPlayer(InventoryPlayer playerInventory) {
        IInventory crafting = new InventoryBasic("container.crafting", false, 5);
        this.addSlotToContainer(new Slot(crafting, 0, 144, 36));
        for (int row = 0; row < 2; row++) {
            for (int col = 0; col < 2; col++) {
                this.addSlotToContainer(new Slot(crafting, 1 + col + row * 2, 88 + col * 18, 26 + row * 18));
            }
        }
        for (int i = 0; i < 4; i++) {
            this.addSlotToContainer(new Slot(playerInventory, playerInventory.getSizeInventory() - 1 - i, 8, 8 + i * 18));
        }
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.addSlotToContainer(new Slot(playerInventory, col + (row + 1) * 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            this.addSlotToContainer(new Slot(playerInventory, col, 8 + col * 18, 142));
        }
    }
}
