package net.minecraft.client.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import net.minecraft.util.ResourceLocation;

/**
 * Stand-in for Minecraft 1.7.10's SimpleReloadableResourceManager: the only resource pack is the
 * class path; a location reads {@code assets/<domain>/<path>}, FileNotFoundException when absent
 * (not the real class).
 */
public class SimpleReloadableResourceManager implements IResourceManager {

    @Override
    public IResource getResource(ResourceLocation location) throws IOException {
        String path = "assets/" + location.getResourceDomain() + "/" + location.getResourcePath();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) loader = SimpleReloadableResourceManager.class.getClassLoader();
        InputStream in = loader.getResourceAsStream(path);
        if (in == null) {
            throw new FileNotFoundException(location.toString());
        }
        return new SimpleResource(in);
    }
}
