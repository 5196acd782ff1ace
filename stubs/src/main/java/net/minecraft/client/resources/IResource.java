package net.minecraft.client.resources;

import java.io.InputStream;

/**
 * Stand-in for Minecraft 1.7.10's IResource: an opened resource (not the real interface).
 */
public interface IResource {

    InputStream getInputStream();
}
