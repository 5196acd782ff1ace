// Stand-in (not the real class): see the class comment below.
package su.ixneren.lib.api.notify;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

import ru.sidecrew.sync.rewards.data.items.RewardRarity;

import su.ixneren.lib.api.fonts.CustomFontRenderer;
import su.ixneren.lib.api.fonts.FontTypes;
import su.ixneren.lib.api.fonts.PlaceType;
import su.ixneren.lib.api.gui.utils.RenderUtils;
import su.ixneren.lib.api.gui.utils.ScaleManager;
import su.ixneren.lib.api.notify.icons.IMetaNotifyIcon;
import su.ixneren.lib.utils.data.MetaPair;

/**
 * Stand-in for metalib's MetaNotify (not the real class): a HUD notification card centred on the
 * screen. States: 1 = entry animation, 2 = shown (drawWait), 3 = exit animation. drawContent
 * advances the clock and draws the current state; the entry animation ends in state 2 (initMillis
 * restarts), and the finished exit calls delete() and draws nothing more. What the shown state
 * draws, and when it ends, is the subclass's drawWait (the project's only subclass, the builder's
 * preview, draws the tiles and texts and loops). The stand-in host shows no queued notifications,
 * so addToQueue and delete keep no queue. Animations move the card through GL transforms only, so
 * texts are logged at their unmoved positions.
 */
public class MetaNotify {

    protected int state;
    protected long initMillis;
    protected long currentMillis;
    protected long lastMillis;

    protected NotifyAnimation typeManifestation = new NotifyAnimation(TypeNotifyAnimation.SCALE, 250);
    protected NotifyAnimation typeDisappearance = new NotifyAnimation(TypeNotifyAnimation.TOP, 250);

    protected MetaScaleValue notifyPosY = new MetaScaleValue(100);

    protected boolean drawRays;
    protected float raysRotation;

    protected List<IMetaNotifyIcon> icons = new ArrayList<IMetaNotifyIcon>();
    protected MetaScaleValue cardWidth = new MetaScaleValue(120);
    protected MetaScaleValue cardHeight = new MetaScaleValue(120);
    protected MetaScaleValue cardHeightAdd = new MetaScaleValue(40);
    protected MetaScaleValue cardSpace = new MetaScaleValue(20);
    protected MetaScaleValue interlineSpace = new MetaScaleValue(8);

    protected String title;
    protected MetaScaleValue titleFontSize = new MetaScaleValue(32);
    protected List<String> description;
    protected MetaScaleValue descriptionFontSize = new MetaScaleValue(22);

    protected boolean canHide;
    protected String hideText = "Нажмите, чтобы скрыть";
    protected MetaScaleValue hideTextFontSize = new MetaScaleValue(16);

    protected int lifeTime = 5000;

    public MetaNotify() {
        currentMillis = System.currentTimeMillis();
        lastMillis = currentMillis;
        initMillis = currentMillis;
        typeManifestation.rebuild(currentMillis);
        state = 1;
    }

    public void render() {
        GL11.glPushMatrix();
        drawContent();
        GL11.glPopMatrix();
    }

    public MetaNotify addToQueue() {
        return this;
    }

    protected void delete() {
    }

    protected void drawContent() {
        lastMillis = currentMillis;
        currentMillis = System.currentTimeMillis();
        if (state == 1) {
            float progress = typeManifestation.progress(currentMillis);
            drawAnimated(typeManifestation.type, progress);
            if (progress >= 1f) {
                state = 2;
                initMillis = currentMillis;
            }
        } else if (state == 2) {
            drawWait();
        } else if (state == 3) {
            float progress = typeDisappearance.progress(currentMillis);
            if (progress >= 1f) {
                delete();
                return;
            }
            drawAnimated(typeDisappearance.type, 1f - progress);
        }
    }

    /** Draws the shown state moved by the animation; shown = 1 is in place, 0 is gone. */
    private void drawAnimated(TypeNotifyAnimation type, float shown) {
        GL11.glPushMatrix();
        float away = 1f - shown;
        float y = notifyPosY.get();
        if (type == TypeNotifyAnimation.SCALE) {
            GL11.glTranslatef(ScaleManager.screenCenterX, y, 0);
            GL11.glScalef(shown, shown, 1);
            GL11.glTranslatef(-ScaleManager.screenCenterX, -y, 0);
        } else if (type == TypeNotifyAnimation.TOP) {
            GL11.glTranslatef(0, -away * ScaleManager.screenHeight, 0);
        } else if (type == TypeNotifyAnimation.BOTTOM) {
            GL11.glTranslatef(0, away * ScaleManager.screenHeight, 0);
        } else if (type == TypeNotifyAnimation.LEFT) {
            GL11.glTranslatef(-away * ScaleManager.screenWidth, 0, 0);
        } else if (type == TypeNotifyAnimation.RIGHT) {
            GL11.glTranslatef(away * ScaleManager.screenWidth, 0, 0);
        }
        drawWait();
        GL11.glPopMatrix();
    }

    protected void drawWait() {
    }

    /** The rays behind the card, turned by raysRotation; opacity 0..1. */
    public void drawRays(float opacity) {
        GL11.glPushMatrix();
        GL11.glTranslatef(ScaleManager.screenCenterX, notifyPosY.get(), 0);
        GL11.glRotatef(raysRotation, 0, 0, 1);
        for (int i = 0; i < 8; i++) {
            GL11.glRotatef(45, 0, 0, 1);
            RenderUtils.drawColoredRectWidthHeight(0, -ScaleManager.get(4), ScaleManager.get(400), ScaleManager.get(8),
                Color.WHITE, 0.1f * opacity);
        }
        GL11.glPopMatrix();
    }

    public List<IMetaNotifyIcon> getIcons() {
        return icons;
    }

    /** A strip at the top of the tile. */
    public void drawRarity(RewardRarity rarity, float centerX, float tileTop) {
        float w = cardWidth.get();
        RenderUtils.drawColoredRectWidthHeight(centerX - w / 2, tileTop, w, ScaleManager.get(4), Color.WHITE, 0.8f);
    }

    /** The caption lines under the tile's picture, centred. */
    public void drawName(MetaPair<String, String> name, float centerX, float tileTop) {
        float size = ScaleManager.get(16);
        float y = tileTop + cardHeight.get();
        if (name.first != null) {
            CustomFontRenderer.drawString(FontTypes.minecraftRus, name.first, centerX, y, size, 0xFFFFFF,
                PlaceType.CENTERED);
        }
        if (name.second != null) {
            CustomFontRenderer.drawString(FontTypes.minecraftRus, name.second, centerX, y + size + ScaleManager.get(2),
                size, 0xAAAAAA, PlaceType.CENTERED);
        }
    }

    /**
     * One line centred on the screen at y in a translucent black box with a padding of 8 design
     * pixels; returns the box size.
     */
    public MetaScaledSize drawBoxTextCenter(float y, String text, float fontSize) {
        float pad = ScaleManager.get(8);
        float width = CustomFontRenderer.getStringWidth(FontTypes.minecraftRus, text, fontSize) + pad * 2;
        float height = CustomFontRenderer.getStringHeight(FontTypes.minecraftRus, text, fontSize) + pad * 2;
        RenderUtils.drawColoredRectWidthHeight(ScaleManager.screenCenterX - width / 2, y, width, height, Color.BLACK,
            0.6f);
        CustomFontRenderer.drawString(FontTypes.minecraftRus, text, ScaleManager.screenCenterX, y + pad, fontSize,
            0xFFFFFF, PlaceType.CENTERED);
        return new MetaScaledSize(width, height);
    }

    public int getLifeTime() {
        return lifeTime;
    }

    public MetaNotify setTitle(String title) {
        this.title = title;
        return this;
    }

    public MetaNotify setDescription(List<String> description) {
        this.description = description;
        return this;
    }

    public MetaNotify setCanHide(boolean canHide) {
        this.canHide = canHide;
        return this;
    }

    public MetaNotify setDrawRays(boolean drawRays) {
        this.drawRays = drawRays;
        return this;
    }

    /** Milliseconds; -1 = endless. */
    public MetaNotify setLifeTime(int lifeTime) {
        this.lifeTime = lifeTime;
        return this;
    }

    public MetaNotify setTypeManifestation(TypeNotifyAnimation type) {
        typeManifestation.type = type;
        return this;
    }

    public MetaNotify setTimeManifestation(int ms) {
        typeManifestation.duration = ms;
        return this;
    }

    public MetaNotify setTypeDisappearance(TypeNotifyAnimation type) {
        typeDisappearance.type = type;
        return this;
    }

    public MetaNotify setTimeDisappearance(int ms) {
        typeDisappearance.duration = ms;
        return this;
    }
}
