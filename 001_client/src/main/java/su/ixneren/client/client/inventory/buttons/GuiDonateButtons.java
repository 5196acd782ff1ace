/*
 * Draws an inventory button as a textured background, then an icon and scaled grey text, with icon
 * and text centred as one block across the button's width. Shared static assets supply the icons
 * and both background states, and each instance keeps the icon it was given. Hover is recomputed
 * on every draw from the mouse position.
 */
package su.ixneren.client.client.inventory.buttons;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.OpenGlHelper;

import org.lwjgl.opengl.GL11;

import su.ixneren.lib.api.fonts.PlaceType;
import su.ixneren.lib.api.gui.MetaAsset;
import su.ixneren.lib.api.gui.utils.RenderUtils;
import su.ixneren.lib.api.text.McTextRenderer;

public class GuiDonateButtons extends GuiButton {

    public GuiDonateButtons(
        int id,
        int x,
        int y,
        int w,
        int h,
        String text,
        MetaAsset iconTexture
    ) {
        super(id, x, y, w, h, text);

        this.iconTexture = iconTexture;
    }

    /**
     * Icon assets that InventoryEvents passes in; background and backgroundHover are picked each
     * frame by hover state.
     */
    public static MetaAsset donate = new MetaAsset(
        "metaclient",
        "textures/gui/inventory/donate.png"
    );

    public static MetaAsset cases = new MetaAsset(
        "metaclient",
        "textures/gui/inventory/cases.png"
    );

    public static MetaAsset quests = new MetaAsset(
        "metaclient",
        "textures/gui/inventory/quests.png"
    );

    public static MetaAsset background = new MetaAsset(
        "metaclient",
        "textures/gui/inventory/background.png"
    );

    public static MetaAsset backgroundHover = new MetaAsset(
        "metaclient",
        "textures/gui/inventory/background_hover.png"
    );

    private final MetaAsset iconTexture;

    @Override
    public void func_146112_a(Minecraft mc, int mouseX, int mouseY) {
        // Nothing is drawn or hit-tested while the button's visibility flag is off.
        if (this.field_146125_m) {
            GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            // Left and top edges count as inside, right and bottom edges do not.
            this.field_146123_n =
                (
                    mouseX >= this.field_146128_h &&
                    mouseY >= this.field_146129_i &&
                    mouseX < this.field_146128_h + this.field_146120_f &&
                    mouseY < this.field_146129_i + this.field_146121_g
                );
            // Any state other than 1, vanilla's plain enabled state, selects the hover texture
            // below.
            int hoverState = this.func_146114_a(this.field_146123_n);

            GL11.glEnable(GL11.GL_BLEND);
            OpenGlHelper.func_148821_a(
                GL11.GL_SRC_ALPHA,
                GL11.GL_ONE_MINUS_SRC_ALPHA,
                GL11.GL_ONE,
                GL11.GL_ZERO
            );
            // Plain alpha blending, so transparent pixels in the textures show what lies beneath.
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

            float textScale = .75F;
            float scale = 3f;

            // The icon is 32/3 ≈ 10.67 px and the gap 8/3 ≈ 2.67 px. With text 30 px wide, content
            // = 10.67 + 2.67 + 22.5 = 35.83, so a 58-wide button starts the icon at x + 29 - 17.92
            // ≈ x + 11.08.
            float iconWidth = 32f / scale, spaceWidth = 8f / scale;
            float contentWidth =
                iconWidth +
                    spaceWidth +
                    Minecraft.func_71410_x()
                        .field_71466_p.func_78256_a(this.field_146126_j) *
                        textScale;

            RenderUtils.drawRect(
                this.field_146128_h,
                this.field_146129_i,
                this.field_146120_f,
                this.field_146121_g,
                hoverState == 1 ? background : backgroundHover
            );

            // The icon is square and sits 13/3 ≈ 4.33 px below the button's top.
            RenderUtils.drawRect(
                this.field_146128_h +
                    (this.field_146120_f / 2.0F) -
                    contentWidth / 2.0F,
                this.field_146129_i + (13f / scale),
                iconWidth,
                iconWidth,
                this.iconTexture
            );

            // The text starts right after the icon and gap, 6.5 px down, at 0.75 scale.
            McTextRenderer.drawText(
                this.field_146126_j,
                this.field_146128_h +
                    (this.field_146120_f / 2.0F) -
                    contentWidth / 2.0F +
                    iconWidth +
                    spaceWidth,
                this.field_146129_i + 6.5f,
                textScale,
                Color.decode("#555555"),
                PlaceType.DEFAULT
            );

            // Calls the vanilla drag hook, as the base button's draw method does.
            this.func_146119_b(mc, mouseX, mouseY);
        }
    }
}
