/*
 * Draws a scoreboard panel pinned to the right screen edge. A logo is centred on its top edge, and
 * there is one icon, label and value row per EnumDataElement constant. A second panel below holds
 * one level label and one ten-segment bar per EnumSkill constant. drawContent runs these steps in
 * order. The logo's pixel size is read once in the constructor so drawLogo can keep its
 * proportions. All offsets pass through ScaleManager, so the layout follows the screen scale.
 */
package su.ixneren.client.client.hud.scoreboard;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.InputStream;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

import su.ixneren.client.client.config.MetaClientConfig;
import su.ixneren.client.client.hud.element.HudElement;
import su.ixneren.lib.api.fonts.CustomFontRenderer;
import su.ixneren.lib.api.fonts.FontTypes;
import su.ixneren.lib.api.fonts.PlaceType;
import su.ixneren.lib.api.gui.MetaAsset;
import su.ixneren.lib.api.gui.utils.RenderUtils;
import su.ixneren.lib.api.gui.utils.ScaleManager;
import su.ixneren.lib.handlers.skill.EnumSkill;

public class ScoreBoardHudElement extends HudElement {

    private MetaAsset logo = MetaAsset.of(MetaClientConfig.getMenuLogo());
    /**
     * Set from the image's pixel size in the constructor; they stay 0 if reading the image throws.
     */
    private float logoWidth, logoHeight;
    public ScoreBoardHudElement(String id, String displayName, float x, float y, float width, float height) {
        // Going by HudElement's parameter order, the panel starts untranslated at scale 1, with
        // 0.7 background opacity, full content opacity, and enabled.
        super(id, displayName, x, y, width, height, 0.0f, 0.0f, 1.0f, 0.7F, 1.f, true);

        // Opens the logo through the resource manager only to measure it. Any exception is printed
        // and construction goes on.
        try (InputStream stream = Minecraft.getMinecraft().getResourceManager().getResource(logo.getLocation()).getInputStream()) {
            BufferedImage bufferedLogo = ImageIO.read(stream);
            logoWidth = bufferedLogo.getWidth();
            logoHeight = bufferedLogo.getHeight();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ScoreBoardHudElement of(String id, String displayName, float x, float y, float width, float height) {
        return new ScoreBoardHudElement(id, displayName, x, y, width, height);
    }

    @Override
    public float getX() {
        // Ignores the stored x: subtracting the scaled width from the screen width keeps the panel
        // flush with the right edge.
        return ScaleManager.screenWidth - getWidth() * getScale();
    }

    @Override
    public float getY() {
        // Puts the top of the panel 270 scaled units above the vertical centre of the screen.
        return ScaleManager.screenHeight / 2f - ScaleManager.get(270f);
    }

    @Override
    public void drawContent() {
        super.drawContent();

        // This wide strip, starting 10 units in, and the narrow 10-wide strip below, which is
        // inset 10 units at top and bottom, together give a background with notched left corners.
        RenderUtils.drawColoredRectWidthHeight(ScaleManager.get(10f), 0, getWidth(), getHeight(), Color.BLACK, getBackgroundOpacity());

        RenderUtils.drawColoredRectWidthHeight(0, ScaleManager.get(10f), ScaleManager.get(10f), getHeight() - (ScaleManager.get(10f) * 2f), Color.BLACK, getBackgroundOpacity());

        drawLogo();

        int i = 0;
        for (EnumDataElement element : EnumDataElement.values()) {
            // Rows sit 62 units apart, starting at 30. For example, the sixth row (i=5) starts at
            // 30+5·62 = 340 units.
            drawElement(element, ScaleManager.get(30f), ScaleManager.get(30f) + ScaleManager.get(62f) * i);
            i++;
        }

        // The push/pop pair keeps the 410-unit downward shift local to the skill panel.
        GL11.glPushMatrix();
        {
            GL11.glTranslated(0, ScaleManager.get(410f), 0);
            drawSkills();
        }
        GL11.glPopMatrix();
    }

    public void drawSkills() {
        // Repeats the notched background at a fixed 190-unit height.
        RenderUtils.drawColoredRectWidthHeight(ScaleManager.get(10f), ScaleManager.get(20f), getWidth(), ScaleManager.get(190f), Color.BLACK, getBackgroundOpacity());

        RenderUtils.drawColoredRectWidthHeight(0, ScaleManager.get(30f), ScaleManager.get(10f),ScaleManager.get(190f) - (ScaleManager.get(10f) * 2f), Color.BLACK, getBackgroundOpacity());

        int i = 0;
        for (EnumSkill skill : EnumSkill.values()) {
            drawSkill(skill, ScaleManager.get(30f), ScaleManager.get(35f) + ScaleManager.get(55f) * i);
            i++;
        }
    }

    public void drawLogo() {
        float requiredHeight = ScaleManager.get(41f);
        // Fixes the logo height at 41 scaled units and scales the width by the same factor, so the
        // image's proportions hold. The negative y makes the logo straddle the panel's top edge by
        // half its height.
        float scale = requiredHeight / ScaleManager.get(logoHeight);
        float requiredWidth = ScaleManager.get(logoWidth) * scale;
        RenderUtils.drawRect(
                getWidth() / 2f - (requiredWidth / 2f),
                - requiredHeight / 2f,
                requiredWidth,
                requiredHeight,
                logo
        );
    }

    public void drawElement(EnumDataElement element, float x, float y) {
        RenderUtils.drawRect(
                x,
                y + ScaleManager.get(5f),
                ScaleManager.get(42f),
                ScaleManager.get(42f),
                MetaAsset.of(element.getIconPath())
        );

        CustomFontRenderer.drawString(
                FontTypes.minecraftRus,
                element.getName(),
                 x + ScaleManager.get(57f),
                y + ScaleManager.get(5.5f),
                ScaleManager.get(18f),
                Color.decode("#AAAAAA").getRGB(),
                PlaceType.DEFAULT
        );

        String render = element.getDataPrefix() + element.getDataValue() + element.getDataSuffix();

        CustomFontRenderer.drawStringScaled(
                FontTypes.minecraftRus,
                render,
                 x + ScaleManager.get(57f),
                y + ScaleManager.get(28.5f),
                ScaleManager.get(18f),
                Color.decode("#FFFFFF").getRGB(),
                PlaceType.DEFAULT,
                180f,
                1f
        );
    }

    public void drawSkill(EnumSkill skill, float x, float y) {
        RenderUtils.drawRect(
                x,
                y + ScaleManager.get(5f),
                ScaleManager.get(24f),
                ScaleManager.get(24f),
                MetaAsset.of(skill.getIconPath())
        );

        CustomFontRenderer.drawString(
                FontTypes.minecraftRus,
                skill.getName() + " §f " + skill.getLevel() + " ур.",
                x + ScaleManager.get(34f),
                y + ScaleManager.get(8f),
                ScaleManager.get(18f),
                skill.getColor().getRGB(),
                PlaceType.DEFAULT
        );

        RenderUtils.drawColoredRectWidthHeight(
                x,
                y + ScaleManager.get(34f),
                ScaleManager.get(233f),
                ScaleManager.get(11f),
                Color.BLACK,
                getContentOpacity()
        );

        // The 3 and 36.7 offsets place the segments inside the 11-tall black backing drawn just
        // above.
        drawProgress(x + ScaleManager.get(3f), y + ScaleManager.get(36.7), skill.getLevel(), skill.getXp(), skill.getMaxXp(), skill.getColor());
    }

    public void drawProgress(float x, float y, int level, int currentXp, int maxXp, Color color) {
        // Integer xp is cast to float so the division is fractional. The cast to int then rounds
        // down: at 750 of 1000 xp, progress is 0.75 and 7.5 becomes 7 lit tiles. At level 30 or
        // above all ten tiles light whatever the xp.
        float progress = (float)currentXp / maxXp;
        int tiles = level >= 30 ? 10 : (int) (10 * progress);

        for (int i = 0; i < 10; i++) {

            boolean isUnlocked = i < tiles;
            // Segments are 20 units wide on a 23-unit pitch, so ten span 9·23+20 = 227 units
            // within the 233-wide backing. Unlit ones are white at a fifth of the content opacity.
            RenderUtils.drawColoredRectWidthHeight(
                    x + (i * ScaleManager.get(23f)),
                    y,
                    ScaleManager.get(20f),
                    ScaleManager.get(5f),
                    isUnlocked ? color : Color.WHITE,
                    isUnlocked ? getContentOpacity() : (getContentOpacity() * 0.2f)
            );
        }

    }

}
