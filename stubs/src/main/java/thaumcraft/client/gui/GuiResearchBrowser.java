package thaumcraft.client.gui;

import java.util.ArrayList;
import java.util.HashMap;

import net.minecraft.client.gui.GuiScreen;

/** Stand-in for Thaumcraft 4's GuiResearchBrowser: the completed research per player name (not the real class). */
public class GuiResearchBrowser extends GuiScreen {

    /** Player name -> keys of the research that player has completed. */
    public static HashMap<String, ArrayList<String>> completedResearch = new HashMap<String, ArrayList<String>>();
}
