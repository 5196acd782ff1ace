package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

/** Stand-in for Minecraft 1.7.10's InventoryPlayer: 36 main slots, 4 armour slots; no stack is ever on the cursor (not the real class). */
public class InventoryPlayer implements IInventory {

    public ItemStack[] mainInventory = new ItemStack[36];

    public ItemStack[] armorInventory = new ItemStack[4];

    /**
     * Vanilla returns the stack the player carries on the mouse cursor, which setItemStack sets;
     * this stub has no such field.
     */
    public ItemStack getItemStack() {
        return null;
    }

    @Override
    public int getSizeInventory() {
        return this.mainInventory.length + 4;
    }

    @Override
    public ItemStack getStackInSlot(int index) {
        ItemStack[] stacks = this.mainInventory;
        if (index >= stacks.length) {
            index -= stacks.length;
            stacks = this.armorInventory;
        }
        return stacks[index];
    }

    @Override
    public void setInventorySlotContents(int index, ItemStack stack) {
        ItemStack[] stacks = this.mainInventory;
        if (index >= stacks.length) {
            index -= stacks.length;
            stacks = this.armorInventory;
        }
        stacks[index] = stack;
    }

    @Override
    public String getInventoryName() {
        return "container.inventory";
    }

    @Override
    public boolean hasCustomInventoryName() {
        return false;
    }
}
