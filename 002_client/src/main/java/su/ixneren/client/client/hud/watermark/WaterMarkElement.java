/*
 * Draws the configured overlay text with a shadow in the bottom-right corner of the screen, 10
 * scaled units from both edges. The text size grows with the element's scale. getX and getY work
 * out the position from the text's measured width and that size, so the corner stays fixed
 * whatever the text is.
 */
package su.ixneren.client.client.hud.watermark;

import java.awt.Color;

import org.lwjgl.opengl.GL11;

import su.ixneren.client.client.config.MetaClientConfig;
import su.ixneren.client.client.hud.element.HudElement;
import su.ixneren.lib.api.fonts.CustomFontRenderer;
import su.ixneren.lib.api.fonts.FontTypes;
import su.ixneren.lib.api.fonts.PlaceType;
import su.ixneren.lib.api.gui.utils.ScaleManager;

public class WaterMarkElement extends HudElement {

    private final String text;

    public WaterMarkElement(String id, String displayName, float x, float y, float width, float height, float translateX, float translateY, float scale, float backgroundOpacity, float contentOpacity, boolean isEnabled) {
        super(id, displayName, x, y, width, height, translateX, translateY, scale, backgroundOpacity, contentOpacity, isEnabled);
        // Read once at construction, so later changes to the config are not picked up by this
        // instance.
        text = MetaClientConfig.getOverlay();
    }

    public static WaterMarkElement of() {
        return new WaterMarkElement("watermark", "§aНазвание проекта", 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 1.0f, true);
    }

    @Override
    public float getX() {
        // Measures the text at its final size, so longer overlay text moves further left instead
        // of running off the screen.
        return (ScaleManager.screenWidth - CustomFontRenderer.getStringWidth(FontTypes.minecraftFive, text, getTextSize())) - ScaleManager.get(10f);
    }

    @Override
    public float getY() {

        return ScaleManager.screenHeight - getTextSize() - ScaleManager.get(10f);
    }

    @Override
    public void drawContent() {

        super.drawContent();

        // Divides out getScale on every axis because getTextSize already multiplies the font size
        // by the scale. This way the scale takes effect only once.
        GL11.glScalef(1f / getScale(), 1f / getScale(), 1f / getScale());
        CustomFontRenderer.drawShadowText(FontTypes.minecraftFive, text, 0, 0, getTextSize(), Color.decode("#FFFFFF").getRGB(), ScaleManager.get(2.5), ScaleManager.get(2.5), PlaceType.DEFAULT, getContentOpacity(), getContentOpacity());
    }

    public float getTextSize() {

        // For example, a scale of 1.5 gives 1.5 times ScaleManager.get(20f).
        return ScaleManager.get(20f) * getScale();
    }
}
