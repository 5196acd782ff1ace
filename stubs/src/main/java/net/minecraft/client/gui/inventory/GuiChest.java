/*
 * Chest screen sized from the lower inventory at 114 pixels plus 18 per row of nine, so 27 slots
 * give height 168.
 */
package net.minecraft.client.gui.inventory;

import net.minecraft.client.resources.I18n;
import net.minecraft.inventory.ContainerChest;
import net.minecraft.inventory.IInventory;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/**
 * Stand-in for Minecraft 1.7.10's GuiChest: a chest screen over ContainerChest (chest slots, then the
 * player's). The inventories and row count are public/protected here (Forge AT style) (not the real
 * class).
 */
public class GuiChest extends GuiContainer {

    private static final ResourceLocation CHEST_GUI_TEXTURE = new ResourceLocation("textures/gui/container/generic_54.png");
    public IInventory upperChestInventory;
    public IInventory lowerChestInventory;
    protected int inventoryRows;

    public GuiChest(IInventory upperInventory, IInventory lowerInventory) {
        // Vanilla also sets allowUserInput to false in this constructor; this stub leaves it
        // unchanged.
        super(new ContainerChest(upperInventory, lowerInventory));
        this.upperChestInventory = upperInventory;
        this.lowerChestInventory = lowerInventory;
        int baseHeight = 222;
        int rowsHeight = baseHeight - 108;
        this.inventoryRows = lowerInventory.getSizeInventory() / 9;
        this.ySize = rowsHeight + this.inventoryRows * 18;
    }

    @Override
    protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
        this.fontRendererObj.drawString(this.lowerChestInventory.hasCustomInventoryName() ? this.lowerChestInventory.getInventoryName() : I18n.format(this.lowerChestInventory.getInventoryName()), 8, 6, 4210752);
        this.fontRendererObj.drawString(this.upperChestInventory.hasCustomInventoryName() ? this.upperChestInventory.getInventoryName() : I18n.format(this.upperChestInventory.getInventoryName()), 8, this.ySize - 96 + 2, 4210752);
    }

    @Override
    protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.mc.getTextureManager().bindTexture(CHEST_GUI_TEXTURE);
        int left = (this.width - this.xSize) / 2;
        int top = (this.height - this.ySize) / 2;
        this.drawTexturedModalRect(left, top, 0, 0, this.xSize, this.inventoryRows * 18 + 17);
        this.drawTexturedModalRect(left, top + this.inventoryRows * 18 + 17, 0, 126, this.xSize, 96);
    }
}
