package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft 1.7.10's NBTTagCompound: named tags, with the string and compound accessors (not the real class). */
public class NBTTagCompound extends NBTBase {

    private final Map<String, NBTBase> tagMap = new HashMap<String, NBTBase>();

    public void setTag(String key, NBTBase tag) {
        this.tagMap.put(key, tag);
    }

    public void setString(String key, String value) {
        this.tagMap.put(key, new NBTTagString(value));
    }

    public boolean hasKey(String key) {
        return this.tagMap.containsKey(key);
    }

    public String getString(String key) {
        NBTBase tag = this.tagMap.get(key);
        return tag instanceof NBTTagString ? ((NBTTagString) tag).func_150285_a_() : "";
    }

    public NBTTagCompound getCompoundTag(String key) {
        NBTBase tag = this.tagMap.get(key);
        return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
    }

    @Override
    public NBTBase copy() {
        NBTTagCompound copy = new NBTTagCompound();
        for (Map.Entry<String, NBTBase> entry : this.tagMap.entrySet()) {
            copy.setTag(entry.getKey(), entry.getValue().copy());
        }
        return copy;
    }
}
