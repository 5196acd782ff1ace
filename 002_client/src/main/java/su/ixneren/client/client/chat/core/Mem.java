/*
 * Describes one meme sticker by its two-character id, replacement text and group, and derives both
 * its texture path and its chat token from the id.
 */
package su.ixneren.client.client.chat.core;

import java.util.regex.Pattern;

import net.minecraft.util.ResourceLocation;

import su.ixneren.client.Reference;

public class Mem {
    /**
     * "%?" and a two-character id followed by $, as getTextId writes it.
     */
    public final static Pattern PATTERN = Pattern.compile("%\\?([0-9A-Z]{2})\\$");
    public final static int PATTERN_LENGTH = 5;

    public final String id;
    public String replacement;
    public final String group;


    public Mem(String id, String replacement, String group) {
        this.id = id;
        this.replacement = replacement;
        this.group = group;
    }

    public ResourceLocation getResource() {
        // Example: id "07" maps to textures/chat/stickers/mem07.png in the mod's resource domain.
        return new ResourceLocation(Reference.MOD_ID, "textures/chat/stickers/mem" + id + ".png");
    }

    @Override
    public String toString() {
        return id + ", " + replacement + ", mem" + id + ", " + group + ";";
    }


    public String getTextId() {
        // The doubled %% emits a literal percent sign, so id "07" yields "%?07$".
        return String.format("%%?%s$", id);
    }
}
