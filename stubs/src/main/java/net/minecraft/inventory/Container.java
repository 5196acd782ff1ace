package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

/** Stand-in for Minecraft 1.7.10's Container: the slot list and the last synced copy of each slot's stack (not the real class). */
public abstract class Container {

    public List inventoryItemStacks = new ArrayList();

    public List inventorySlots = new ArrayList();

    protected Slot addSlotToContainer(Slot slot) {
        slot.slotNumber = this.inventorySlots.size();
        this.inventorySlots.add(slot);
        this.inventoryItemStacks.add(null);
        return slot;
    }

    /** Vanilla also sends the changed slots to the container's listeners; the host has none. */
    public void detectAndSendChanges() {
        for (int i = 0; i < this.inventorySlots.size(); i++) {
            ItemStack stack = ((Slot) this.inventorySlots.get(i)).getStack();
            this.inventoryItemStacks.set(i, stack == null ? null : stack.copy());
        }
    }
}
