package thaumcraft.client.gui;

import net.minecraft.client.gui.GuiScreen;

import thaumcraft.api.research.ResearchItem;

/** Stand-in for Thaumcraft 4's GuiResearchRecipe: the research book page screen (not the real class). */
public class GuiResearchRecipe extends GuiScreen {

    /** Thaumcraft's signature; the page's research is not kept, as nothing reads it here. */
    public GuiResearchRecipe(ResearchItem research, int page, double x, double y) {
    }
}
