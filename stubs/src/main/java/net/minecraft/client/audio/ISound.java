package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;

/**
 * Stand-in for Minecraft 1.7.10's ISound (not the real interface).
 */
public interface ISound {

    ResourceLocation getPositionedSoundLocation();
}
