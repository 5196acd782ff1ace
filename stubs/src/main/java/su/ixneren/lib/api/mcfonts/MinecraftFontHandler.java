package su.ixneren.lib.api.mcfonts;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;

/**
 * Stand-in for metalib's MinecraftFontHandler (not the real class). The bitmap fonts are absent,
 * so every name gives Minecraft's own font renderer (which measures and logs like any other).
 */
public class MinecraftFontHandler {

    private static final MinecraftFontHandler INSTANCE = new MinecraftFontHandler();

    public static MinecraftFontHandler getInstance() {
        return INSTANCE;
    }

    public FontRenderer getFontRenderer(String name) {
        return Minecraft.getMinecraft().fontRenderer;
    }
}
