package net.minecraft.client.renderer;

import org.lwjgl.opengl.GL11;

/**
 * Stand-in for Minecraft 1.7.10's Tessellator: nothing is drawn; it only keeps the drawing state
 * (started or not, vertex count) and fails like vanilla on a wrong start/draw order (not the
 * real class).
 */
public class Tessellator {

    public static final Tessellator instance = new Tessellator();

    private boolean isDrawing;
    private int vertexCount;

    public int draw() {
        if (!this.isDrawing) {
            throw new IllegalStateException("Not tesselating!");
        }
        this.isDrawing = false;
        int count = this.vertexCount;
        this.vertexCount = 0;
        return count;
    }

    public void startDrawingQuads() {
        this.startDrawing(GL11.GL_QUADS);
    }

    public void startDrawing(int mode) {
        if (this.isDrawing) {
            throw new IllegalStateException("Already tesselating!");
        }
        this.isDrawing = true;
        this.vertexCount = 0;
    }

    public void setColorRGBA_F(float red, float green, float blue, float alpha) {
    }

    public void addVertexWithUV(double x, double y, double z, double u, double v) {
        this.addVertex(x, y, z);
    }

    public void addVertex(double x, double y, double z) {
        ++this.vertexCount;
    }
}
