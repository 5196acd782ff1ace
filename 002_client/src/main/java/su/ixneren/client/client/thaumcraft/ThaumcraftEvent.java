/*
 * Appends Thaumcraft research details to item tooltips at highest event priority. It shows whether
 * the research that unlocks the hovered item is done and its name, and while SHIFT is held, its
 * parent research with open entries first. CTRL switches the parent list from direct parents to
 * all ancestors, and ALT adds category names. Lists longer than fifteen lines scroll with the
 * mouse wheel, using a static offset that is reset whenever a different ItemStack object is
 * hovered.
 */
package su.ixneren.client.client.thaumcraft;

import cpw.mods.fml.common.eventhandler.EventPriority;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

import org.lwjgl.input.Keyboard;

import su.ixneren.lib.api.mouse.MetaMouse;
import su.ixneren.lib.utils.ChatIcon;

import thaumcraft.api.research.ResearchItem;

public class ThaumcraftEvent {

    private final static String SHIFT_TEXT = "§7Удерживайте §bSHIFT, §7чтобы увидеть подробности";
    private final static String CTRL_TEXT = "§7Удерживайте §bCTRL, §7чтобы увидеть полный список";
    private final static String ALT_TEXT = "§7Удерживайте §bALT, §7чтобы увидеть название категорий";
    private final static int MAX_RENDER_RESEARCH_LINES = 15;

    private static int CURRENT_POS_SCROLL = 0;

    private ItemStack lastItemStack = null;

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onItemTooltip(ItemTooltipEvent event) {
        ItemStack itemStack = event.itemStack;
        if (itemStack == null) return;
        List<String> tooltip = event.toolTip;

        ThaumResearchHelper helper = ThaumResearchHelper.getInstance();
        ResearchItem research = helper.getResearch(itemStack);

        if (research == null) return;

        // Compared by reference, so a new stack object for the same item also resets the offset;
        // the wheel reading taken here is dropped.
        if (lastItemStack != itemStack) {
            MetaMouse.getCurrentWheel();
            CURRENT_POS_SCROLL = 0;
        }

        lastItemStack = itemStack;
        boolean hasParent = helper.hasParents(research);
        boolean isShift = Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT);
        boolean isCtrl = Keyboard.isKeyDown(Keyboard.KEY_LCONTROL) || Keyboard.isKeyDown(Keyboard.KEY_RCONTROL);
        boolean isAlt = Keyboard.isKeyDown(Keyboard.KEY_LMENU) || Keyboard.isKeyDown(Keyboard.KEY_RMENU);

        if (helper.isResearchCompleted(research))
            tooltip.add("§aОбъект успешно изучен и готов к созданию!");
        else {
            tooltip.add("§5Объект ещё не изучен, для его создания");
            tooltip.add("§5нужно открыть ещё некоторые изучения:");
        }

        tooltip.add("");
        tooltip.add(helper.getIconIsResearchCompleted(helper.isResearchCompleted(research)) + " §b" + helper.getResearchName(research, isAlt));

        if (hasParent) {
            if (isShift) {

                List<ResearchItem> parents = helper.sortedParents(helper.getParents(research, isCtrl));
                boolean needScroll = parents.size() > MAX_RENDER_RESEARCH_LINES;

                if (needScroll) {
                    MetaMouse.NEED_SKIP_MOUSE_EVENTS = true;
                    // A positive wheel value gives -1 and a negative one gives +1, so each event
                    // moves one line whatever the wheel magnitude. The clamp keeps the window
                    // inside the list: with 20 parents the offset stays between 0 and 5.
                    int step = Integer.compare(0, MetaMouse.getCurrentWheel());
                    CURRENT_POS_SCROLL = Math.max(0, Math.min(CURRENT_POS_SCROLL + step, parents.size() - MAX_RENDER_RESEARCH_LINES));
                } else {
                    CURRENT_POS_SCROLL = 0;
                }

                for (int i = CURRENT_POS_SCROLL; i < CURRENT_POS_SCROLL + MAX_RENDER_RESEARCH_LINES && i < parents.size(); ++i) {
                    ResearchItem parent = parents.get(i);
                    tooltip.add(helper.getIconIsResearchCompleted(helper.isResearchCompleted(parent)) + " §6" + helper.getResearchName(parent, isAlt));
                }

                if (needScroll) {
                    // An up arrow shows only once the window reaches the last entry; any other
                    // position shows a down arrow.
                    ChatIcon icon = CURRENT_POS_SCROLL == parents.size() - MAX_RENDER_RESEARCH_LINES ? ChatIcon.UP_ARROW2 : ChatIcon.DOWN_ARROW2;
                    tooltip.add(String.format("§8%s Список изучений слишком большой, используйте колёсико мыши для прокрутки %s", icon, icon));
                }

                // A blank separator precedes the hints, which appear only for the keys not held.
                if (!isCtrl || !isAlt)
                    tooltip.add("");

                if (!isCtrl)
                    tooltip.add(CTRL_TEXT);

                if (!isAlt)
                    tooltip.add(ALT_TEXT);

            } else {
                tooltip.add("");
                tooltip.add(SHIFT_TEXT);
            }
        } else {
            // Research without parents has no list to expand, so only the ALT hint is shown.
            tooltip.add("");
            tooltip.add(ALT_TEXT);
        }
    }
}
