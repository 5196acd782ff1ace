package thaumcraft.api.crafting;

/** Stand-in for Thaumcraft 4's InfusionRecipe: output and research key only (not the real class). */
public class InfusionRecipe {

    protected Object recipeOutput;
    public String research;

    public InfusionRecipe(String research, Object output) {
        this.research = research;
        this.recipeOutput = output;
    }

    public Object getRecipeOutput() {
        return recipeOutput;
    }

    public String getResearch() {
        return research;
    }
}
