package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

/** Stand-in for Minecraft 1.7.10's InventoryBasic: a titled array of stacks (not the real class). */
public class InventoryBasic implements IInventory {

    private final String inventoryTitle;

    private final boolean hasCustomName;

    private final ItemStack[] inventoryContents;

    public InventoryBasic(String title, boolean hasCustomName, int slotCount) {
        this.inventoryTitle = title;
        this.hasCustomName = hasCustomName;
        this.inventoryContents = new ItemStack[slotCount];
    }

    @Override
    public int getSizeInventory() {
        return this.inventoryContents.length;
    }

    @Override
    public ItemStack getStackInSlot(int index) {
        return index >= 0 && index < this.inventoryContents.length ? this.inventoryContents[index] : null;
    }

    /**
     * Stores the stack as given; vanilla also trims stackSize to the inventory's stack limit and
     * calls markDirty to notify listeners.
     */
    @Override
    public void setInventorySlotContents(int index, ItemStack stack) {
        this.inventoryContents[index] = stack;
    }

    @Override
    public String getInventoryName() {
        return this.inventoryTitle;
    }

    @Override
    public boolean hasCustomInventoryName() {
        return this.hasCustomName;
    }
}
