package net.minecraft.init;

import net.minecraft.item.Item;

/** Stand-in for Minecraft 1.7.10's Items: the item constants the project names (not the real class). */
public class Items {

    public static final Item iron_ingot = new Item().setUnlocalizedName("ingotIron");
}
