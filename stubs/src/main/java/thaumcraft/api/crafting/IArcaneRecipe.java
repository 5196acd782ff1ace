package thaumcraft.api.crafting;

import net.minecraft.item.ItemStack;

/** Stand-in for Thaumcraft 4's IArcaneRecipe (not the real interface). */
public interface IArcaneRecipe {

    ItemStack getRecipeOutput();

    String getResearch();
}
