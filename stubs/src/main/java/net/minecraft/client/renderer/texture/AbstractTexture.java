package net.minecraft.client.renderer.texture;

/**
 * Stand-in for Minecraft 1.7.10's AbstractTexture: hands out texture ids; no GL texture exists (not
 * the real class).
 */
public abstract class AbstractTexture implements ITextureObject {

    private static int nextId = 1;

    protected int glTextureId = -1;

    @Override
    public int getGlTextureId() {
        if (this.glTextureId == -1) {
            synchronized (AbstractTexture.class) {
                this.glTextureId = nextId++;
            }
        }
        return this.glTextureId;
    }
}
