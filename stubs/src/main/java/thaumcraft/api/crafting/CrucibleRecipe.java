package thaumcraft.api.crafting;

import net.minecraft.item.ItemStack;

/** Stand-in for Thaumcraft 4's CrucibleRecipe: output and research key only (not the real class). */
public class CrucibleRecipe {

    private final ItemStack recipeOutput;
    public String key;

    public CrucibleRecipe(String researchKey, ItemStack result) {
        this.recipeOutput = result;
        this.key = researchKey;
    }

    public ItemStack getRecipeOutput() {
        return recipeOutput;
    }
}
