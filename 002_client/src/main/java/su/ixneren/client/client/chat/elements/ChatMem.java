/*
 * Draws a meme image looked up from its raw token, or the raw token as plain text in the current
 * colour when the lookup returns null. An image is drawn tinted by the passed colour and alpha in
 * a 10 by 10 box centred vertically in the row.
 */
package su.ixneren.client.client.chat.elements;

import java.awt.Color;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

import su.ixneren.client.client.chat.collections.Memes;
import su.ixneren.client.client.chat.core.Mem;
import su.ixneren.client.client.chat.utils.RenderTextureHelper;

public class ChatMem implements ChatChar {
    public static final int DEFAULT_SIZE = 8;
    public final String rawSmile;
    public Mem theSmile;
    private ChatElement intr;

    public ChatMem(String rawSmile) {
        this.rawSmile = rawSmile;
        // A null result here switches every size and drawing method to the text fallback.
        theSmile = Memes.parseMem(rawSmile);
    }

    @Override
    public int getWidth() {
        if (theSmile == null)
            return Minecraft.getMinecraft().fontRenderer.getStringWidth(rawSmile);
        return DEFAULT_SIZE + 2;
    }

    @Override
    public String toString() {
        return rawSmile;
    }

    @Override
    public int getHeight() {
        // Both cases give 10, so rows are sized the same whether or not an image was found.
        if (theSmile == null)
            return DEFAULT_SIZE + 2;
        return DEFAULT_SIZE + 2;
    }

    @Override
    public int getLength() {
        // Reports 4 whatever the token's actual length.
        return 4;
    }

    @Override
    public void render(int posX, int posY, int alpha, int height, Color color, boolean shadow) {
        float fHeight = height;
        int fontHeight = this.getHeight();
        // Centres the 10-pixel box; a row of 12 gives floor(2 / 2) = 2, without the extra pixel
        // that letters get.
        int paddingTop = (int) Math.floor((fHeight - fontHeight) / 2f);

        if (theSmile == null) {
            Color newColor = new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha);
            if (shadow)
                Minecraft.getMinecraft().fontRenderer.drawStringWithShadow(rawSmile, posX, posY + paddingTop, newColor.getRGB());
            else
                Minecraft.getMinecraft().fontRenderer.drawString(rawSmile, posX, posY + paddingTop, newColor.getRGB());
            return;
        }

        // The GL colour multiplies the texture, so the chat colour and alpha tint the image.
        GL11.glColor4f(color.getRed() / 255f, color.getGreen() / 255f, color.getBlue() / 255f, alpha / 255f);
        Minecraft.getMinecraft().renderEngine.bindTexture(theSmile.getResource());
        RenderTextureHelper.drawTextureRect(theSmile.getResource(), posX, posY + paddingTop, this.getWidth(), this.getHeight());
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
        this.intr = intr;
    }

    @Override
    public ChatElement getInteractable() {
        return this.intr;
    }
}
