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

/**
 * Chest screen whose drawing is reimplemented so subclasses can hide items and hover highlights in
 * the chest part of the grid through shouldRenderItem and shouldRenderHover.
 */
@SideOnly(Side.CLIENT)
public class ChestCustomGui extends GuiChest {

    private final ResourceLocation texture;
    /**
     * Main inventory slots captured at init, keyed by stack object and mapping to slot index.
     * Every empty slot maps to the single null key, which the restore loop skips.
     */
    private final Map<ItemStack, Integer> originalItems = new HashMap<>();

    public ChestCustomGui(IInventory upperChestInventory, IInventory lowerChestInventory, ResourceLocation texture) {
        super(upperChestInventory, lowerChestInventory);
        this.texture = texture;
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        // Draws a single label, two pixels into the bottom 96-pixel section. The name is used
        // as-is when func_145818_k_ is true, otherwise it is translated as a key through I18n.
        this.field_146289_q.func_78276_b(
                this.field_147016_v.func_145818_k_() ? this.field_147016_v.func_145825_b() : I18n.func_135052_a(this.field_147016_v.func_145825_b(), new Object[0]),
                8,
                this.field_147000_g - 96 + 2,
                4210752
        );
    }

    @Override
    protected void func_146976_a(float ticks, int mouseX, int mouseY) {
        GL11.glColor4f(1, 1, 1, 1);

        this.field_146297_k.func_110434_K().func_110577_a(texture);
        int left = (this.field_146294_l - this.field_146999_f) / 2;
        int top = (this.field_146295_m - this.field_147000_g) / 2;

        // The upper part is the slot rows plus a 17-pixel header. With 3 rows it draws 3*18+17 =
        // 71 pixels from v=0, and the 96-pixel bottom section, taken from v=126, starts at top +
        // 71.
        this.func_73729_b(left, top, 0, 0, this.field_146999_f, this.field_147018_x * 18 + 17);
        this.func_73729_b(left, top + this.field_147018_x * 18 + 17, 0, 126, this.field_146999_f, 96);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float ticks) {
        this.func_146276_q_();
        int left = this.field_147003_i;
        int top = this.field_147009_r;

        this.func_146976_a(ticks, mouseX, mouseY);
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        RenderHelper.func_74518_a();
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        RenderHelper.func_74520_c();
        GL11.glPushMatrix();
        // Everything up to glPopMatrix is drawn relative to the GUI corner, which is why the
        // held-stack position subtracts left and top.
        GL11.glTranslatef(left, top, 0);
        GL11.glColor4f(1, 1, 1, 1);
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        // Cleared every frame and set again below for whichever slot is under the mouse.
        this.field_147006_u = null;
        // Full-brightness lightmap, so item icons are not darkened.
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240, 240);
        GL11.glColor4f(1, 1, 1, 1);

        for (int i = 0; i < this.field_147002_h.field_75151_b.size(); ++i) {
            Slot slot = (Slot) this.field_147002_h.field_75151_b.get(i);

            // Slots numbered at or above the size of field_147015_w always render. Only the
            // lower-numbered slots ask the hook.
            boolean shouldItem = slot.field_75222_d >= this.field_147015_w.func_70302_i_() || this.shouldRenderItem(slot.func_75211_c());

            if (shouldItem) {
                this.func_146977_a(slot);
            }

            // The hovered slot is recorded even when its highlight is suppressed, so the tooltip
            // below still uses it.
            if (this.func_146981_a(slot, mouseX, mouseY)) {
                boolean shouldHover = slot.field_75222_d >= this.field_147015_w.func_70302_i_() || this.shouldRenderHover(slot);
                this.field_147006_u = slot;
                GL11.glDisable(GL11.GL_LIGHTING);
                GL11.glDisable(GL11.GL_DEPTH_TEST);
                int slotX = slot.field_75223_e;
                int slotY = slot.field_75221_f;
                // Alpha writes are off, so the translucent highlight leaves the framebuffer alpha
                // unchanged.
                GL11.glColorMask(true, true, true, false);
                if (shouldHover) this.func_73733_a(slotX, slotY, slotX + 16, slotY + 16, -2130706433, -2130706433);
                GL11.glColorMask(true, true, true, true);
                GL11.glEnable(GL11.GL_LIGHTING);
                GL11.glEnable(GL11.GL_DEPTH_TEST);
            }
        }

        GL11.glDisable(GL11.GL_LIGHTING);
        this.func_146979_b(mouseX, mouseY);
        GL11.glEnable(GL11.GL_LIGHTING);
        InventoryPlayer inventoryPlayer = this.field_146297_k.field_71439_g.field_71071_by;
        // A touch-dragged stack takes precedence over the stack held on the cursor.
        ItemStack stack = this.field_147012_x == null ? inventoryPlayer.func_70445_o() : this.field_147012_x;

        if (stack != null) {
            byte offsetX = 8;
            int offsetY = this.field_147012_x == null ? 8 : 16;
            String text = null;

            // A right-button split shows half the count, rounded up, so 5 shows as 3. The stack is
            // copied so the real count is untouched.
            if (this.field_147012_x != null && field_147004_w) {
                stack = stack.func_77946_l();
                stack.field_77994_a = MathHelper.func_76123_f(stack.field_77994_a / 2.0F);
            } else if (this.field_147007_t && this.field_147008_s.size() > 1) {
                stack = stack.func_77946_l();
                stack.field_77994_a = field_146996_I;
                if (stack.field_77994_a == 0) {
                    text = EnumChatFormatting.YELLOW + "0";
                }
            }

            Slot slotOver = getSlotAtPosition(mouseX, mouseY);
            // The held stack is hidden only while it is over one of the hooked slots and
            // shouldRenderItem rejects it.
            boolean shouldItem = slotOver == null || slotOver.field_75222_d >= this.field_147015_w.func_70302_i_() || this.shouldRenderItem(stack);

            if (shouldItem) {
                this.func_146982_a(stack, mouseX - left - offsetX, mouseY - top - offsetY, text);
            }
        }

        if (this.field_146991_C != null) {
            // The return animation spans 100 ms from field_146990_B, so after 50 ms the stack is
            // halfway to its slot. At or past 100 ms it is drawn at the slot once more and then
            // cleared.
            float progress = (Minecraft.func_71386_F() - this.field_146990_B) / 100.0F;

            if (progress >= 1.0F) {
                progress = 1.0F;
                this.field_146991_C = null;
            }

            int dx = this.field_146989_A.field_75223_e - this.field_147011_y;
            int dy = this.field_146989_A.field_75221_f - this.field_147010_z;
            int x = this.field_147011_y + (int) (dx * progress);
            int y = this.field_147010_z + (int) (dy * progress);

            this.func_146982_a(this.field_146991_C, x, y, null);
        }

        // Popped before the tooltip, so the tooltip is placed in screen coordinates that match the
        // raw mouse values.
        GL11.glPopMatrix();

        // The tooltip appears only when nothing is held and the hovered slot has a stack.
        if (inventoryPlayer.func_70445_o() == null && this.field_147006_u != null && this.field_147006_u.func_75216_d()) {
            ItemStack hoveredStack = this.field_147006_u.func_75211_c();
            this.func_146285_a(hoveredStack,mouseX, mouseY);
        }

        GL11.glEnable(GL11.GL_LIGHTING);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        RenderHelper.func_74519_b();
    }

    public boolean shouldRenderHover(Slot slot) {
        return slot.func_75216_d();
    }

    public boolean shouldRenderItem(ItemStack stack) {
        return true;
    }

    public boolean shouldRenderTooltip() {
        return true;
    }

    public void drawSlotBackground(Slot slot) {

    }

    /**
     * Returns the first slot under the mouse in container order, or null if there is none.
     */
    private Slot getSlotAtPosition(int mouseX, int mouseY) {
        for (int i = 0; i < this.field_147002_h.field_75151_b.size(); ++i) {
            Slot slot = (Slot) this.field_147002_h.field_75151_b.get(i);

            if (this.func_146981_a(slot, mouseX, mouseY)) {
                return slot;
            }
        }

        return null;
    }

    @Override
    public void func_73866_w_() {
        // Runs on every init, including resizes, so the snapshot reflects the inventory at the
        // latest init.
        super.func_73866_w_();
        originalItems.clear();
        for (int i = 0; i < field_146297_k.field_71439_g.field_71071_by.field_70462_a.length; i++) {
            originalItems.put(field_146297_k.field_71439_g.field_71071_by.field_70462_a[i], i);
        }
    }

    @Override
    public void func_146281_b() {
        EntityPlayer player;
        player = field_146297_k.field_71439_g;

        for (int i = 0; i < player.field_71071_by.field_70462_a.length; i++) {
            player.field_71071_by.func_70299_a(i, null);
        }

        super.func_146281_b();

        for (Map.Entry<ItemStack, Integer> entry : originalItems.entrySet()) {
            if (entry.getKey() != null) {
                player.field_71071_by.func_70299_a(entry.getValue(), entry.getKey());
            }
        }
        // Runs after the restore so it sees the final slot contents.
        player.field_71069_bz.func_75142_b();
    }
}
