package thaumcraft.api.research;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

/** Stand-in for Thaumcraft 4's ResearchCategoryList: one research tab (not the real class). */
public class ResearchCategoryList {

    public ResourceLocation icon;
    public ResourceLocation background;
    public Map<String, ResearchItem> research = new HashMap<String, ResearchItem>();

    public ResearchCategoryList(ResourceLocation icon, ResourceLocation background) {
        this.icon = icon;
        this.background = background;
    }
}
