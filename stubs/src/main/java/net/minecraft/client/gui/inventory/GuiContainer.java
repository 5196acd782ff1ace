// Stand-in (not the real class): see the class comment below.
package net.minecraft.client.gui.inventory;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

/**
 * Stand-in for Minecraft 1.7.10's GuiContainer: the vanilla slot drawing loop (each slot drawn, the
 * hovered one kept in theSlot), background and foreground layers, the held stack, the tooltip; Esc
 * or the inventory key closes. Each stack is drawn through RenderItem, which records it, and its
 * count through the font renderer. Members private in vanilla
 * are protected here (Forge AT style) (not the real class).
 */
public abstract class GuiContainer extends GuiScreen {

    protected int xSize = 176;
    protected int ySize = 166;
    public Container inventorySlots;
    protected int guiLeft;
    protected int guiTop;
    protected Slot theSlot;
    protected boolean isRightMouseClick;
    protected ItemStack draggedStack;
    protected int field_147011_y;
    protected int field_147010_z;
    protected Slot returningStackDestSlot;
    protected long returningStackTime;
    protected ItemStack returningStack;
    protected final Set field_147008_s = new HashSet();
    protected boolean field_147007_t;
    protected int field_146996_I;

    public GuiContainer(Container container) {
        this.inventorySlots = container;
    }

    @Override
    public void initGui() {
        // Vanilla also sets the player's openContainer here; this stub does not.
        super.initGui();
        this.guiLeft = (this.width - this.xSize) / 2;
        this.guiTop = (this.height - this.ySize) / 2;
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        int left = this.guiLeft;
        int top = this.guiTop;
        this.drawGuiContainerBackgroundLayer(partialTicks, mouseX, mouseY);
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        RenderHelper.disableStandardItemLighting();
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        super.drawScreen(mouseX, mouseY, partialTicks);
        RenderHelper.enableGUIStandardItemLighting();
        GL11.glPushMatrix();
        GL11.glTranslatef(left, top, 0.0F);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        this.theSlot = null;
        OpenGlHelper.setLightmapTextureCoords(OpenGlHelper.lightmapTexUnit, 240.0F, 240.0F);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        for (int i = 0; i < this.inventorySlots.inventorySlots.size(); ++i) {
            Slot slot = (Slot) this.inventorySlots.inventorySlots.get(i);
            this.func_146977_a(slot);
            // Vanilla also requires the slot to be enabled; this stub highlights any hovered slot.
            if (this.isMouseOverSlot(slot, mouseX, mouseY)) {
                this.theSlot = slot;
                int x = slot.xDisplayPosition;
                int y = slot.yDisplayPosition;
                this.drawGradientRect(x, y, x + 16, y + 16, -2130706433, -2130706433);
            }
        }
        this.drawGuiContainerForegroundLayer(mouseX, mouseY);
        InventoryPlayer inventory = this.mc.thePlayer.inventory;
        // Vanilla shows half a right-dragged stack or a split count here; this stub draws the
        // stack as held.
        ItemStack held = this.draggedStack == null ? inventory.getItemStack() : this.draggedStack;
        if (held != null) {
            int offsetY = this.draggedStack == null ? 8 : 16;
            this.drawItemStack(held, mouseX - left - 8, mouseY - top - offsetY, null);
        }
        if (this.returningStack != null) {
            float progress = (Minecraft.getSystemTime() - this.returningStackTime) / 100.0F;
            if (progress >= 1.0F) {
                progress = 1.0F;
                this.returningStack = null;
            } else {
                int dx = this.returningStackDestSlot.xDisplayPosition - this.field_147011_y;
                int dy = this.returningStackDestSlot.yDisplayPosition - this.field_147010_z;
                this.drawItemStack(this.returningStack, this.field_147011_y + (int) (dx * progress), this.field_147010_z + (int) (dy * progress), null);
            }
        }
        GL11.glPopMatrix();
        if (inventory.getItemStack() == null && this.theSlot != null && this.theSlot.getHasStack()) {
            this.renderToolTip(this.theSlot.getStack(), mouseX, mouseY);
        }
        GL11.glEnable(GL11.GL_LIGHTING);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        RenderHelper.enableStandardItemLighting();
    }

    /** Draws a stack at a position relative to the GUI corner (vanilla draws inside the translated matrix): through RenderItem, and its count (or the text) drawn. */
    protected void drawItemStack(ItemStack stack, int x, int y, String countText) {
        // Unlike vanilla, there is no per-item font renderer, no raised z-level and no durability
        // bar.
        itemRender.renderItemAndEffectIntoGUI(this.fontRendererObj, this.mc.getTextureManager(), stack, x, y);
        String count = countText;
        if (count == null && stack.stackSize > 1) count = String.valueOf(stack.stackSize);
        if (count != null) {
            this.fontRendererObj.drawStringWithShadow(count, x + 19 - 2 - this.fontRendererObj.getStringWidth(count), y + 6 + 3, 16777215);
        }
    }

    protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
    }

    protected abstract void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY);

    /** Draws one slot's stack. */
    protected void func_146977_a(Slot slot) {
        // Vanilla also draws an empty slot's background icon and drag-split counts.
        ItemStack stack = slot.getStack();
        if (stack != null) {
            this.drawItemStack(stack, slot.xDisplayPosition, slot.yDisplayPosition, null);
        }
    }

    protected boolean isMouseOverSlot(Slot slot, int mouseX, int mouseY) {
        return this.isPointInRegion(slot.xDisplayPosition, slot.yDisplayPosition, 16, 16, mouseX, mouseY);
    }

    private boolean isPointInRegion(int left, int top, int width, int height, int x, int y) {
        x -= this.guiLeft;
        y -= this.guiTop;
        return x >= left - 1 && x < left + width + 1 && y >= top - 1 && y < top + height + 1;
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) {
        // Vanilla closes through the player, which closes the container too, and it also handles
        // the hotbar, pick and drop keys.
        if (keyCode == Keyboard.KEY_ESCAPE || keyCode == this.mc.gameSettings.keyBindInventory.getKeyCode()) {
            this.mc.displayGuiScreen(null);
        }
    }

    /**
     * Empty here; vanilla calls the container's onContainerClosed.
     */
    @Override
    public void onGuiClosed() {
    }
}
