package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

/** Stand-in for Minecraft 1.7.10's IInventory (not the real interface). */
public interface IInventory {

    int getSizeInventory();

    ItemStack getStackInSlot(int index);

    void setInventorySlotContents(int index, ItemStack stack);

    String getInventoryName();

    boolean hasCustomInventoryName();
}
