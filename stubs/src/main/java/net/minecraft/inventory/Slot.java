package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

/** Stand-in for Minecraft 1.7.10's Slot: one inventory index shown at a position in a container (not the real class). */
public class Slot {

    private final int slotIndex;

    public final IInventory inventory;

    public int slotNumber;

    public int xDisplayPosition;

    public int yDisplayPosition;

    public Slot(IInventory inventory, int index, int x, int y) {
        this.inventory = inventory;
        this.slotIndex = index;
        this.xDisplayPosition = x;
        this.yDisplayPosition = y;
    }

    public ItemStack getStack() {
        return this.inventory.getStackInSlot(this.slotIndex);
    }

    public boolean getHasStack() {
        return this.getStack() != null;
    }
}
