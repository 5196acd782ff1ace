package net.minecraft.client.resources;

import java.io.IOException;

import net.minecraft.util.ResourceLocation;

/**
 * Stand-in for Minecraft 1.7.10's IResourceManager (not the real interface).
 */
public interface IResourceManager {

    IResource getResource(ResourceLocation location) throws IOException;
}
