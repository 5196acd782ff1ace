/*
 * Tests the item tooltip that tells whether the research behind an item's Thaumcraft recipe is
 * learned, and how research page text is laid out. boot registers research, recipes and a learned
 * set once. It then opens a screen. The tooltip test puts each item in the first hotbar slot,
 * draws a frame and reads the tooltip lines back from the font's draw log. Held keys and wheel
 * events are static state shared across calls, so each block releases what it pressed.
 */
package su.ixneren.client.thaumcraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.registry.GameData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.FontRenderer.Drawn;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

import su.ixneren.client.Game;
import su.ixneren.client.client.thaumcraft.ThaumcraftRenderPageUtils;

import thaumcraft.api.ThaumcraftApi;
import thaumcraft.api.crafting.CrucibleRecipe;
import thaumcraft.api.crafting.InfusionRecipe;
import thaumcraft.api.research.ResearchCategories;
import thaumcraft.api.research.ResearchItem;
import thaumcraft.client.gui.GuiResearchBrowser;
import thaumcraft.client.gui.GuiResearchRecipe;

/** The research tooltip of items (with Thaumcraft loaded) and the research page layout. */
public class ThaumcraftTest {

    /**
     * Prefixes the tooltip puts before a learned (check mark) or unlearned (cross) research line.
     */
    private static final String TICK = "\u2714 ", LOCK = "\u2716 ";
    /**
     * Hint lines for SHIFT, CTRL and ALT, each shown only while its key is not yet held, as the
     * assertions below expect.
     */
    private static final String SHIFT = "§7Удерживайте §bSHIFT, §7чтобы увидеть подробности";
    private static final String CTRL = "§7Удерживайте §bCTRL, §7чтобы увидеть полный список";
    private static final String ALT = "§7Удерживайте §bALT, §7чтобы увидеть название категорий";
    /**
     * Registered at ids 4001 to 4005 by item.
     */
    private static final Item GOLEM = item(1, "golem"), WAND = item(2, "wand"), STONE = item(3, "stone"), BIG = item(4, "big"), ORPHAN = item(5, "orphan");

    @BeforeClass
    public static void boot() {
        // As Thaumcraft fills them: GOLEM needs P1 (done; itself after GP), P2 and hidden H1; BIG needs 20;
        // ORPHAN needs P2 and GONE, which no addon registered.
        Loader.addLoadedMod("Thaumcraft");
        ResearchCategories.registerCategory("ALCHEMY", null, null);
        ResearchCategories.registerCategory("ARTIFICE", null, null);
        // H1 is registered as a hidden parent, yet it is still listed once SHIFT is held.
        new ResearchItem("GOLEM", "ARTIFICE").setParents("P1", "P2").setParentsHidden("H1").registerResearchItem();
        new ResearchItem("P1", "ALCHEMY").setParents("GP").registerResearchItem();
        // Names run "Ba" (i = 0) to "Bt" (i = 19), so the tooltip's order and scroll position can
        // be read from the last letter.
        String[] many = new String[20];
        for (int i = 0; i < many.length; i++) {
            many[i] = "B" + (char) ('a' + i);
            new ResearchItem(many[i], "ALCHEMY").registerResearchItem();
        }
        for (String key : new String[] {"P2", "H1", "GP"}) {
            new ResearchItem(key, "ALCHEMY").registerResearchItem();
        }
        new ResearchItem("BIG", "ALCHEMY").setParents(many).registerResearchItem();
        // GONE is never registered, so this parent has no entry to show.
        new ResearchItem("ORPHAN", "ALCHEMY").setParents("GONE", "P2").registerResearchItem();
        // Each recipe ties an item to a research key. STONE gets none, so its tooltip is only its
        // name.
        ThaumcraftApi.getCraftingRecipes().add(new CrucibleRecipe("GOLEM", new ItemStack(GOLEM)));
        ThaumcraftApi.getCraftingRecipes().add(new InfusionRecipe("P1", new ItemStack(WAND)));
        ThaumcraftApi.getCraftingRecipes().add(new CrucibleRecipe("BIG", new ItemStack(BIG)));
        ThaumcraftApi.getCraftingRecipes().add(new CrucibleRecipe("ORPHAN", new ItemStack(ORPHAN)));
        // Only P1 counts as learned, so WAND (recipe under P1) reads as done and every other key
        // as unlearned.
        GuiResearchBrowser.completedResearch.put("Player", new ArrayList<String>(Arrays.asList("P1")));
        Game.boot();
        Game.mc().enterWorld();
        // Pressing E opens the screen whose hotbar slot tooltip hovers over.
        Game.key(Keyboard.KEY_E, 'e');
    }

    @Test
    public void tooltipTellsWhetherTheResearchIsLearnedAndItsParentsByModifierKeys() {
        assertEquals(Arrays.asList("item.stone.name"), tooltip(STONE));
        assertEquals(Arrays.asList("item.wand.name", "§aОбъект успешно изучен и готов к созданию!", "",
            TICK + "§btc.research_name.P1", "", SHIFT), tooltip(WAND));
        String[] head = {"item.golem.name", "§5Объект ещё не изучен, для его создания", "§5нужно открыть ещё некоторые изучения:", ""};
        assertEquals(lines(head, LOCK + "§btc.research_name.GOLEM", "", SHIFT), tooltip(GOLEM));

        // SHIFT replaces its own hint with the CTRL and ALT hints.
        Keyboard.setKeyDown(Keyboard.KEY_LSHIFT, true);   // the parents, unlearned first
        assertEquals(lines(head, LOCK + "§btc.research_name.GOLEM", LOCK + "§6tc.research_name.H1",
            LOCK + "§6tc.research_name.P2", TICK + "§6tc.research_name.P1", "", CTRL, ALT), tooltip(GOLEM));
        Keyboard.setKeyDown(Keyboard.KEY_LCONTROL, true);   // and their parents
        // GP appears because it is P1's parent, and the CTRL hint drops.
        assertEquals(lines(head, LOCK + "§btc.research_name.GOLEM", LOCK + "§6tc.research_name.GP", LOCK + "§6tc.research_name.H1",
            LOCK + "§6tc.research_name.P2", TICK + "§6tc.research_name.P1", "", ALT), tooltip(GOLEM));
        Keyboard.setKeyDown(Keyboard.KEY_LMENU, true);   // with the categories
        String alchemy = "§f - §etc.research_category.ALCHEMY";
        // With every key held, no hint and no trailing blank line remain.
        assertEquals(lines(head, LOCK + "§btc.research_name.GOLEM§f - §etc.research_category.ARTIFICE",
            LOCK + "§6tc.research_name.GP" + alchemy, LOCK + "§6tc.research_name.H1" + alchemy,
            LOCK + "§6tc.research_name.P2" + alchemy, TICK + "§6tc.research_name.P1" + alchemy), tooltip(GOLEM));
        // SHIFT stays down for the scrolling checks below.
        Keyboard.setKeyDown(Keyboard.KEY_LCONTROL, false);
        Keyboard.setKeyDown(Keyboard.KEY_LMENU, false);

        // 20 parents: 15 shown, the wheel scrolls one down.
        List<String> big = tooltip(BIG);
        // Index 4 is BIG itself, so parents start at 5. They come newest first: Bt at 5 down to Bf
        // at 19, 15 lines. The scroll notice follows at 20.
        assertEquals(LOCK + "§6tc.research_name.Bt", big.get(5));
        assertEquals(LOCK + "§6tc.research_name.Bf", big.get(19));
        assertTrue(big.get(20), big.get(20).startsWith("§8\u21D3 Список изучений слишком большой"));
        // A wheel delta of -120 is one notch down and moves the list by one, so index 5 becomes
        // Bs.
        Mouse.addEvent(0, 0, -1, false, -120);
        assertEquals(LOCK + "§6tc.research_name.Bs", tooltip(BIG).get(5));
        // GONE is skipped, so P2 is ORPHAN's first parent line.
        assertEquals(LOCK + "§6tc.research_name.P2", tooltip(ORPHAN).get(5));
        Keyboard.setKeyDown(Keyboard.KEY_LSHIFT, false);
    }

    @Test
    public void researchPageStacksWrappedTextLinesAndImagesDownward() {
        GuiResearchRecipe gui = new GuiResearchRecipe(ResearchCategories.getResearch("GOLEM"), 0, 0, 0);
        Game.mc().func_147108_a(gui);
        // Clears the log so only the page's own draws are compared.
        FontRenderer.clearLog();
        // Text 4 units a char and a line 8 high; a separator takes 12, the image 32 * 0.5.
        ThaumcraftRenderPageUtils.renderPage("Alpha beta gamma delta epsilon<BR>Zeta<LINE>Eta theta"
            + "<IMG>thaumcraft:textures/misc/page.png:0:0:64:32:0.5</IMG>Iota", 100, 40, 60, gui);
        // A width of 60 at 4 per char fits 15 chars, so "Alpha beta gamma" (16) breaks after
        // "beta". Zeta's line ends at 72, and the separator's 12 puts Eta at 84. That line ends at
        // 92, and the image's 16 puts Iota at 108.
        assertEquals(Arrays.asList("100,40 Alpha beta", "100,48 gamma delta", "100,56 epsilon", "100,64 Zeta",
            "100,84 Eta theta", "100,108 Iota"), drawnPage());
        // Each tag in the order it stands: an image before a separator is drawn, not shown as markup.
        FontRenderer.clearLog();
        ThaumcraftRenderPageUtils.renderPage("Eta<IMG>thaumcraft:textures/misc/page.png:0:0:64:32:0.5</IMG>Iota<LINE>Kappa", 100, 40, 60, gui);
        // Eta ends at 48, the image adds 16 to give Iota at 64, Iota ends at 72, and the
        // separator's 12 puts Kappa at 84.
        assertEquals(Arrays.asList("100,40 Eta", "100,64 Iota", "100,84 Kappa"), drawnPage());
    }

    private static List<String> drawnPage() {
        List<String> drawn = new ArrayList<String>();
        for (Drawn d : FontRenderer.DRAW_LOG) {
            // Formats each draw as "x,y text" so whole pages compare as one list.
            drawn.add(d.screenX + "," + d.screenY + " " + d.text);
        }
        return drawn;
    }

    /** The tooltip drawn while the mouse is over the first hotbar slot (GUI 125,37 + slot 8,142) holding the item. */
    private static List<String> tooltip(Item item) {
        // Replaces slot 0 on each call, so the tooltip always reflects the item just passed.
        Game.mc().field_71439_g.field_71071_by.field_70462_a[0] = new ItemStack(item);
        // 141,187 is the centre of that slot: 125 + 8 + 8 and 37 + 142 + 8.
        Game.frame(141, 187);
        List<String> lines = new ArrayList<String>();
        for (Drawn d : FontRenderer.DRAW_LOG) {
            // Keeps only text drawn 12 px right of the mouse, the tooltip column, which drops
            // other text in the frame.
            if (d.x == 141 + 12) lines.add(d.text);
        }
        return lines;
    }

    private static List<String> lines(String[] head, String... rest) {
        // Copies head into a new list so the shared array stays untouched.
        List<String> lines = new ArrayList<String>(Arrays.asList(head));
        lines.addAll(Arrays.asList(rest));
        return lines;
    }

    private static Item item(int id, String name) {
        // The unlocalized name yields the "item.<name>.name" first line that the assertions
        // expect.
        Item item = new Item().setUnlocalizedName(name);
        // The "thaumcraft:" prefix registers the item under the Thaumcraft mod id.
        GameData.getItemRegistry().add(4000 + id, "thaumcraft:" + name, item);
        return item;
    }
}
