// Stand-in (not the real class): see the class comment below.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.item.ItemStack;

/**
 * Stand-in for Minecraft 1.7.10's RenderItem: nothing is drawn; each stack drawn into a GUI is
 * recorded in {@link #DRAWN_STACKS} (not the real class).
 */
public class RenderItem {

    /** Host/test hook: every item stack drawn into a GUI, in order. */
    public static final List<ItemStack> DRAWN_STACKS = Collections.synchronizedList(new ArrayList<ItemStack>());

    public void renderItemAndEffectIntoGUI(FontRenderer font, TextureManager textures, ItemStack stack, int x, int y) {
        DRAWN_STACKS.add(stack);
    }
}
