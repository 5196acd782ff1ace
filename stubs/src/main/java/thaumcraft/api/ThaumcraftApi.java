package thaumcraft.api;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Thaumcraft 4's ThaumcraftApi: the recipe list tests fill (not the real class). */
public class ThaumcraftApi {

    private static final ArrayList craftingRecipes = new ArrayList();

    /** All registered recipes (arcane, crucible, infusion, ...); the list itself, so it can be filled. */
    public static List getCraftingRecipes() {
        return craftingRecipes;
    }
}
