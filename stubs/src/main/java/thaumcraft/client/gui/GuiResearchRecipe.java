package thaumcraft.client.gui;

import net.minecraft.client.gui.GuiScreen;

import thaumcraft.api.research.ResearchItem;

/** Stand-in for Thaumcraft 4's GuiResearchRecipe: the research book page screen (not the real class). */
public class GuiResearchRecipe extends GuiScreen {

    private final ResearchItem research;

    public GuiResearchRecipe(ResearchItem research, int page, double x, double y) {
        this.research = research;
    }
}
