package net.minecraft.client.renderer;

import java.io.File;
import java.io.IOException;

import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

/**
 * Stand-in for Minecraft 1.7.10's ThreadDownloadImageData: a texture from a cached file or a URL;
 * nothing is downloaded or uploaded (not the real class).
 */
public class ThreadDownloadImageData extends AbstractTexture {

    private final File cacheFile;
    private final String imageUrl;
    private final ResourceLocation textureLocation;
    private final IImageBuffer imageBuffer;

    public ThreadDownloadImageData(File cacheFile, String imageUrl, ResourceLocation fallback, IImageBuffer imageBuffer) {
        this.cacheFile = cacheFile;
        this.imageUrl = imageUrl;
        this.textureLocation = fallback;
        this.imageBuffer = imageBuffer;
    }

    @Override
    public void loadTexture(IResourceManager resourceManager) throws IOException {
    }
}
