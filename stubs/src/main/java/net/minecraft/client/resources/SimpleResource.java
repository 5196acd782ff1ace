package net.minecraft.client.resources;

import java.io.InputStream;

/**
 * Stand-in for Minecraft 1.7.10's SimpleResource: a resource read from an open stream (not the real
 * class).
 */
public class SimpleResource implements IResource {

    private final InputStream inputStream;

    public SimpleResource(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    @Override
    public InputStream getInputStream() {
        return this.inputStream;
    }
}
