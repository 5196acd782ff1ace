package su.ixneren.client.client.chest.wrapper;

import net.minecraft.client.gui.inventory.GuiChest;
import net.minecraft.inventory.IInventory;
import net.minecraft.util.ResourceLocation;

import su.ixneren.client.client.chest.gui.ChestCustomGui;

/**
 * Holds the background texture of a re-skinned chest. By default the chest becomes a plain
 * ChestCustomGui with that texture; entries that need more override getChest.
 */
public class ChestWrapper implements IChestWrapper {

    private final ResourceLocation texture;

    public ChestWrapper(ResourceLocation texture) {
        this.texture = texture;
    }

    public ResourceLocation getTexture() {
        return texture;
    }

    @Override
    public GuiChest getChest(IInventory upperChestInventory, IInventory lowerChestInventory) {
        return new ChestCustomGui(upperChestInventory, lowerChestInventory, texture);
    }
}
