/*
 * Maps items and research entries to the Thaumcraft research that gates them, for client tooltips.
 * The constructor calls reload, which fills two tables. One maps infusion, arcane and crucible
 * recipe outputs to their research. The other maps each research entry to its resolved visible and
 * hidden parents. Lookups read only these tables, except completion checks, which query the
 * research browser's completed set for the local player.
 */
package su.ixneren.client.client.thaumcraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;

import su.ixneren.lib.utils.ChatIcon;

import thaumcraft.api.ThaumcraftApi;
import thaumcraft.api.crafting.CrucibleRecipe;
import thaumcraft.api.crafting.IArcaneRecipe;
import thaumcraft.api.crafting.InfusionRecipe;
import thaumcraft.api.research.ResearchCategories;
import thaumcraft.api.research.ResearchCategoryList;
import thaumcraft.api.research.ResearchItem;
import thaumcraft.client.gui.GuiResearchBrowser;

public class ThaumResearchHelper {

    private static ThaumResearchHelper INSTANCE;

    /**
     * Keys are the recipes' own output stacks; getResearch matches them with isItemEqual rather
     * than by map lookup.
     */
    private final Map<ItemStack, ResearchItem> researchForItemStacks = new HashMap<>();
    /**
     * Holds only research with at least one resolvable parent, so a missing key means no known
     * parents and hasParents returns false.
     */
    private final Map<ResearchItem, List<ResearchItem>> researchDependencies = new HashMap<>();
    private final Minecraft mc = Minecraft.getMinecraft();

    public static ThaumResearchHelper getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ThaumResearchHelper();
        }
        return INSTANCE;
    }

    public ThaumResearchHelper() {
        reload();
    }

    public void reload() {
        reloadResearchForItemStacks();
        reloadResearchDependencies();
    }

    public void reloadResearchForItemStacks() {
        // A recipe whose output is not an ItemStack, or whose key fails the checks in
        // addResearchForItemStack, adds nothing. A later recipe with the same output object
        // replaces the earlier entry.
        for (Object recipeObj : ThaumcraftApi.getCraftingRecipes()) {
            if (recipeObj instanceof InfusionRecipe) {
                InfusionRecipe recipe = (InfusionRecipe) recipeObj;
                Object out = recipe.getRecipeOutput();
                if (out instanceof ItemStack) {
                    addResearchForItemStack((ItemStack) out, recipe.getResearch());
                }
            }

            if (recipeObj instanceof IArcaneRecipe) {
                IArcaneRecipe recipe = (IArcaneRecipe) recipeObj;
                addResearchForItemStack(recipe.getRecipeOutput(), recipe.getResearch());
            }

            if (recipeObj instanceof CrucibleRecipe) {
                CrucibleRecipe recipe = (CrucibleRecipe) recipeObj;
                addResearchForItemStack(recipe.getRecipeOutput(), recipe.key);
            }
        }
    }

    public void reloadResearchDependencies() {
        for (ResearchCategoryList category : ResearchCategories.researchCategories.values()) {

            for (ResearchItem research : category.research.values()) {
                List<ResearchItem> dependencies = new ArrayList<>();

                if (research.parents != null)
                    for (String parentId : research.parents) {
                        ResearchItem parent = ResearchCategories.getResearch(parentId);
                        if (parent != null)
                            dependencies.add(parent);
                    }

                if (research.parentsHidden != null)
                    for (String parentId : research.parentsHidden) {
                        ResearchItem parent = ResearchCategories.getResearch(parentId);
                        if (parent != null)
                            dependencies.add(parent);
                    }

                if (dependencies.size() > 0)
                    researchDependencies.put(research, dependencies);
            }
        }
    }

    public ResearchItem getResearch(ItemStack itemStack) {
        // Linear scan over every stored stack. The first stack that isItemEqual matches wins, and
        // null is returned when none matches.
        for (ItemStack stack : researchForItemStacks.keySet()) {
            if (stack != null && stack.isItemEqual(itemStack))
                return researchForItemStacks.get(stack);
        }
        return null;
    }

    public String getResearchName(ResearchItem research, boolean addCategory) {
        if (research == null) return null;
        return research.getName() + (addCategory ? "§f - §e" + ResearchCategories.getCategoryName(research.category) : "");
    }

    public boolean isResearchCompleted(ResearchItem research) {
        // Needs an in-world player and an entry for that player's name in the completed-research
        // map; the result is whether the research key is in that set.
        return GuiResearchBrowser.completedResearch.get(mc.thePlayer.getCommandSenderName()).contains(research.key);
    }

    public ChatIcon getIconIsResearchCompleted(boolean researchCompleted) {
        return researchCompleted ? ChatIcon.TICK : ChatIcon.LOCK;
    }

    public boolean hasParents(ResearchItem research) {
        return researchDependencies.containsKey(research);
    }

    public List<ResearchItem> getParents(ResearchItem research, boolean recursively) {
        if (!hasParents(research)) return new ArrayList<>();
        // Without recursion this is the stored list itself, so changing it changes the table.
        if (!recursively) return researchDependencies.get(research);
        List<ResearchItem> parents = new ArrayList<>();
        parents.addAll(researchDependencies.get(research));
        // Only the direct parents are expanded, but each recursive call returns its own full
        // ancestor list, whose entries are appended once, in order. For A with parents B and C,
        // where B has parent D and C has parents D and E, the result is B, C, D, E.
        int directCount = parents.size();
        for (int i = 0; i < directCount; i++) {
            for (ResearchItem parent : getParents(parents.get(i), recursively)) {
                if (!parents.contains(parent)) {
                    parents.add(parent);
                }
            }
        }
        return parents;
    }

    // Uncompleted research goes to the front of the list
    public List<ResearchItem> sortedParents(List<ResearchItem> parents) {
        List<ResearchItem> sorted = new ArrayList<>();
        for (ResearchItem research : parents) {
            // Inserting each uncompleted entry at index 0 reverses the order of those entries,
            // while completed entries keep theirs: A done, B open, C open gives C, B, A.
            if (!isResearchCompleted(research)) sorted.add(0, research);
            else sorted.add(research);
        }
        return sorted;
    }

    private void addResearchForItemStack(ItemStack out, String key) {
        // Recipes tagged with the generic key "research" are skipped, as are null outputs and keys
        // that name no registered research.
        if (key.equalsIgnoreCase("research")) return;
        if (out == null) return;

        ResearchItem researchItem = ResearchCategories.getResearch(key);
        if (researchItem == null) return;

        researchForItemStacks.put(out, researchItem);
    }
}
