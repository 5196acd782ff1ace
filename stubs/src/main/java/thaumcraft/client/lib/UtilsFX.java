package thaumcraft.client.lib;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

/** Stand-in for Thaumcraft 4's UtilsFX (not the real class). */
public class UtilsFX {

    /** Binds a texture of the "thaumcraft" domain. */
    public static void bindTexture(String texture) {
        Minecraft.getMinecraft().renderEngine.bindTexture(new ResourceLocation("thaumcraft", texture));
    }
}
