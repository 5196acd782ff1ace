/*
 * Computes vanilla's automatic GUI scale; for example, 854x480 gives scale 2 and 427x240.
 */
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

/**
 * Stand-in for Minecraft 1.7.10's ScaledResolution: vanilla's automatic GUI scale (guiScale 0 = as
 * large as keeps at least 320x240) (not the real class).
 */
public class ScaledResolution {

    private int scaledWidth;
    private int scaledHeight;
    private int scaleFactor;

    public ScaledResolution(Minecraft mc, int displayWidth, int displayHeight) {
        this.scaledWidth = displayWidth;
        this.scaledHeight = displayHeight;
        this.scaleFactor = 1;
        int limit = mc.gameSettings.guiScale;
        if (limit == 0) limit = 1000;
        // Unlike vanilla, an odd scale above 1 is not lowered when Unicode text is in use.
        while (this.scaleFactor < limit && this.scaledWidth / (this.scaleFactor + 1) >= 320 && this.scaledHeight / (this.scaleFactor + 1) >= 240) {
            ++this.scaleFactor;
        }
        this.scaledWidth = (int) Math.ceil((double) this.scaledWidth / this.scaleFactor);
        this.scaledHeight = (int) Math.ceil((double) this.scaledHeight / this.scaleFactor);
    }

    public int getScaledWidth() {
        return this.scaledWidth;
    }

    public int getScaledHeight() {
        return this.scaledHeight;
    }



    public int getScaleFactor() {
        return this.scaleFactor;
    }
}
