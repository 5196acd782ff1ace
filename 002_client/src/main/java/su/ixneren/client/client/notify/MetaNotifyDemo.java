/*
 * A preview notification that the builder screen drives directly: it never queues itself and never
 * deletes itself. It starts in state 2, with its timer set to the current time. The simulate
 * methods restart an animation and switch to state 1 or 3. drawWait lays out the icon tiles,
 * title, description lines and the hide text with its countdown bar. It restarts the timer when
 * the lifetime runs out in state 2, so the preview keeps cycling.
 */
package su.ixneren.client.client.notify;

import java.awt.Color;

import org.lwjgl.opengl.GL11;

import ru.sidecrew.sync.rewards.data.items.RewardRarity;

import su.ixneren.lib.api.gui.utils.RenderUtils;
import su.ixneren.lib.api.gui.utils.ScaleManager;
import su.ixneren.lib.api.notify.MetaNotify;
import su.ixneren.lib.api.notify.MetaScaledSize;
import su.ixneren.lib.api.notify.icons.IMetaNotifyIcon;
import su.ixneren.lib.utils.data.MetaPair;

public class MetaNotifyDemo extends MetaNotify {

    public MetaNotifyDemo() {
        super();
        this.state = 2;
        this.initMillis = this.currentMillis;
    }

    protected void delete() {}

    /**
     * Rebuilds the appearance animation from the current time so it replays from the start.
     */
    public void simulateManifestation() {
        typeManifestation.rebuild(currentMillis);
        state = 1;
    }

    public void simulateDisappearance() {
        typeDisappearance.rebuild(currentMillis);
        state = 3;
    }

    @Override
    public MetaNotify addToQueue() {
        return this;
    }

    protected void drawWait() {

        float y = notifyPosY.get();

        if (drawRays) {
            drawRays(1);
            // Rotation grows by 0.02 per elapsed millisecond and wraps at 360, so it advances 20
            // per second.
            raysRotation = (raysRotation + (currentMillis - lastMillis) * 0.02F) % 360;
        }

        int iconsSize = getIcons().size();

        if (iconsSize > 0) { // есть какие-то иконки

            // Every tile gets the extra height once any single icon has a name with at least one
            // part set.
            boolean needAddHeight = false;

            for (IMetaNotifyIcon icon : getIcons()) {
                if (icon.getName() != null
                    && (icon.getName().first != null || icon.getName().second != null)) {
                    needAddHeight = true;
                    break;
                }
            }

            float tileWidth = this.cardWidth.get(); // ширина плитки
            float tileHeight = this.cardHeight.get() + (needAddHeight ? this.cardHeightAdd.get()
                : 0); // высота плитки
            float tileSpace = this.cardSpace.get(); // отступ между плитками

            // Starts left of the centre by half the total spread. Example: 3 icons, width 100 and
            // space 20, put the first centre 120 left of the screen centre.
            float xCenterTile = ScaleManager.screenCenterX
                - ((iconsSize - 1) * (tileSpace + tileWidth)) / 2;

            for (int i = 0; i < iconsSize; i++) {

                IMetaNotifyIcon icon = getIcons().get(i);
                RewardRarity rarity = icon.getRarity();

                RenderUtils.drawRectangleNoEdges(
                    xCenterTile - tileWidth / 2,
                    y,
                    tileWidth,
                    tileHeight,
                    ScaleManager.get(10),
                    Color.BLACK,
                    0.6F,
                    true);
                icon.drawInto(xCenterTile, y + ScaleManager.get(25)); // рендерим ее контент

                // An icon with no rarity, or with "rarity.none", draws no rarity marker.
                if (rarity != null && !rarity.getId()
                    .equals("rarity.none")) {
                    drawRarity(rarity, xCenterTile, y);
                }

                MetaPair<String, String> name = icon.getName();

                if (name != null) {
                    drawName(name, xCenterTile, y);
                }

                xCenterTile += tileWidth + tileSpace;

            }

            y += tileHeight + this.interlineSpace.get();

        }

        MetaScaledSize metaScaledSize;

        if (this.title != null) {
            metaScaledSize = drawBoxTextCenter(y, this.title, this.titleFontSize.get());
            y += metaScaledSize.height + this.interlineSpace.get();
        }

        if (this.description != null) {
            for (String descriptionLine : this.description) {
                metaScaledSize = drawBoxTextCenter(y, descriptionLine, this.descriptionFontSize.get());
                y += metaScaledSize.height + this.interlineSpace.get();
            }
        }

        if (this.canHide) {
            float width;
            metaScaledSize = drawBoxTextCenter(y, this.hideText, this.hideTextFontSize.get());
            y += metaScaledSize.height;
            if (getLifeTime() != -1) {
                // The bar shrinks with elapsed time. Example: lifetime 5000 and 1000 ms elapsed
                // give 0.8 of the text width, and it is not drawn once the width reaches 0.
                width = metaScaledSize.width * (1 - ((float) (this.currentMillis - this.initMillis)
                    / getLifeTime()));
                if (width > 0) RenderUtils.drawColoredRectWidthHeight(
                    ScaleManager.screenCenterX - (metaScaledSize.width) / 2,
                    y,
                    width,
                    ScaleManager.get(4),
                    Color.WHITE,
                    1);
            }
        }

        // Resets the timer instead of expiring, so an idle preview never leaves state 2.
        if (this.getLifeTime() != -1 && this.currentMillis - this.initMillis > this.getLifeTime()
            && this.state == 2
        ) {
            this.initMillis = this.currentMillis;
        }

    }

    @Override
    public void render() {
        GL11.glPushMatrix();
        drawContent();
        GL11.glPopMatrix();
    }

    public void render(float x, float y) {
        GL11.glPushMatrix();
        // Shifts the whole notification by (x, y), and the surrounding push/pop undoes the shift.
        GL11.glTranslatef(x, y, 0);
        render();
        GL11.glPopMatrix();
    }
}
