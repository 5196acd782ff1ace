package thaumcraft.api.research;

import java.util.LinkedHashMap;

import net.minecraft.util.ResourceLocation;

/** Stand-in for Thaumcraft 4's ResearchCategories: the research tabs by key (not the real class). */
public class ResearchCategories {

    public static LinkedHashMap<String, ResearchCategoryList> researchCategories =
        new LinkedHashMap<String, ResearchCategoryList>();

    /** The category's display name; untranslated here, so the lang key "tc.research_category.KEY". */
    public static String getCategoryName(String key) {
        return "tc.research_category." + key;
    }

    /** The research with this key from any category, or null. */
    public static ResearchItem getResearch(String key) {
        for (ResearchCategoryList list : researchCategories.values()) {
            ResearchItem item = list.research.get(key);
            if (item != null) return item;
        }
        return null;
    }

    /** Thaumcraft's signature; the tab's art is not kept, as nothing draws it here. */
    public static void registerCategory(String key, ResourceLocation icon, ResourceLocation background) {
        if (!researchCategories.containsKey(key)) researchCategories.put(key, new ResearchCategoryList());
    }

    public static void addResearch(ResearchItem item) {
        ResearchCategoryList list = researchCategories.get(item.category);
        if (list != null && !list.research.containsKey(item.key)) list.research.put(item.key, item);
    }
}
