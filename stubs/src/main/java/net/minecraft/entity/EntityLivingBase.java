package net.minecraft.entity;

import java.util.Collection;
import java.util.HashMap;

/** Stand-in for Minecraft 1.7.10's EntityLivingBase: the active potion effects (none in the host) (not the real class). */
public abstract class EntityLivingBase extends Entity {

    protected final HashMap<Integer, Object> activePotionsMap = new HashMap<Integer, Object>();

    public Collection getActivePotionEffects() {
        return this.activePotionsMap.values();
    }
}
