/*
 * Checks that chest screens are replaced according to the window title. Game.openChest opens a
 * chest with a title and items, and the test reads what a frame recorded in
 * RenderItem.DRAWN_STACKS, Gui.RECTS and TextureManager.BOUND. The frame helper clears all three
 * first, so assertions see only the latest frame. Positions are relative to the 176x168 chest
 * panel centred on the screen, as computed by left and top. After each test the screen is closed
 * and the main inventory emptied, so one test's inventory does not leak into the next.
 */
package su.ixneren.client.client.chest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.inventory.GuiChest;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.input.Keyboard;

import su.ixneren.client.Game;
import su.ixneren.client.client.chest.gui.ChestCustomGui;
import su.ixneren.client.client.chest.gui.SkillsChestGui;
import su.ixneren.lib.common.config.MetaLibCommonConfig;
import su.ixneren.lib.handlers.skill.EnumSkill;
import su.ixneren.lib.network.MetaLibNetwork;
import su.ixneren.lib.utils.EnumMetaRarity;

/** Chest screens re-skinned by their title. */
public class ChestScreensTest {

    /**
     * The colour rect() expects as both gradient ends of a hovered slot's highlight rectangle.
     */
    private static final int HOVER = -2130706433;

    @BeforeClass
    public static void boot() {
        // The server has attack disabled; ChestHandler reads the list at pre-init.
        MetaLibCommonConfig.activeSkills = new ArrayList<EnumSkill>(Arrays.asList(EnumSkill.MINING, EnumSkill.TRADING));
        Game.boot();
        Game.mc().enterWorld();
    }

    /** Closes what a test left open (a chest restores its snapshot on closing), then empties the inventory. */
    @After
    public void closeAndEmpty() {
        Game.mc().func_147108_a(null);
        // Closing comes first because closing a chest restores its inventory snapshot, which would
        // otherwise refill the slots just cleared.
        Arrays.fill(Game.mc().field_71439_g.field_71071_by.field_70462_a, null);
    }

    private static int left() {
        // 176 is the panel width; on a 427-wide screen, for example, (427 - 176) / 2 = 125.
        return (Game.screen().field_146294_l - 176) / 2;
    }

    private static int top() {
        return (Game.screen().field_146295_m - 168) / 2;
    }

    /** Draws a frame with the mouse at a position relative to the chest's corner; returns the text drawn. */
    private static String frame(int x, int y) {
        // Cleared so the checks see only what this frame recorded.
        RenderItem.DRAWN_STACKS.clear();
        Gui.RECTS.clear();
        TextureManager.BOUND.clear();
        return Game.frame(left() + x, top() + y);
    }

    private static boolean rect(int l, int t, int r, int b, int topColor, int bottomColor) {
        // Each recorded rect is left, top, right and bottom, then the top and bottom colours; a
        // match needs all six equal.
        for (int[] rect : new ArrayList<int[]>(Gui.RECTS)) {
            if (Arrays.equals(rect, new int[] {l, t, r, b, topColor, bottomColor})) return true;
        }
        return false;
    }

    private static ItemStack kit(String availability) {
        ItemStack stack = new ItemStack(new Item());
        // Availability is stored as an NBT string; null leaves the stack with no tag at all.
        if (availability != null) {
            stack.stackTagCompound = new NBTTagCompound();
            stack.stackTagCompound.setString("availability", availability);
        }
        return stack;
    }

    @Test
    public void plainKeyGivesItsTextureOtherTitlesStayVanilla() {
        // The §6 colour prefix does not stop this title from matching the biome shop skin.
        Game.openChest("§6biomeshop");
        assertSame(ChestCustomGui.class, Game.screen().getClass());
        frame(0, 0);
        assertTrue(TextureManager.BOUND.toString(), TextureManager.BOUND.toString().contains("metaclient:textures/gui/chest/biome_shop.png"));

        Game.openChest("Сундук");
        assertSame(GuiChest.class, Game.screen().getClass());
        frame(0, 0);
        String bound = TextureManager.BOUND.toString();
        assertTrue(bound, bound.contains("minecraft:textures/gui/container/generic_54.png") && !bound.contains("gui/chest/"));
    }

    @Test
    public void warpListShowsItsNumber() {
        Game.openChest("warplistgui_3");
        // The suffix after warplistgui_ is shown as the list number; without a suffix only the
        // bare heading appears.
        assertTrue(frame(0, 0).contains("Список варпов #3"));
        Game.openChest("warplistgui");
        String text = frame(0, 0);
        assertTrue(text.contains("Список варпов") && !text.contains("Список варпов #"));
    }

    @Test
    public void ironIngotsHiddenInGemWorldAndDungeonChests() {
        InventoryPlayer inv = Game.mc().field_71439_g.field_71071_by;
        ItemStack own = new ItemStack(Items.field_151042_j);
        inv.field_70462_a[9] = own;
        for (String title : new String[] {"gem_world", "dungeons_lifter"}) {
            ItemStack ingot = new ItemStack(Items.field_151042_j);
            ItemStack other = new ItemStack(new Item());
            Game.openChest(title, ingot, other);
            // Mouse over the chest's ingot: neither drawn nor highlighted; the rest as usual.
            frame(10, 20);
            List<ItemStack> drawn = new ArrayList<ItemStack>(RenderItem.DRAWN_STACKS);
            assertFalse(title, drawn.contains(ingot));
            assertTrue(title, drawn.contains(other) && drawn.contains(own));
            // Slot 0 spans 8,18 to 24,34 from the panel corner; with no highlight there, the
            // hidden ingot cannot be hovered.
            assertFalse(title, rect(8, 18, 24, 34, HOVER, HOVER));
            // Mouse over the player's own ingot (first row of the main inventory): highlighted.
            frame(10, 87);
            // y 85 is the first row of the main inventory, where slot index 9 sits.
            assertTrue(title, rect(8, 85, 24, 101, HOVER, HOVER));
        }
    }

    @Test
    public void kitsListSlotBackgroundsFollowAvailability() {
        Game.openChest("kits_list", kit("available"), kit("used"), kit(null), kit("playtime"));
        frame(0, 0);
        // Backgrounds are gradients: the checks below expect the second colour at the top and the
        // first at the bottom.
        Color[] common = {EnumMetaRarity.COMMON.getBackgroundColors().getFirst(), EnumMetaRarity.COMMON.getBackgroundColors().getSecond()};
        Color[] epic = {EnumMetaRarity.EPIC.getBackgroundColors().getFirst(), EnumMetaRarity.EPIC.getBackgroundColors().getSecond()};
        int used = Color.decode("#707070").getRGB();
        // Slots are 18 apart from x 8: available gets the common colours, used a flat #707070, and
        // playtime at x 62 the epic colours.
        assertTrue(rect(8, 18, 24, 34, common[1].getRGB(), common[0].getRGB()));
        assertTrue(rect(26, 18, 42, 34, used, used));
        assertTrue(rect(62, 18, 78, 34, epic[1].getRGB(), epic[0].getRGB()));
        // The untagged kit in slot 2, at x 44, must get no rect at all.
        for (int[] rect : new ArrayList<int[]>(Gui.RECTS)) {
            assertFalse("untagged slot got a background", rect[0] == 44 && rect[1] == 18);
        }
    }

    @Test
    public void skillScreensShowLevelsAndXpBar() {
        MetaLibNetwork.receiveData("attack_level", "7", "text");
        MetaLibNetwork.receiveData("mining_level", "12", "text");
        MetaLibNetwork.receiveData("trading_level", "3", "text");
        Game.openChest("skills");
        String text = frame(0, 0);
        assertTrue(TextureManager.BOUND.toString().contains("metaclient:textures/gui/chest/skills_main_no_attack.png"));
        assertTrue(text, text.contains("12 уровень") && text.contains("3 уровень"));
        // attack_level was sent, but attack is not an active skill, so its level of 7 must not
        // appear.
        assertFalse(text, text.contains("7 уровень"));

        MetaLibNetwork.receiveData("mining_level", "5", "text");
        MetaLibNetwork.receiveData("mining_max_level", "10", "text");
        MetaLibNetwork.receiveData("mining_xp", "250", "text");
        MetaLibNetwork.receiveData("mining_max_xp", "1000", "text");
        Game.openChest("skill_mining");
        assertTrue(Game.screen() instanceof SkillsChestGui);
        text = frame(0, 0);
        assertTrue(TextureManager.BOUND.toString().contains("metaclient:textures/gui/chest/skills_mining.png"));
        // With xp 250 of 1000 the test expects exactly four orange tiles, 9 pixels apart from x
        // 18, with levels 4, 5 and 6 labelled around the current level 5.
        int tiles = 0;
        int orange = Color.decode("#F58C00").getRGB();
        for (int[] rect : new ArrayList<int[]>(Gui.RECTS)) {
            if (rect[4] == orange) {
                assertEquals(18 + 9 * tiles, rect[0]);
                tiles++;
            }
        }
        assertEquals(4, tiles);
        assertTrue(text, text.contains("УР. §a4") && text.contains("УР. §a5") && text.contains("УР. §a6"));
    }

    @Test
    public void closingRestoresTheMainInventory() {
        InventoryPlayer inv = Game.mc().field_71439_g.field_71071_by;
        ItemStack first = new ItemStack(Items.field_151042_j, 5);
        ItemStack second = new ItemStack(new Item());
        inv.field_70462_a[0] = first;
        inv.field_70462_a[20] = second;
        Game.openChest("confirmgui");
        // While the screen is open the server moves things around.
        inv.field_70462_a[0] = null;
        inv.field_70462_a[20] = first;
        inv.field_70462_a[7] = new ItemStack(new Item());
        Game.key(Keyboard.KEY_ESCAPE, (char) 0);
        assertNull(Game.screen());
        assertSame(first, inv.field_70462_a[0]);
        assertSame(second, inv.field_70462_a[20]);
        assertNull(inv.field_70462_a[7]);
    }
}
