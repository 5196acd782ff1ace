package thaumcraft.api.research;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Thaumcraft 4's ResearchCategoryList: one research tab, its research by key (not the real class). */
public class ResearchCategoryList {

    public Map<String, ResearchItem> research = new HashMap<String, ResearchItem>();
}
