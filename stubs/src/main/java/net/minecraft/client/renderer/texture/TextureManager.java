// Stand-in (not the real class): see the class comment below.
package net.minecraft.client.renderer.texture;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

/**
 * Stand-in for Minecraft 1.7.10's TextureManager: keeps the registered texture objects; binding never
 * fails and draws nothing, each bound location is recorded in {@link #BOUND} (not the real class).
 */
public class TextureManager {

    /** Host/test hook: every texture location bound, in order. */
    public static final List<ResourceLocation> BOUND = Collections.synchronizedList(new ArrayList<ResourceLocation>());

    private final Map<ResourceLocation, ITextureObject> mapTextureObjects = new HashMap<ResourceLocation, ITextureObject>();
    private final IResourceManager theResourceManager;

    public TextureManager(IResourceManager resourceManager) {
        this.theResourceManager = resourceManager;
    }

    public void bindTexture(ResourceLocation location) {
        BOUND.add(location);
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
