package net.minecraft.client.renderer;

import java.io.File;
import java.io.IOException;

import net.minecraft.client.renderer.texture.ITextureObject;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

/**
 * Stand-in for Minecraft 1.7.10's ThreadDownloadImageData: a texture from a cached file or a URL;
 * nothing is downloaded or uploaded (not the real class).
 */
public class ThreadDownloadImageData implements ITextureObject {

    public ThreadDownloadImageData(File cacheFile, String imageUrl, ResourceLocation fallback, IImageBuffer imageBuffer) {
    }

    @Override
    public void loadTexture(IResourceManager resourceManager) throws IOException {
    }
}
