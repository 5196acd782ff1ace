package net.minecraft.client.renderer.texture;

import java.io.IOException;

import net.minecraft.client.resources.IResourceManager;

/**
 * Stand-in for Minecraft 1.7.10's ITextureObject (not the real interface).
 */
public interface ITextureObject {

    void loadTexture(IResourceManager resourceManager) throws IOException;
}
