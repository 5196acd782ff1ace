package su.ixneren.client.client.chat.utils;

import net.minecraft.client.renderer.Tessellator;

public class RenderCanvasHelper {

    /**
     * One quad over (x, y)-(x + width, y + height) at depth zLevel with texture coordinates 0..1,
     * so the bound texture is stretched over it. Texture, blend and depth state are left as the
     * caller set them.
     */
    public static void drawTexturedQuadFit(double x, double y, double width, double height, double zLevel) {
        Tessellator tessellator = Tessellator.instance;
        tessellator.startDrawingQuads();
        tessellator.addVertexWithUV(x, y + height, zLevel, 0, 1);
        tessellator.addVertexWithUV(x + width, y + height, zLevel, 1, 1);
        tessellator.addVertexWithUV(x + width, y, zLevel, 1, 0);
        tessellator.addVertexWithUV(x, y, zLevel, 0, 0);
        tessellator.draw();
    }
}
