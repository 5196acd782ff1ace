/*
 * Chest screen that draws its own textured frame, slots, cursor stack and return animation, so
 * subclasses can hide items and hover highlights through the shouldRender hooks. The hooks are
 * asked only for slots numbered below the size of lowerChestInventory, and all higher slots draw
 * as usual. initGui records the player's main inventory stacks with their indices. onGuiClosed
 * empties the main inventory, runs the normal close, then puts the recorded stacks back and syncs
 * the container.
 */
package su.ixneren.client.client.chest.gui;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiChest;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.MathHelper;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

@SideOnly(Side.CLIENT)
public class ChestCustomGui extends GuiChest {

    private final ResourceLocation texture;
    /**
     * Keys are the stack objects and values their slot index; all empty slots share the single
     * null key, which is skipped on restore.
     */
    private final Map<ItemStack, Integer> originalItems = new HashMap<>();

    public ChestCustomGui(IInventory upperChestInventory, IInventory lowerChestInventory, ResourceLocation texture) {
        super(upperChestInventory, lowerChestInventory);
        this.texture = texture;
    }

    @Override
    protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
        // Draws a single label, two pixels into the bottom 96-pixel section. The name is used
        // as-is when hasCustomInventoryName is true, otherwise it is translated as a key through I18n.
        this.fontRendererObj.drawString(
                this.upperChestInventory.hasCustomInventoryName() ? this.upperChestInventory.getInventoryName() : I18n.format(this.upperChestInventory.getInventoryName()),
                8,
                this.ySize - 96 + 2,
                4210752
        );
    }

    @Override
    protected void drawGuiContainerBackgroundLayer(float ticks, int mouseX, int mouseY) {
        // Colour is reset to opaque white so the texture is not tinted by earlier drawing.
        GL11.glColor4f(1, 1, 1, 1);

        this.mc.getTextureManager().bindTexture(texture);
        int left = (this.width - this.xSize) / 2;
        int top = (this.height - this.ySize) / 2;

        // The top part holds the header and the chest rows: 3 rows give 3*18+17 = 71 pixels, and 6
        // rows give 125.
        this.drawTexturedModalRect(left, top, 0, 0, this.xSize, this.inventoryRows * 18 + 17);
        // The 96-pixel player-inventory strip comes from texture v=126 and is drawn directly under
        // the rows.
        this.drawTexturedModalRect(left, top + this.inventoryRows * 18 + 17, 0, 126, this.xSize, 96);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float ticks) {
        this.drawDefaultBackground();
        // Everything after the background is drawn relative to guiLeft/guiTop through the
        // translate below.
        int left = this.guiLeft;
        int top = this.guiTop;

        this.drawGuiContainerBackgroundLayer(ticks, mouseX, mouseY);
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        RenderHelper.disableStandardItemLighting();
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        RenderHelper.enableGUIStandardItemLighting();
        GL11.glPushMatrix();
        GL11.glTranslatef(left, top, 0);
        GL11.glColor4f(1, 1, 1, 1);
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        // theSlot is cleared each frame and set to the hovered slot below, and the tooltip at the
        // end reads it.
        this.theSlot = null;
        // Lightmap coordinates of 240 draw items at full brightness, regardless of world light.
        OpenGlHelper.setLightmapTextureCoords(OpenGlHelper.lightmapTexUnit, 240, 240);
        GL11.glColor4f(1, 1, 1, 1);

        for (int i = 0; i < this.inventorySlots.inventorySlots.size(); ++i) {
            Slot slot = (Slot) this.inventorySlots.inventorySlots.get(i);

            // Slots numbered at or above the size of lowerChestInventory always render. Only the
            // lower-numbered slots ask the hook.
            boolean shouldItem = slot.slotNumber >= this.lowerChestInventory.getSizeInventory() || this.shouldRenderItem(slot.getStack());

            if (shouldItem) {
                this.func_146977_a(slot);
            }

            if (this.isMouseOverSlot(slot, mouseX, mouseY)) {
                // With the default hook only occupied slots get the highlight, but higher-numbered
                // slots are highlighted even when empty.
                boolean shouldHover = slot.slotNumber >= this.lowerChestInventory.getSizeInventory() || this.shouldRenderHover(slot);
                this.theSlot = slot;
                GL11.glDisable(GL11.GL_LIGHTING);
                GL11.glDisable(GL11.GL_DEPTH_TEST);
                int slotX = slot.xDisplayPosition;
                int slotY = slot.yDisplayPosition;
                // Alpha writes are masked off so the translucent highlight leaves the framebuffer
                // alpha unchanged.
                GL11.glColorMask(true, true, true, false);
                if (shouldHover) this.drawGradientRect(slotX, slotY, slotX + 16, slotY + 16, -2130706433, -2130706433);
                GL11.glColorMask(true, true, true, true);
                GL11.glEnable(GL11.GL_LIGHTING);
                GL11.glEnable(GL11.GL_DEPTH_TEST);
            }
        }

        GL11.glDisable(GL11.GL_LIGHTING);
        this.drawGuiContainerForegroundLayer(mouseX, mouseY);
        GL11.glEnable(GL11.GL_LIGHTING);
        InventoryPlayer inventoryPlayer = this.mc.thePlayer.inventory;
        // A touch-drag stack takes priority over the stack held on the cursor.
        ItemStack stack = this.draggedStack == null ? inventoryPlayer.getItemStack() : this.draggedStack;

        if (stack != null) {
            int offsetX = 8;
            int offsetY = this.draggedStack == null ? 8 : 16;
            String text = null;

            // During a right-button drag the preview shows half the stack, rounded up, so 5 items
            // show as 3.
            if (this.draggedStack != null && isRightMouseClick) {
                stack = stack.copy();
                stack.stackSize = MathHelper.ceiling_float_int(stack.stackSize / 2.0F);
            } else if (this.field_147007_t && this.field_147008_s.size() > 1) {
                stack = stack.copy();
                stack.stackSize = field_146996_I;
                if (stack.stackSize == 0) {
                    text = EnumChatFormatting.YELLOW + "0";
                }
            }

            Slot slotOver = getSlotAtPosition(mouseX, mouseY);
            // Here the hook is given the cursor stack, not the stack in the slot under the mouse.
            boolean shouldItem = slotOver == null || slotOver.slotNumber >= this.lowerChestInventory.getSizeInventory() || this.shouldRenderItem(stack);

            if (shouldItem) {
                // The mouse position is made relative to the translated origin and shifted by the
                // offsets so the stack sits under the cursor.
                this.drawItemStack(stack, mouseX - left - offsetX, mouseY - top - offsetY, text);
            }
        }

        if (this.returningStack != null) {
            // The return animation spans 100 ms from returningStackTime, so after 50 ms the stack is
            // halfway to its slot. At or past 100 ms it is drawn at the slot once more and then
            // cleared.
            float progress = (Minecraft.getSystemTime() - this.returningStackTime) / 100.0F;

            if (progress >= 1.0F) {
                progress = 1.0F;
                this.returningStack = null;
            }

            int dx = this.returningStackDestSlot.xDisplayPosition - this.field_147011_y;
            int dy = this.returningStackDestSlot.yDisplayPosition - this.field_147010_z;
            // Linear interpolation from the start point: a start x of 10, a slot x of 50 and a
            // progress of 0.5 give 10 + 20 = 30.
            int x = this.field_147011_y + (int) (dx * progress);
            int y = this.field_147010_z + (int) (dy * progress);

            this.drawItemStack(this.returningStack, x, y, null);
        }

        GL11.glPopMatrix();

        // The tooltip is shown only when the cursor holds nothing, after the pop, in screen
        // coordinates.
        if (inventoryPlayer.getItemStack() == null && this.theSlot != null && this.theSlot.getHasStack()) {
            this.renderToolTip(this.theSlot.getStack(), mouseX, mouseY);
        }

        GL11.glEnable(GL11.GL_LIGHTING);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        RenderHelper.enableStandardItemLighting();
    }

    /**
     * By default only slots holding a stack are highlighted; subclasses override this to hide
     * highlights.
     */
    public boolean shouldRenderHover(Slot slot) {
        return slot.getHasStack();
    }

    /**
     * By default every item is drawn; subclasses return false to hide a stack.
     */
    public boolean shouldRenderItem(ItemStack stack) {
        return true;
    }

    public boolean shouldRenderTooltip() {
        return true;
    }

    public void drawSlotBackground(Slot slot) {

    }

    /**
     * Gives the first slot in container order under the mouse, or null when there is none.
     */
    private Slot getSlotAtPosition(int mouseX, int mouseY) {
        for (int i = 0; i < this.inventorySlots.inventorySlots.size(); ++i) {
            Slot slot = (Slot) this.inventorySlots.inventorySlots.get(i);

            if (this.isMouseOverSlot(slot, mouseX, mouseY)) {
                return slot;
            }
        }

        return null;
    }

    @Override
    public void initGui() {
        super.initGui();
        // initGui can run again for the same screen, for example on resize, so stale entries are
        // dropped before the refill.
        originalItems.clear();
        for (int i = 0; i < mc.thePlayer.inventory.mainInventory.length; i++) {
            originalItems.put(mc.thePlayer.inventory.mainInventory[i], i);
        }
    }

    @Override
    public void onGuiClosed() {
        EntityPlayer player = mc.thePlayer;

        for (int i = 0; i < player.inventory.mainInventory.length; i++) {
            // The normal close below runs while the main inventory is empty.
            player.inventory.setInventorySlotContents(i, null);
        }

        super.onGuiClosed();

        // Only recorded stacks return, at their recorded indices; a slot filled while the screen
        // was open stays empty.
        for (Map.Entry<ItemStack, Integer> entry : originalItems.entrySet()) {
            if (entry.getKey() != null) {
                player.inventory.setInventorySlotContents(entry.getValue(), entry.getKey());
            }
        }
        // The restored contents are pushed through the player's own container.
        player.inventoryContainer.detectAndSendChanges();
    }
}
