package net.minecraft.nbt;

/** Stand-in for Minecraft 1.7.10's NBTTagString (not the real class). */
public class NBTTagString extends NBTBase {

    private final String data;

    public NBTTagString(String data) {
        this.data = data;
    }

    public String func_150285_a_() {
        return this.data;
    }

    @Override
    public NBTBase copy() {
        return new NBTTagString(this.data);
    }
}
