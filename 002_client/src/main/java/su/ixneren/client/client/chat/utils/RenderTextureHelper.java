/*
 * Draws textured and flat-coloured quads with the Tessellator and loads image files from disk as
 * textures cached by id. drawTextureRect binds a texture and stretches the whole image over a
 * rectangle. drawRect sets up blending for an ARGB colour and turns texturing back on afterwards.
 * Both getExternalTexture variants share customTextures, so whichever loads an id first decides
 * its file.
 */
package su.ixneren.client.client.chat.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.ThreadDownloadImageData;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class RenderTextureHelper {

    public static void drawTextureRect(ResourceLocation texture, float x, float y, float width, float height) {
        Minecraft.getMinecraft().renderEngine.bindTexture(texture);
        Tessellator tessellator = Tessellator.instance;
        tessellator.startDrawingQuads();
        // UVs run from 0 to 1, so the entire texture is stretched over the width by height area.
        tessellator.addVertexWithUV(x + width, y + height, 0.0f, 1.0f, 1.0f);
        tessellator.addVertexWithUV(x + width, y, 0.0f, 1.0f, 0.0f);
        tessellator.addVertexWithUV(x, y, 0.0f, 0.0f, 0.0f);
        tessellator.addVertexWithUV(x, y + height, 0.0f, 0.0f, 1.0f);
        tessellator.draw();
    }

    public static void drawRect(int startX, int startY, int endX, int endY, int color) {
        // Corners are swapped so that start holds the larger value: drawRect(0, 0, 10, 5, c)
        // becomes start (10, 5), end (0, 0), and either corner order draws the same quad.
        if (startX < endX) {
            int temp = startX;
            startX = endX;
            endX = temp;
        }
        if (startY < endY) {
            int temp = startY;
            startY = endY;
            endY = temp;
        }
        // The colour is ARGB; masking after the shift undoes sign extension, so 0x80FF0000 gives
        // alpha 128/255, about 0.5, red 1, green 0 and blue 0.
        float alpha = (color >> 24 & 0xFF) / 255.0F;
        float red = (color >> 16 & 0xFF) / 255.0F;
        float green = (color >> 8 & 0xFF) / 255.0F;
        float blue = (color & 0xFF) / 255.0F;
        Tessellator tessellator = Tessellator.instance;
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        OpenGlHelper.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GL11.glColor4f(red, green, blue, alpha);
        tessellator.startDrawingQuads();
        tessellator.addVertex(startX, endY, 0.0D);
        tessellator.addVertex(endX, endY, 0.0D);
        tessellator.addVertex(endX, startY, 0.0D);
        tessellator.addVertex(startX, startY, 0.0D);
        tessellator.draw();
        // Texturing is re-enabled and blending turned off, whatever the state was before the call.
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_BLEND);
    }

    /**
     * Shared by both loaders; entries are never removed.
     */
    public static HashMap<String, ResourceLocation> customTextures = new HashMap<String, ResourceLocation>();

    public static ResourceLocation getExternalTexture(String id, String fileUrl) {
        // A cached id returns at once, even if fileUrl names a different file from the one first
        // loaded.
        if (customTextures.containsKey(id)) return customTextures.get(id);
        ResourceLocation keyToTexture = new ResourceLocation("id" + id);
        TextureManager texturemanager = Minecraft.getMinecraft().getTextureManager();
        // The path is resolved under './', the working directory, whereas getExternalTexture2 uses
        // fileUrl as given.
        texturemanager.loadTexture(keyToTexture, new ThreadDownloadImageData(new File("./" + fileUrl), null, null, null));
        texturemanager.getTexture(keyToTexture);
        customTextures.put(id, keyToTexture);
        return keyToTexture;
    }

    public static ResourceLocation getExternalTexture2(String id, String fileUrl) {
        if (customTextures.containsKey(id)) return customTextures.get(id);
        ResourceLocation keyToTexture = new ResourceLocation("id" + id);
        TextureManager texturemanager = Minecraft.getMinecraft().getTextureManager();
        texturemanager.loadTexture(keyToTexture, new ThreadDownloadImageData(new File(fileUrl), null, null, null));
        texturemanager.getTexture(keyToTexture);
        customTextures.put(id, keyToTexture);
        return keyToTexture;
    }

    /**
     * Returns bare file names rather than paths; subdirectories are skipped, and a missing folder
     * gives an empty list.
     */
    public static List<String> getAllFileUrlsInFolder(String fileUrl) {
        File folder = new File(fileUrl);
        List<String> listOfUrls = new ArrayList<>();
        if (!folder.exists()) return listOfUrls;
        File[] listOfFiles = folder.listFiles();
        // listFiles returns null when the path is not a directory
        if (listOfFiles == null) return listOfUrls;
        for (int i = 0; i < listOfFiles.length; i++) {
            if (listOfFiles[i].isFile()) listOfUrls.add(listOfFiles[i].getName());
        }
        return listOfUrls;
    }

}
