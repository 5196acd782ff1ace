/*
 * Draws one smile from a raw token. Numbers 70 and above come from the special smile table and
 * draw as 10 by 10, and lower numbers come from the regular table and draw as 8 by 8. When the
 * lookup returns null the token is drawn as text instead, and the sizes fall back to the token's
 * string width and a height of 10. The number is parsed again from the token on each size query.
 */
package su.ixneren.client.client.chat.elements;

import java.awt.Color;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

import su.ixneren.client.client.chat.collections.Smiles;
import su.ixneren.client.client.chat.core.Smile;
import su.ixneren.client.client.chat.utils.RenderTextureHelper;

public class ChatSmile implements ChatChar {
    public static final int DEFAULT_SIZE = 8;
    public final String rawSmile;
    public Smile theSmile;
    private ChatElement intr;

    public ChatSmile(String rawSmile) {
        this.rawSmile = rawSmile;
        // Strips % and $ and parses what remains; a token with any other non-digit characters
        // throws NumberFormatException.
        if (Integer.parseInt(rawSmile.replaceAll("%", "").replace("$", "")) >= 70) {
            theSmile = Smiles.parseSpecSmile(rawSmile);
        } else
            theSmile = Smiles.parseSmile(rawSmile);
    }

    @Override
    public int getWidth() {
        if (theSmile == null)
            return Minecraft.getMinecraft().fontRenderer.getStringWidth(rawSmile);
        if (Integer.parseInt(rawSmile.replaceAll("%", "").replace("$", "")) >= 70)
            return DEFAULT_SIZE + 2;
        return DEFAULT_SIZE;
    }

    @Override
    public String toString() {
        return rawSmile;
    }

    @Override
    public int getHeight() {
        if (theSmile == null)
            return DEFAULT_SIZE + 2;
        if (Integer.parseInt(rawSmile.replaceAll("%", "").replace("$", "")) >= 70)
            return DEFAULT_SIZE + 2;
        return DEFAULT_SIZE;
    }

    @Override
    public int getLength() {
        return 4;
    }

    @Override
    public void render(int posX, int posY, int alpha, int height, Color color, boolean shadow) {
        float fHeight = height;
        int fontHeight = this.getHeight();
        // For a row of 12, an 8-pixel smile gets floor(4 / 2) = 2 and a 10-pixel one gets floor(2
        // / 2) = 1.
        int paddingTop = (int) Math.floor((fHeight - fontHeight) / 2f);

        if (theSmile == null) {
            Color newColor = new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha);
            if (shadow)
                Minecraft.getMinecraft().fontRenderer.drawStringWithShadow(rawSmile, posX, posY + paddingTop, newColor.getRGB());
            else
                Minecraft.getMinecraft().fontRenderer.drawString(rawSmile, posX, posY + paddingTop, newColor.getRGB());
            return;
        }

        // Sets the GL colour before binding and drawing so the texture is tinted by the chat
        // colour and alpha.
        GL11.glColor4f(color.getRed() / 255f, color.getGreen() / 255f, color.getBlue() / 255f, alpha / 255f);
        Minecraft.getMinecraft().renderEngine.bindTexture(theSmile.getResource());
        RenderTextureHelper.drawTextureRect(theSmile.getResource(), posX, posY + paddingTop, this.getWidth(), this.getHeight());
    }

    @Override
    public boolean canSeparate() {
        // Images and fallback text alike always report true.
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
