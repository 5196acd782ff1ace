package net.minecraft.client.renderer;

/**
 * Stand-in for Minecraft 1.7.10's IImageBuffer: post-processing of a downloaded image; no member is
 * used (not the real interface).
 */
public interface IImageBuffer {
}
