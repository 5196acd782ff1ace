package net.minecraft.client.renderer.texture;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

/**
 * Stand-in for Minecraft 1.7.10's TextureManager: keeps the registered texture objects; binding never
 * fails and draws nothing (not the real class).
 */
public class TextureManager {

    private final Map<ResourceLocation, ITextureObject> mapTextureObjects = new HashMap<ResourceLocation, ITextureObject>();
    private final IResourceManager theResourceManager;

    public TextureManager(IResourceManager resourceManager) {
        this.theResourceManager = resourceManager;
    }

    public void bindTexture(ResourceLocation location) {
    }

    public boolean loadTexture(ResourceLocation location, ITextureObject texture) {
        boolean loaded = true;
        try {
            texture.loadTexture(this.theResourceManager);
        } catch (IOException e) {
            loaded = false;
        }
        synchronized (this.mapTextureObjects) {
            this.mapTextureObjects.put(location, texture);
        }
        return loaded;
    }

    public ITextureObject getTexture(ResourceLocation location) {
        synchronized (this.mapTextureObjects) {
            return this.mapTextureObjects.get(location);
        }
    }
}
