/*
 * Adds a research status block to item tooltips for any stack that ThaumResearchHelper maps to a
 * research. The block is a completed or not-yet-completed message, the research's own name and,
 * while SHIFT is held, its parent researches. The CTRL state is passed to the helper's getParents
 * and the ALT state to getResearchName. A parent list longer than the line limit scrolls with the
 * mouse wheel, and each item's scroll position is kept in stackCursors from one tooltip event to
 * the next. The handler subscribes at highest priority.
 */
package su.ixneren.client.client.thaumcraft;

import cpw.mods.fml.common.eventhandler.EventPriority;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.registry.GameData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

import org.lwjgl.input.Keyboard;

import su.ixneren.lib.api.mouse.MetaMouse;
import su.ixneren.lib.utils.ChatIcon;

import thaumcraft.api.research.ResearchItem;

public class ThaumcraftEvent {
    private static final String SHIFT_TEXT = EnumChatFormatting.GRAY + "Удерживайте " + EnumChatFormatting.AQUA + "SHIFT, " + EnumChatFormatting.GRAY + "чтобы увидеть подробности";
    private static final String CTRL_TEXT = EnumChatFormatting.GRAY + "Удерживайте " + EnumChatFormatting.AQUA + "CTRL, " + EnumChatFormatting.GRAY + "чтобы увидеть полный список";
    private static final String ALT_TEXT = EnumChatFormatting.GRAY + "Удерживайте " + EnumChatFormatting.AQUA + "ALT, " + EnumChatFormatting.GRAY + "чтобы увидеть название категорий";
    /**
     * Most parent lines shown at once; a longer parent list switches to wheel scrolling.
     */
    private static final int MAX_RENDER_RESEARCH_LINES = 15;

    /**
     * Scroll offset of the parent list, keyed by the packed item id and damage from
     * combineItemStackToInteger; entries stay for the life of this handler instance.
     */
    private final Map<Integer, Integer> stackCursors = new HashMap<>();

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onItemTooltip(ItemTooltipEvent event) {
        ItemStack itemStack = event.itemStack;
        if (itemStack == null) return;

        List<String> tooltip = event.toolTip;

        ThaumResearchHelper helper = ThaumResearchHelper.getInstance();

        ResearchItem research = helper.getResearch(itemStack);
        if (research == null) return;

        int itemId = combineItemStackToInteger(itemStack);
        // An item that has never scrolled starts at the top of its list.
        int cursor = stackCursors.getOrDefault(itemId, 0);
        boolean hasParent = helper.hasParents(research);

        boolean isShift = Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT);
        boolean isCtrl = Keyboard.isKeyDown(Keyboard.KEY_LCONTROL) || Keyboard.isKeyDown(Keyboard.KEY_RCONTROL);
        boolean isAlt = Keyboard.isKeyDown(Keyboard.KEY_LMENU) || Keyboard.isKeyDown(Keyboard.KEY_RMENU);

        boolean researchCompleted = helper.isResearchCompleted(research);

        if (researchCompleted)
            tooltip.add(EnumChatFormatting.GREEN + "Объект успешно изучен и готов к созданию!");
        else {
            tooltip.add(EnumChatFormatting.DARK_PURPLE + "Объект ещё не изучен, для его создания");
            tooltip.add(EnumChatFormatting.DARK_PURPLE + "нужно открыть ещё некоторые изучения:");
        }
        tooltip.add("");

        // The research's own line, prefixed with an icon chosen by its completion state.
        tooltip.add(helper.getIconIsResearchCompleted(researchCompleted) + " " + EnumChatFormatting.AQUA + helper.getResearchName(research, isAlt));

        if (hasParent) {
            if (isShift) {
                List<ResearchItem> parents = helper.sortedParents(helper.getParents(research, isCtrl));
                boolean needScroll = parents.size() > MAX_RENDER_RESEARCH_LINES;
                if (needScroll) {
                    // The flag is set only while a scrollable list is shown; nothing in this
                    // handler clears it.
                    MetaMouse.NEED_SKIP_MOUSE_EVENTS = true;
                    // Integer.compare(0, wheel) is -1 for a positive wheel value, +1 for a
                    // negative one and 0 for none, so each event moves at most one line whatever
                    // the wheel magnitude. The result is clamped to 0..size-15; with 20 parents, a
                    // cursor of 5 scrolled down stays 5.
                    cursor = Math.max(0, Math.min(cursor + Integer.compare(0, MetaMouse.getCurrentWheel()), parents.size() - MAX_RENDER_RESEARCH_LINES));
                    stackCursors.put(itemId, cursor);
                } else if (cursor != 0) {
                    cursor = 0;
                    stackCursors.put(itemId, cursor);
                }
                // Shows up to 15 entries from the cursor; the size check stops early when fewer
                // remain.
                for (int i = cursor; i < cursor + MAX_RENDER_RESEARCH_LINES && i < parents.size(); i++) { // if elements count < max render lines
                    ResearchItem parent = parents.get(i);
                    tooltip.add(helper.getIconIsResearchCompleted(helper.isResearchCompleted(parent)) + " " + EnumChatFormatting.GOLD + helper.getResearchName(parent, isAlt));
                }
                if (needScroll) {
                    // At the bottom end the hint shows up arrows, otherwise down arrows.
                    ChatIcon icon = cursor == parents.size() - MAX_RENDER_RESEARCH_LINES ? ChatIcon.UP_ARROW2 : ChatIcon.DOWN_ARROW2;
                    tooltip.add(String.format(EnumChatFormatting.DARK_GRAY + "%s Список изучений слишком большой, используйте колёсико мыши для прокрутки %s", icon, icon));
                }

                // The blank separator is added only when at least one of the two hints below
                // follows it.
                if (!isCtrl || !isAlt)
                    tooltip.add("");

                if (!isCtrl) {
                    tooltip.add(CTRL_TEXT);
                }
                if (!isAlt) {
                    tooltip.add(ALT_TEXT);
                }
            } else {
                tooltip.add("");
                tooltip.add(SHIFT_TEXT);
            }
        } else {
            tooltip.add("");
            tooltip.add(ALT_TEXT);
        }
    }

    /**
     * Packs the registry id into the low 16 bits and the func_77960_j value into the high 16 bits;
     * for id 300 and value 2 the key is 300 | (2 << 16) = 131372.
     */
    private static int combineItemStackToInteger(ItemStack stack) {
        return (GameData.getItemRegistry().getId(stack.func_77973_b()) & 0xFFFF)
                | ((stack.func_77960_j() & 0xFFFF) << 16);
    }

}
