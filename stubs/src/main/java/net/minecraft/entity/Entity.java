package net.minecraft.entity;

import java.util.UUID;

/** Stand-in for Minecraft 1.7.10's Entity: the dead flag and a random UUID per entity (not the real class). */
public abstract class Entity {

    public boolean isDead;

    protected UUID entityUniqueID = UUID.randomUUID();

    public UUID getUniqueID() {
        return this.entityUniqueID;
    }
}
