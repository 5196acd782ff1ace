package net.minecraft.item;

/** Stand-in for Minecraft 1.7.10's Item: only its unlocalized name (not the real class). */
public class Item {

    private String unlocalizedName;

    public Item setUnlocalizedName(String name) {
        this.unlocalizedName = name;
        return this;
    }

    public String getUnlocalizedName() {
        return "item." + this.unlocalizedName;
    }
}
