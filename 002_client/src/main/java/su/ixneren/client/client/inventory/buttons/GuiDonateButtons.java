/*
 * Draws an inventory-screen button as a full-size background texture with a small icon and a
 * scaled label, centred together as one row. The button swaps its background when the cursor is
 * over it. The icon is fixed per instance through the constructor, and the shared static assets
 * supply both backgrounds and icons that callers can pass in.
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

    /**
     * Public static and shared by every button; donate, cases and quests are icon choices for the
     * constructor's iconTexture argument.
     */
    public static MetaAsset donate = new MetaAsset("metaclient", "textures/gui/inventory/donate.png");
    public static MetaAsset cases = new MetaAsset("metaclient", "textures/gui/inventory/cases.png");
    public static MetaAsset quests = new MetaAsset("metaclient", "textures/gui/inventory/quests.png");
    public static MetaAsset background = new MetaAsset("metaclient", "textures/gui/inventory/background.png");
    public static MetaAsset backgroundHover = new MetaAsset("metaclient", "textures/gui/inventory/background_hover.png");

    private final MetaAsset iconTexture;

    public GuiDonateButtons(int id, int x, int y, int width, int height, String text, MetaAsset iconTexture) {
        super(id, x, y, width, height, text);
        this.iconTexture = iconTexture;
    }

    @Override
    public void drawButton(Minecraft mc, int mouseX, int mouseY) {
        if (this.visible) {

            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

            // Hover test with the right and bottom edges exclusive; getHoverState then yields 1
            // for an enabled button that is not hovered.
            this.field_146123_n = mouseX >= this.xPosition && mouseY >= this.yPosition && mouseX < this.xPosition + this.width && mouseY < this.yPosition + this.height;
            int hoverState = this.getHoverState(this.field_146123_n);

            GL11.glEnable(GL11.GL_BLEND);
            // Colour blends by the source alpha; GL_ONE/GL_ZERO make the alpha channel take the
            // source alpha as is.
            OpenGlHelper.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

            float textScale = 0.75f;

            float scale = 3;

            // With scale 3 the icon is about 10.67 wide and the gap about 2.67.
            float iconWidth = 32 / scale;
            float spaceWidth = 8 / scale;

            // Icon, gap and three-quarter-size text make one row; e.g. text 40 wide gives 10.67 +
            // 2.67 + 30 = 43.33, which the next lines centre on the button.
            float contentWidth = iconWidth + spaceWidth + Minecraft.getMinecraft().fontRenderer.getStringWidth(displayString) * textScale;

            // Only hoverState 1 gets the plain background, so hovered and disabled buttons both
            // use the hover texture.
            RenderUtils.drawRect(xPosition, yPosition, width, height, hoverState == 1 ? background : backgroundHover);
            RenderUtils.drawRect(xPosition + width / 2f - contentWidth / 2, yPosition + 13 / scale, iconWidth, iconWidth, iconTexture);

            McTextRenderer.drawText(displayString, xPosition + width / 2f - contentWidth / 2 + iconWidth + spaceWidth, yPosition + 6.5f, textScale, Color.decode("#555555"), PlaceType.DEFAULT);

            // Calls the drag hook on every draw, as the vanilla button draw does.
            this.mouseDragged(mc, mouseX, mouseY);

        }
    }
}
