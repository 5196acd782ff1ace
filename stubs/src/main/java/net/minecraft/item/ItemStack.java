package net.minecraft.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

/**
 * Stand-in for Minecraft 1.7.10's ItemStack: item, size, damage and tag. Like vanilla it keeps Object's identity
 * equals/hashCode (the project uses stacks as map keys) (not the real class).
 */
public final class ItemStack {

    public int stackSize;

    public NBTTagCompound stackTagCompound;

    private int itemDamage;

    private final Item item;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int stackSize) {
        this(item, stackSize, 0);
    }

    public ItemStack(Item item, int stackSize, int damage) {
        this.item = item;
        this.stackSize = stackSize;
        this.itemDamage = damage;
    }

    public Item getItem() {
        return this.item;
    }

    public int getItemDamage() {
        return this.itemDamage;
    }

    public ItemStack copy() {
        ItemStack copy = new ItemStack(this.item, this.stackSize, this.itemDamage);
        if (this.stackTagCompound != null) {
            copy.stackTagCompound = (NBTTagCompound) this.stackTagCompound.copy();
        }
        return copy;
    }

    public boolean isItemEqual(ItemStack other) {
        return other != null && this.item == other.item && this.itemDamage == other.itemDamage;
    }

    public boolean hasTagCompound() {
        return this.stackTagCompound != null;
    }

    public NBTTagCompound getTagCompound() {
        return this.stackTagCompound;
    }

    /** The custom name from the "display" tag, else the item's untranslated name key (the host loads no language). */
    public String getDisplayName() {
        if (this.stackTagCompound != null && this.stackTagCompound.getCompoundTag("display").hasKey("Name")) {
            return this.stackTagCompound.getCompoundTag("display").getString("Name");
        }
        return this.item.getUnlocalizedName() + ".name";
    }

    /** The display name as the first line, then Forge's ItemTooltipEvent, as vanilla with Forge. */
    public List<String> getTooltip(EntityPlayer player, boolean advanced) {
        List<String> lines = new ArrayList<String>();
        lines.add(this.getDisplayName());
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines, advanced));
        return lines;
    }
}
