package net.minecraftforge.event.entity.player;

import java.util.List;

import cpw.mods.fml.common.eventhandler.Event;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/**
 * Stand-in for Forge 1.7.10's ItemTooltipEvent: posted when an item's tooltip is built; handlers
 * edit {@code toolTip} (not the real class). It takes Forge's arguments but keeps only the stack
 * and the lines, which is what the code reads (so it extends Event, not Forge's PlayerEvent).
 */
public class ItemTooltipEvent extends Event {

    public final ItemStack itemStack;
    public final List<String> toolTip;

    public ItemTooltipEvent(ItemStack itemStack, EntityPlayer entityPlayer, List<String> toolTip,
        boolean showAdvancedItemTooltips) {
        this.itemStack = itemStack;
        this.toolTip = toolTip;
    }
}
