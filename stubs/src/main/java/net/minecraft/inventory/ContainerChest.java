package net.minecraft.inventory;

/** Stand-in for Minecraft 1.7.10's ContainerChest: the chest rows, then the player's inventory and hotbar, laid out as vanilla (not the real class). */
public class ContainerChest extends Container {

    public ContainerChest(IInventory playerInventory, IInventory chestInventory) {
        int rows = chestInventory.getSizeInventory() / 9;
        int offset = (rows - 4) * 18;
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < 9; col++) {
                this.addSlotToContainer(new Slot(chestInventory, col + row * 9, 8 + col * 18, 18 + row * 18));
            }
        }
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.addSlotToContainer(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 103 + row * 18 + offset));
            }
        }
        for (int col = 0; col < 9; col++) {
            this.addSlotToContainer(new Slot(playerInventory, col, 8 + col * 18, 161 + offset));
        }
    }
}
