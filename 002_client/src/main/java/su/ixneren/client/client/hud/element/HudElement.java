package su.ixneren.client.client.hud.element;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.RenderGameOverlayEvent;

import org.lwjgl.opengl.GL11;

import su.ixneren.lib.api.gui.utils.MinecraftScaleRenderUtils;
import su.ixneren.lib.api.gui.utils.ScaleManager;
import su.ixneren.lib.handlers.options.OptionsHandler;

/**
 * A HUD panel drawn in display pixels. Position, size and translation are kept in design units
 * and converted with ScaleManager; the element is drawn translated to its position and scaled by
 * getScale(), so drawContent works in the element's own coordinates.
 */
public abstract class HudElement {

    /**
     * Option ids, prefixed with the element id, that override the constructor's scale (0.7 - 1.2)
     * and background opacity (0 - 1) when set.
     */
    public static final String SCALE_OPTION = ".scale";
    public static final String BACKGROUND_OPACITY_OPTION = ".backgroundOpacity";

    private static final List<HudElement> ELEMENTS = new ArrayList<>();

    private final String id;
    private final String displayName;
    private final float x, y, width, height;
    private final float translateX, translateY;
    private final float scale;
    private final float backgroundOpacity;
    private final float contentOpacity;
    private final boolean enabled;

    public HudElement(String id, String displayName, float x, float y, float width, float height, float translateX, float translateY, float scale, float backgroundOpacity, float contentOpacity, boolean isEnabled) {
        this.id = id;
        this.displayName = displayName;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.translateX = translateX;
        this.translateY = translateY;
        this.scale = scale;
        this.backgroundOpacity = backgroundOpacity;
        this.contentOpacity = contentOpacity;
        this.enabled = isEnabled;
    }

    /**
     * Adds the element to the ones drawn on the game overlay, once, and returns it.
     */
    public static synchronized <T extends HudElement> T register(T element) {
        if (!ELEMENTS.contains(element)) {
            ELEMENTS.add(element);
        }
        return element;
    }

    public static synchronized List<HudElement> getElements() {
        return Collections.unmodifiableList(new ArrayList<>(ELEMENTS));
    }

    /**
     * Draws every registered element, in registration order, in display pixels.
     */
    public static void renderAll() {
        MinecraftScaleRenderUtils.startDrawing();
        try {
            ScaleManager.update();
            for (HudElement element : getElements()) {
                element.render();
            }
        } finally {
            MinecraftScaleRenderUtils.stopDrawing();
        }
    }

    public void render() {
        if (!isEnabled()) {
            return;
        }
        GL11.glPushMatrix();
        try {
            GL11.glTranslatef(getX() + ScaleManager.get(translateX), getY() + ScaleManager.get(translateY), 0f);
            GL11.glScalef(getScale(), getScale(), getScale());
            drawContent();
        } finally {
            GL11.glPopMatrix();
        }
    }

    /**
     * Sets up the state every element draws with; subclasses draw after calling it.
     */
    public void drawContent() {
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glColor4f(1f, 1f, 1f, 1f);
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public float getX() {
        return ScaleManager.get(x);
    }

    public float getY() {
        return ScaleManager.get(y);
    }

    public float getWidth() {
        return ScaleManager.get(width);
    }

    public float getHeight() {
        return ScaleManager.get(height);
    }

    public float getScale() {
        float value = option(SCALE_OPTION, scale);
        return value > 0 ? value : scale;
    }

    public float getBackgroundOpacity() {
        float value = option(BACKGROUND_OPACITY_OPTION, backgroundOpacity);
        return value <= 1 ? value : backgroundOpacity;
    }

    public float getContentOpacity() {
        return contentOpacity;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * The stored option id + suffix as a float of 0 or more, or fallback when it is unset or not
     * such a number.
     */
    private float option(String suffix, float fallback) {
        String value = OptionsHandler.getOption(id + suffix);
        if (value == null) {
            return fallback;
        }
        try {
            float parsed = Float.parseFloat(value);
            return parsed >= 0 ? parsed : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * Draws the registered elements after the whole vanilla overlay while a world is loaded.
     */
    public static class OverlayRenderer {

        @SubscribeEvent
        public void onRenderOverlay(RenderGameOverlayEvent.Post event) {
            if (event.type != RenderGameOverlayEvent.ElementType.ALL) {
                return;
            }
            if (Minecraft.getMinecraft().theWorld == null) {
                return;
            }
            renderAll();
        }
    }
}
