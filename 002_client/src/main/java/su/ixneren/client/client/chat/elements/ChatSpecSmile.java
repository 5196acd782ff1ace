/*
 * Draws a numbered special smile and publishes hover text for it. The number parsed from the token
 * selects the size: up to 73 gives a 10 by 10 box, 97 and above gives 8 by 8, and numbers in
 * between take a width from the image's aspect ratio at a height of 8. render draws the texture,
 * then compares the chat screen's static mouse position with the drawn box. On a hit it sets the
 * chat screen's hover text from tables in MessageUtils.
 */
package su.ixneren.client.client.chat.elements;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.awt.Color;
import java.awt.image.BufferedImage;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

import su.ixneren.client.client.chat.collections.Smiles;
import su.ixneren.client.client.chat.core.Smile;
import su.ixneren.client.client.chat.core.gui.CustomGuiChat;
import su.ixneren.client.client.chat.utils.MessageUtils;
import su.ixneren.client.client.chat.utils.RenderTextureHelper;

public class ChatSpecSmile implements ChatChar {
    public static final int DEFAULT_SIZE = 8;
    public final String rawSmile;
    public Smile theSmile;
    public int id;
    private ChatElement intr;

    public ChatSpecSmile(String rawSmile) {
        this.rawSmile = rawSmile;
        this.theSmile = Smiles.parseSpecSmile(rawSmile);
        // Parsed once here; a token whose remainder after removing % and $ is not an integer
        // throws.
        this.id = Integer.parseInt(this.rawSmile.replaceAll("%", "").replace("$", ""));
    }

    @Override
    public int getWidth() {
        if (theSmile == null)
            return Minecraft.getMinecraft().fontRenderer.getStringWidth(rawSmile);
        if (this.id <= 73)
            return DEFAULT_SIZE + 2;
        else if (this.id >= 97) {
            return DEFAULT_SIZE;
        } else {
            // Width follows the image's aspect ratio
            if (this.theSmile.getImage() != null) {
                BufferedImage image = this.theSmile.getImage();
                return this.getAutoWidth(image.getWidth(), image.getHeight());
            }
            return DEFAULT_SIZE;
        }
    }

    @Override
    public String toString() {
        return rawSmile;
    }

    public int getAutoWidth(float width, float height) {
        // Width for the drawn height of 8 at the image's aspect ratio. A 32×16 image gives 8 / 16 ×
        // 32 = 16.
        return (int) (DEFAULT_SIZE / height * width);
    }

    @Override
    public int getHeight() {
        if (theSmile == null)
            return 10;
        if (this.id <= 73)
            return DEFAULT_SIZE + 2;
        return DEFAULT_SIZE;
    }

    @Override
    public int getLength() {
        return 4;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void render(int posX, int posY, int alpha, int height, Color color, boolean shadow) {
        float fHeight = height;
        int fontHeight = this.getHeight();
        int paddingTop = (int) Math.floor((fHeight - fontHeight) / 2f);

        if (theSmile == null) {
            Color newColor = new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha);
            if (shadow)
                Minecraft.getMinecraft().fontRenderer.drawStringWithShadow(rawSmile, posX, posY + paddingTop, newColor.getRGB());
            else
                Minecraft.getMinecraft().fontRenderer.drawString(rawSmile, posX, posY + paddingTop, newColor.getRGB());
            return;
        }
        // Push and pop wrap the draw so it leaves the matrix stack as it found it.
        GL11.glPushMatrix();
        GL11.glColor4f(color.getRed() / 255f, color.getGreen() / 255f, color.getBlue() / 255f, alpha / 255f);
        Minecraft.getMinecraft().renderEngine.bindTexture(theSmile.getResource());
        // Numbers 100 and above reset the colour to opaque white after binding, so the chat colour
        // and alpha do not tint them.
        if (this.id >= 100)
            GL11.glColor4f(1, 1, 1, 1);
        RenderTextureHelper.drawTextureRect(theSmile.getResource(), posX, posY + paddingTop, this.getWidth(), this.getHeight());
        GL11.glPopMatrix();

        // The hit box spans the drawn width and 12 pixels down from the image's top, whatever the
        // image height.
        if (CustomGuiChat.mouseX >= posX && CustomGuiChat.mouseX <= posX + this.getWidth()
                && CustomGuiChat.mouseY >= posY + paddingTop && CustomGuiChat.mouseY <= posY + paddingTop + 12) {
            // Number 95 gets a fixed text, and numbers up to 73 index HOVER_TEXT. Any other number
            // takes its text from PLAYERS_RANKS only if that map has the number; otherwise
            // HOVER_TEXT is left unchanged.
            if (this.id == 95) {
                CustomGuiChat.HOVER_TEXT = "Хлоя модерирует чат и отвечает на вопросы)";
            } else if (this.id <= 73)
                CustomGuiChat.HOVER_TEXT = MessageUtils.HOVER_TEXT.get(Integer.parseInt(rawSmile.replaceAll("%", "").replace("$", "")));
            else if (MessageUtils.PLAYERS_RANKS.containsKey(this.id)) {
                CustomGuiChat.HOVER_TEXT = MessageUtils.PLAYERS_RANKS.get(this.id).getText();
            }
        }
    }

    @Override
    public boolean canSeparate() {
        return true;
    }

    @Override
    public boolean hasInteractable() {
        return this.intr != null;
    }

    @Override
    public void setInteractable(ChatElement intr) {
    }

    @Override
    public ChatElement getInteractable() {
        return this.intr;
    }
}
