package net.minecraft.nbt;

/** Stand-in for Minecraft 1.7.10's NBTBase: a tag that can copy itself (not the real class). */
public abstract class NBTBase {

    public abstract NBTBase copy();
}
