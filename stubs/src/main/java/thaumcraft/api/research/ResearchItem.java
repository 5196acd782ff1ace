package thaumcraft.api.research;

/** Stand-in for Thaumcraft 4's ResearchItem: key, category and parents (not the real class). */
public class ResearchItem {

    public final String key;
    public final String category;
    public String[] parents = null;
    public String[] parentsHidden = null;

    public ResearchItem(String key, String category) {
        this.key = key;
        this.category = category;
    }

    public ResearchItem setParents(String... parents) {
        this.parents = parents;
        return this;
    }

    public ResearchItem setParentsHidden(String... parentsHidden) {
        this.parentsHidden = parentsHidden;
        return this;
    }

    /** Adds this research to its category, as Thaumcraft does. */
    public ResearchItem registerResearchItem() {
        ResearchCategories.addResearch(this);
        return this;
    }

    /** The display name; untranslated here, so the lang key "tc.research_name.KEY". */
    public String getName() {
        return "tc.research_name." + key;
    }
}
