package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;

/**
 * Stand-in for Minecraft 1.7.10's PositionedSoundRecord: a sound by name; the pitch is not kept
 * (not the real class).
 */
public class PositionedSoundRecord implements ISound {

    private final ResourceLocation location;

    public PositionedSoundRecord(ResourceLocation location, float pitch) {
        this.location = location;
    }

    /** A sound not placed in the world (menus, notifications). */
    public static PositionedSoundRecord func_147674_a(ResourceLocation location, float pitch) {
        return new PositionedSoundRecord(location, pitch);
    }

    @Override
    public ResourceLocation getPositionedSoundLocation() {
        return this.location;
    }
}
