/*
 * Full-screen notice drawn while the reported client version differs from the one the game started
 * with. Each frame draws the background and then a panel holding an image, fixed text lines, a
 * start-to-current version line and a restart button. A bottom bar with two link buttons follows.
 * Buttons are drawn and hit-tested in the same call. The ButtonRenderUtils helpers report whether
 * the cursor is over a button, and an action fires only when that is paired with isClicked, so
 * clicks are handled during rendering.
 */
package su.ixneren.client.client.versionclient;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.Sys;
import org.lwjgl.opengl.GL11;

import su.ixneren.lib.api.fonts.CustomFontRenderer;
import su.ixneren.lib.api.fonts.FontTypes;
import su.ixneren.lib.api.fonts.PlaceType;
import su.ixneren.lib.api.gui.GuiScreenMeta;
import su.ixneren.lib.api.gui.utils.ButtonRenderUtils;
import su.ixneren.lib.api.gui.utils.RenderUtils;
import su.ixneren.lib.api.gui.utils.ScaleManager;
import su.ixneren.lib.api.notify.MetaScaleValue;
import su.ixneren.lib.handlers.branding.BrandingHandler;

public class OlderClientVersionGUI extends GuiScreenMeta {
    // Consts
    private final static List<String> TEXT = Arrays.asList("§e[§dПодружка§e]§d Эмили:",
        "§7Привет-привет! Уже доступна §aновая версия",
        "§7клиента, нужно §eперезапустить игру§7, чтобы",
        "§7она скачалась §8(автоматически)");

    private final static List<String> TEXT_SOCIAL = Arrays.asList("§7Все подробности публикуются",
        "§7в наших социальных сетях");

    /**
     * Layout sizes are read through get() at draw time. Widths are centred on
     * ScaleManager.screenCenterX.
     */
    private final static MetaScaleValue NOTIFY_WIDTH = new MetaScaleValue(1100);
    private final static MetaScaleValue NOTIFY_HEIGHT = new MetaScaleValue(286);
    private final static MetaScaleValue NOTIFY_Y = new MetaScaleValue(262);
    private final static MetaScaleValue NOTIFY_RECT_EDGE = new MetaScaleValue(10);
    private final static MetaScaleValue NOTIFY_EMILY_SIZE = new MetaScaleValue(266);
    private final static MetaScaleValue NOTIFY_TEXT_LEFT_PADDING = new MetaScaleValue(25);
    private final static MetaScaleValue NOTIFY_TEXT_TOP_PADDING = new MetaScaleValue(25);
    private final static MetaScaleValue RESTART_BUTTON_Y = new MetaScaleValue(561);
    private final static MetaScaleValue RESTART_BUTTON_FONT_SIZE = new MetaScaleValue(30);
    private final static MetaScaleValue RESTART_BUTTON_FONT_PADDING = new MetaScaleValue(25);

    private final static MetaScaleValue SOCIAL_WIDTH = new MetaScaleValue(1046);
    private final static MetaScaleValue SOCIAL_HEIGHT = new MetaScaleValue(112);
    private final static MetaScaleValue SOCIAL_RECT_EDGE = new MetaScaleValue(10);
    private final static MetaScaleValue SOCIAL_TEXT_LEFT_PADDING = new MetaScaleValue(25);
    private final static MetaScaleValue SOCIAL_BOTTOM_PADDING = new MetaScaleValue(10);
    private final static MetaScaleValue SOCIAL_BUTTON_FONT_SIZE = new MetaScaleValue(24);
    private final static MetaScaleValue SOCIAL_BUTTON_TEXT_PADDING = new MetaScaleValue(20);
    private final static MetaScaleValue SOCIAL_BUTTON_RIGHT_PADDING = new MetaScaleValue(15);

    private final static MetaScaleValue TEXT_FONT_SIZE = new MetaScaleValue(32);
    private final static MetaScaleValue TEXT_LINE_SPACING = new MetaScaleValue(1);

    private final static Color RESTART_BUTTON_COLOR_1 = Color.decode("#FFFF55");
    private final static Color RESTART_BUTTON_COLOR_2 = Color.decode("#00AA00");
    private final static Color SOCIAL_DISCORD_BUTTON_COLOR = Color.decode("#404EED");
    private final static Color SOCIAL_VK_BUTTON_COLOR = Color.decode("#0077FF");
    private final static Color RECT_COLOR = Color.decode("#0D0908");

    private final static ResourceLocation LOCATION_EMILY = new ResourceLocation("metaclient", "textures/gui/misc/emily.png");

    @Override
    public void func_73876_c() {
        super.func_73876_c();
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();

        // Replaces the width and height set by super with field_71443_c and field_71440_d of
        // field_146297_k. The drawing code below positions itself from ScaleManager instead.
        this.field_146294_l = this.field_146297_k.field_71443_c;
        this.field_146295_m = this.field_146297_k.field_71440_d;
    }

    @Override
    public void func_73863_a(int mx, int my, float ticks) {
        // The background gets its own matrix push and pop, so any transform it applies does not
        // shift the panels drawn after it.
        GL11.glPushMatrix();
        func_146276_q_();
        GL11.glPopMatrix();

        super.func_73863_a(mx, my, ticks);

        // The notice is drawn first and the social bar second, so the bar is painted over the
        // notice wherever they overlap.
        this.drawNotify();
        this.drawSocial();
    }


    private void drawSocial(){
        // The bar sits SOCIAL_BOTTOM_PADDING above the bottom edge and is centred horizontally.
        float y = ScaleManager.screenHeight - SOCIAL_HEIGHT.get() - SOCIAL_BOTTOM_PADDING.get(),
            x = ScaleManager.screenCenterX - SOCIAL_WIDTH.get() / 2f;
        RenderUtils.drawRectangleNoEdges(x, y, SOCIAL_WIDTH.get(), SOCIAL_HEIGHT.get(), SOCIAL_RECT_EDGE.get(), RECT_COLOR, 1, true);
        // Starting at minus one spacing makes n lines add up to n heights plus n−1 spacings. For
        // two lines of height h and spacing s this gives 2h + s.
        float textsH = -TEXT_LINE_SPACING.get();
        for (String line : TEXT_SOCIAL) {
            textsH += CustomFontRenderer.getStringHeight(FontTypes.minecraftSeven, line, 0, TEXT_FONT_SIZE.get()) + TEXT_LINE_SPACING.get();
        }
        x += SOCIAL_RECT_EDGE.get() + SOCIAL_TEXT_LEFT_PADDING.get();
        // Centres the text block vertically inside the bar, then raises it by
        // ScaleManager.get(4f).
        y += SOCIAL_HEIGHT.get()/2f - textsH / 2f - ScaleManager.get(4f);
        for (String line : TEXT_SOCIAL) {
            CustomFontRenderer.drawString(FontTypes.minecraftSeven, line, x, y, TEXT_FONT_SIZE.get());
            y += CustomFontRenderer.getStringHeight(FontTypes.minecraftSeven, line, 0, TEXT_FONT_SIZE.get()) + TEXT_LINE_SPACING.get();
        }
        // x becomes the bar's inner right edge and y its vertical centre, which are the anchors
        // drawButton expects.
        x = ScaleManager.screenCenterX + SOCIAL_WIDTH.get() / 2f - SOCIAL_BUTTON_RIGHT_PADDING.get() - SOCIAL_RECT_EDGE.get();
        y = ScaleManager.screenHeight - SOCIAL_HEIGHT.get()/2f - SOCIAL_BOTTOM_PADDING.get();
        BtnObj discord = drawButton("   DISCORD   ", x, y, SOCIAL_DISCORD_BUTTON_COLOR,
            SOCIAL_BUTTON_FONT_SIZE.get(), SOCIAL_BUTTON_TEXT_PADDING.get());
        // The second button is placed left of the first, using the width the first call returned.
        x -= discord.w + SOCIAL_BUTTON_RIGHT_PADDING.get();
        BtnObj vk = drawButton("   ВКОНТАКТЕ   ", x, y, SOCIAL_VK_BUTTON_COLOR,
            SOCIAL_BUTTON_FONT_SIZE.get(), SOCIAL_BUTTON_TEXT_PADDING.get());

        // Clicks are checked only after both buttons are drawn. If both report hover, the first
        // link wins.
        if (!isClicked()) return;
        if (discord.isHover) {
            Sys.openURL(BrandingHandler.getProject().getLinkDiscord());
        } else if (vk.isHover){
            Sys.openURL(BrandingHandler.getProject().getLinkVk());
        }
    }

    private void drawNotify(){
        float x = ScaleManager.screenCenterX - NOTIFY_WIDTH.get() / 2f;
        RenderUtils.drawRectangleNoEdges(x, NOTIFY_Y.get(), NOTIFY_WIDTH.get(), NOTIFY_HEIGHT.get(), NOTIFY_RECT_EDGE.get(),
            RECT_COLOR, 1, true);
        // The image is a square of NOTIFY_EMILY_SIZE just inside the panel edge. The text column
        // starts to its right after the left padding.
        x += NOTIFY_RECT_EDGE.get();
        RenderUtils.drawRect(x, NOTIFY_Y.get()  + NOTIFY_RECT_EDGE.get(), NOTIFY_EMILY_SIZE.get(),
            NOTIFY_EMILY_SIZE.get(), LOCATION_EMILY);
        x += NOTIFY_EMILY_SIZE.get() + NOTIFY_TEXT_LEFT_PADDING.get();
        float y = NOTIFY_Y.get() + NOTIFY_TEXT_TOP_PADDING.get() + NOTIFY_RECT_EDGE.get();
        for (String line : TEXT) {
            CustomFontRenderer.drawString(FontTypes.minecraftSeven, line, x, y, TEXT_FONT_SIZE.get());
            y += CustomFontRenderer.getStringHeight(FontTypes.minecraftSeven, line, 0, TEXT_FONT_SIZE.get()) + TEXT_LINE_SPACING.get();
        }
        // Leaves one blank line, measured as the height of "1" plus spacing, before the version
        // line.
        y += (CustomFontRenderer.getStringHeight(FontTypes.minecraftSeven, "1", 0, TEXT_FONT_SIZE.get()) + TEXT_LINE_SPACING.get()) * 1;
        // Shows START_CLIENT_VERSION and CURRENT_CLIENT_VERSION as a before-and-after pair. Either
        // prints as null until updateClientData has set it.
        CustomFontRenderer.drawString(FontTypes.minecraftSeven, String.format("§7Сейчас: §8%s §7→ §7§a%s", ClientVersion.START_CLIENT_VERSION,
            ClientVersion.CURRENT_CLIENT_VERSION), x, y, TEXT_FONT_SIZE.get());

        // The restart call needs both hover on this frame and isClicked. Because &&
        // short-circuits, isClicked is not checked while the cursor is elsewhere.
        if (drawGradientButton("  Перезапустить игру  ", ScaleManager.screenCenterX, RESTART_BUTTON_Y.get(), RESTART_BUTTON_COLOR_1,
            RESTART_BUTTON_COLOR_2, RESTART_BUTTON_FONT_SIZE.get(), RESTART_BUTTON_FONT_PADDING.get()) && isClicked()) {
            Minecraft.func_71410_x().func_71400_g();
        }
    }

    /**
     * Draws a button anchored at its right edge and vertical centre, and returns its hover state
     * and size so the caller can place the next one. For example, text width 100 with padding 20
     * gives width 140 and a left edge of xRight − 140.
     */
    private BtnObj drawButton(String text, float xRight, float centerY, Color color, float fontSize, float padding) {
        BtnObj btnObj = new BtnObj();

        GL11.glPushMatrix();

        final float textW = CustomFontRenderer.getStringWidth(FontTypes.minecraftFive, text, fontSize);
        final float textH = CustomFontRenderer.getStringHeight(FontTypes.minecraftFive, text, 0, fontSize);

        final float buttonW = textW + (padding * 2);
        final float buttonH = textH + (padding * 2);

        btnObj.w = buttonW;
        btnObj.h = buttonH;

        btnObj.isHover = ButtonRenderUtils.drawButton(this, xRight - buttonW, centerY - buttonH/2, buttonW,
                fontSize + (padding * 2), 0, color);

        // The text starts one padding in from the left and is raised by a quarter of its height
        // from the padded top.
        CustomFontRenderer.drawShadowText(FontTypes.minecraftFive, text, xRight - buttonW + padding,
                centerY - buttonH/2 + padding - textH * 0.25f, fontSize, 0xffffff, 0, ScaleManager.get(3f), PlaceType.DEFAULT, 1, 1);

        GL11.glPopMatrix();

        return btnObj;
    }


    /**
     * Unlike drawButton, this button is centred on centerX, uses y as its top edge and returns
     * only the hover flag.
     */
    private boolean drawGradientButton(String text, float centerX, float y, Color color1, Color color2, float fontSize, float padding) {
        GL11.glPushMatrix();

        final float textW = CustomFontRenderer.getStringWidth(FontTypes.minecraftFive, text, fontSize);
        final float textH = CustomFontRenderer.getStringHeight(FontTypes.minecraftFive, text, 0, fontSize);

        final float buttonW = textW + (padding * 2);

        boolean isHover = ButtonRenderUtils.drawGradientButton(this, centerX - buttonW/2, y, buttonW,
            textH + (padding * 2), 0, color1, color2);

        // The text's top offset is the padding divided by 1.4, not the full padding.
        CustomFontRenderer.drawShadowText(FontTypes.minecraftFive, text, centerX - buttonW/2 + padding,
            y + padding/1.4f, fontSize, 0xffffff, 0, ScaleManager.get(3f), PlaceType.DEFAULT, 1, 1);

        GL11.glPopMatrix();

        return isHover;
    }

    /**
     * Result of drawButton: hover flag and drawn size, which the caller uses for hit-testing and
     * placement.
     */
    private static class BtnObj {
        public boolean isHover;
        public float w, h;

        public BtnObj() {
        }
    }

}
