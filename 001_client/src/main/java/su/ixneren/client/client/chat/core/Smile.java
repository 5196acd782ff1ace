/*
 * Describes one chat smile: its id, the replacement text, its group and an image preloaded from
 * the game resources. getTextId builds the chat code that PATTERN recognises, and getResource
 * picks the texture path that both the constructor and the picker panel draw from.
 */
package su.ixneren.client.client.chat.core;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

import su.ixneren.client.Reference;

public class Smile {

    /**
     * Matches a percent sign, three digits or uppercase letters, and a dollar sign, the same shape
     * that getTextId produces.
     */
    public static final Pattern PATTERN = Pattern.compile("%([0-9A-Z]{3})\\$");

    public static final int PATTERN_LENGTH = 4;

    public final String id;

    public final String group;

    public String replacement;

    private BufferedImage image;

    public Smile(String id, String replacement, String group) {
        this.id = id;
        this.replacement = replacement;
        this.group = group;

        // The constructor calls getResource, so the id must already be set before this runs.
        try (InputStream stream = Minecraft.func_71410_x()
                    .func_110442_L()
                    .func_110536_a(getResource())
                    .func_110527_b()) {
            image = ImageIO.read(stream);
        } catch (IOException ex) {
            image = null;
        }
    }

    public int getIntId() {
        // Integer.parseInt throws NumberFormatException when the id is not decimal.
        return Integer.parseInt(this.id);
    }

    public ResourceLocation getResource() {
        // Numeric ids below 70 load from the smiles folder, all others from the icons folder;
        // "073" parses to 73 and maps to spec073.png.
        if (Integer.parseInt(this.id) < 70) {
            return new ResourceLocation(Reference.MOD_ID, "textures/chat/smiles/smile" + this.id + ".png");
        } else {
            return new ResourceLocation(Reference.MOD_ID, "textures/chat/icons/spec" + this.id + ".png");
        }
    }

    public BufferedImage getImage() {
        if (this.image != null) {
            return (this.image);
        }

        return null;
    }

    @Override
    public String toString() {
        return this.id + ", " + replacement + ", smile" + this.id + ", " + this.group + ";";
    }

    public String getTextId() {
        // The doubled percent escapes a literal percent sign, so id "073" gives "%073$".
        return String.format("%%%s$", this.id);
    }

}
