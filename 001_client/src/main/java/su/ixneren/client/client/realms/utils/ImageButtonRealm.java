/*
 * Replaces the vanilla button look with a texture stretched over the button's bounds, outlined in
 * white while the mouse is over it. Drawing happens only when the button is visible, and the hover
 * test is recomputed from the mouse position each frame. Pressing uses the superclass test; a flag
 * is set when that test succeeds and cleared when the mouse is released.
 */
package su.ixneren.client.client.realms.utils;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import su.ixneren.lib.api.gui.utils.RenderUtils;
import su.ixneren.lib.api.gui.utils.ScaleManager;

public class ImageButtonRealm extends GuiButton {
    private final ResourceLocation imageLocation;
    private boolean isPressed;

    public ImageButtonRealm (int buttonId, int x, int y, int width, int height, ResourceLocation imageLocation) {
        super(buttonId, x, y, width, height, "");
        this.imageLocation = imageLocation;
        this.isPressed = false;
    }

    @Override
    public void func_146112_a(Minecraft mc, int mouseX, int mouseY) {
        if (this.field_146125_m) {
            mc.func_110434_K().func_110577_a(imageLocation);
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

            Tessellator tessellator = Tessellator.field_78398_a;
            tessellator.func_78382_b();
            // UVs from 0 to 1 stretch the whole texture over the bounds whatever its size; the
            // vertices go bottom-left, bottom-right, top-right, top-left.
            tessellator.func_78374_a(this.field_146128_h, this.field_146129_i + this.field_146121_g, this.field_73735_i, 0, 1);
            tessellator.func_78374_a(this.field_146128_h + this.field_146120_f, this.field_146129_i + this.field_146121_g, this.field_73735_i, 1, 1);
            tessellator.func_78374_a(this.field_146128_h + this.field_146120_f, this.field_146129_i, this.field_73735_i, 1, 0);
            tessellator.func_78374_a(this.field_146128_h, this.field_146129_i, this.field_73735_i, 0, 0);
            tessellator.func_78381_a();

            // Hover is tested from the current mouse position on every frame, not from isPressed.
            if (this.isMouseOver(mouseX, mouseY)) {
                // Each strip is borderWidth thick and lies inside the bounds (top, bottom, left,
                // right), so the strips overlap at the corners and cover the edge of the texture.
                float borderWidth = ScaleManager.get(2);

                RenderUtils.drawColoredRect(this.field_146128_h, this.field_146129_i, this.field_146128_h + this.field_146120_f, this.field_146129_i + borderWidth, Color.decode("#FFFFFF"));
                RenderUtils.drawColoredRect(this.field_146128_h, this.field_146129_i + this.field_146121_g - borderWidth, this.field_146128_h + this.field_146120_f, this.field_146129_i + this.field_146121_g, Color.decode("#FFFFFF"));
                RenderUtils.drawColoredRect(this.field_146128_h, this.field_146129_i, this.field_146128_h + borderWidth, this.field_146129_i + this.field_146121_g, Color.decode("#FFFFFF"));
                RenderUtils.drawColoredRect(this.field_146128_h + this.field_146120_f - borderWidth, this.field_146129_i, this.field_146128_h + this.field_146120_f, this.field_146129_i + this.field_146121_g, Color.decode("#FFFFFF"));
            }

            // This runs on every visible draw, whether or not the button is hovered.
            ScaleManager.update();
        }
    }

    @Override
    public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY) {
        // isPressed is set only by a press inside the button and cleared on release.
        if (super.func_146116_c(mc, mouseX, mouseY)) {
            this.isPressed = true;
            // Returning true lets the screen run its action for this button.
            return true;
        }
        return false;
    }

    @Override
    public void func_146118_a(int mouseX, int mouseY) {
        super.func_146118_a(mouseX, mouseY);
        this.isPressed = false;
    }

    private boolean isMouseOver(int mouseX, int mouseY) {
        // Right and bottom edges are exclusive: for a button at x 176 with width 54, mouseX 176 to
        // 229 hits and 230 misses.
        return mouseX >= this.field_146128_h && mouseY >= this.field_146129_i &&
                mouseX < this.field_146128_h + this.field_146120_f && mouseY < this.field_146129_i + this.field_146121_g;
    }
}
