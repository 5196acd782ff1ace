/*
 * Draws a custom main menu each frame: a parallax background that eases toward the mouse, a logo
 * with a tilted pulsing splash line, a play button with online status, an optional announcement
 * banner, support, settings and exit buttons, and footer text. Vertical positions go through getY,
 * which maps a design coordinate around a 540 midpoint onto the scaled screen center. While
 * ClientVersion.ACTIVE_WORK is set, the play button is disabled unless secretCominationStatus has
 * been moved from 0 to 1 to 2 by clicks on the settings and then the exit button. The static
 * parallax offsets persist across instances, and the draw method keeps
 * AsyncSimpleTexture.ALL_TEXTURES_ASYNC false while it runs.
 */
package su.ixneren.client.client.menu;

import cpw.mods.fml.client.FMLClientHandler;

import java.awt.Color;
import java.time.YearMonth;
import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiMultiplayer;
import net.minecraft.client.gui.GuiOptions;
import net.minecraft.client.gui.GuiSelectWorld;
import net.minecraft.client.multiplayer.ServerList;
import net.minecraft.util.MathHelper;

import org.lwjgl.Sys;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

import su.ixneren.client.Reference;
import su.ixneren.client.client.command.NeiUnlockCommand;
import su.ixneren.client.client.config.MetaClientConfig;
import su.ixneren.client.client.loader.ScreenDisplayer;
import su.ixneren.client.client.utils.DrawUtils;
import su.ixneren.client.client.versionclient.ClientVersion;
import su.ixneren.client.proxy.ClientProxy;
import su.ixneren.lib.api.fonts.CustomFontRenderer;
import su.ixneren.lib.api.fonts.FontTypes;
import su.ixneren.lib.api.fonts.PlaceType;
import su.ixneren.lib.api.gui.GuiScreenMeta;
import su.ixneren.lib.api.gui.MetaAsset;
import su.ixneren.lib.api.gui.utils.RenderUtils;
import su.ixneren.lib.api.gui.utils.ScaleManager;
import su.ixneren.lib.api.notify.MetaScaleValue;
import su.ixneren.lib.api.notify.MetaScaleWH;
import su.ixneren.lib.api.texture.type.AsyncSimpleTexture;
import su.ixneren.lib.handlers.branding.BrandingHandler;

public class MainMenuGUI extends GuiScreenMeta {
    /**
     * Shared generator, used only by the constructor to pick the splash line.
     */
    private static final Random rand = new Random();
    /**
     * Loaded in the init override and read when the play button is clicked, to decide between a
     * direct connect and the server list.
     */
    private final ServerList serverlist = new ServerList(Minecraft.func_71410_x());
    /**
     * Fraction of the remaining distance covered per millisecond of frame time in interpolate.
     */
    private static final float TRANSLATE_WITH_MOUSE_SPEED_FACTOR = 0.004F;
    /**
     * Total parallax travel. The background is drawn this much larger than the area it covers, and
     * the mouse target stays within half of it either way, so no edge is exposed.
     */
    private static final MetaScaleValue TRANSLATE_WITH_MOUSE = new MetaScaleValue(250);
    /**
     * Design-unit sizes read through getW and getH when the bottom-right logo, menu logo and
     * backdrop are drawn.
     */
    private static final MetaScaleWH MOJANG_LOGO = new MetaScaleWH(90, 77);
    public static final MetaScaleWH MENU_LOGO = new MetaScaleWH(1493, 305);
    public static final MetaScaleWH BLACK_VOID = new MetaScaleWH(1200, 800);
    /**
     * Placeholder, replaced in the constructor by a configured splash line.
     */
    private String splashText = "Нет текста";
    /**
     * Static, so a newly opened menu continues from the last eased offset instead of jumping from
     * zero.
     */
    private static float currentMouseOffsetX = 0.0F, currentMouseOffsetY =
        0.0F;

    /**
     * Initialized at construction, so the first frame's diffTime covers all the time since then.
     */
    private long lastTime = System.nanoTime();
    /**
     * Placeholder text shown until the first update copies the pinger's value.
     */
    private String online = "Загрузка...";
    /**
     * 0 at start, 1 after a Ctrl-click on settings during ACTIVE_WORK, 2 after a later Shift-click
     * on exit. Value 2 unlocks the play button, and nothing in this class resets it.
     */
    private int secretCominationStatus = 0;

    public MainMenuGUI() {
        // The list must be non-empty, since Random.nextInt requires a positive bound.
        List<String> splashList = MetaClientConfig.getSplashTexts();
        splashText = splashList.get(rand.nextInt(splashList.size()));
    }

    @Override
    public void func_73876_c() {
        super.func_73876_c();
        // Copies the pinger's current text so drawing reads a local field.
        this.online = ClientProxy.SERVER_PINGER.online;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        super.setHideCrosshair(true);
        // Loads the stored server entries that the play button's direct-connect check reads.
        this.serverlist.func_78853_a();
        // Overwrites field_146294_l and field_146295_m with values from field_146297_k, which the
        // draw code then uses as width and height.
        this.field_146294_l = this.field_146297_k.field_71443_c;
        this.field_146295_m = this.field_146297_k.field_71440_d;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        super.func_73863_a(mouseX, mouseY, partialTicks);
        // Turned off for the whole draw and set back to true at the end. An exception in between
        // would leave it false.
        AsyncSimpleTexture.ALL_TEXTURES_ASYNC = false;
        long currentTime = System.nanoTime();
        // Nanoseconds to milliseconds, the unit interpolate's speed factor expects.
        float diffTime = (currentTime - this.lastTime) / 1000000.0F;
        this.lastTime = currentTime;

        GL11.glPushMatrix();

        // Uses the inherited this.mouseX field, not the parameter. The result runs from -0.5 to
        // 0.5. For example, width 1920 and mouseX 1440 give (1440 - 960) / 960 / 2 = 0.25.
        float wPercent =
            (this.mouseX - (this.field_146294_l / 2.0F)) / (this.field_146294_l / 2.0F) / 2.0F;
        float hPercent =
            (this.mouseY - (this.field_146295_m / 2.0F)) / (this.field_146295_m / 2.0F) / 2.0F;

        float translateWithMouseScale = TRANSLATE_WITH_MOUSE.get();

        // Targets therefore lie within plus or minus half of the travel, for example 0.25 * 250 =
        // 62.5 before scaling.
        float xTargetOffset = translateWithMouseScale * wPercent,
            yTargetOffset = translateWithMouseScale * hPercent;

        currentMouseOffsetX = interpolate(currentMouseOffsetX, xTargetOffset, translateWithMouseScale, diffTime);
        currentMouseOffsetY = interpolate(currentMouseOffsetY, yTargetOffset, translateWithMouseScale, diffTime);

        float widthForRenderBG = this.field_146294_l,
            heightForRenderBG = this.field_146295_m;

        // Cover fit to 16:9. The background is enlarged along one axis until the screen is filled,
        // and the overflow is centered.
        float ratio = (float)this.field_146294_l / this.field_146295_m;

        if (ratio >= 16.0F / 9) {
            // Wide screens keep full width and derive height from it through
            // ScreenDisplayer.RATIO_H_2_W.
            heightForRenderBG =  widthForRenderBG * ScreenDisplayer.RATIO_H_2_W;
        } else {
            // Narrower screens keep full height. For example, 1600x1200 gives width 1200 * 16 / 9
            // ≈ 2133, so about 267 units overflow each side.
            widthForRenderBG = heightForRenderBG * (16.0F / 9);
        }

        // Left edge is minus half the overflow, minus half the travel, minus the current offset.
        // At offset +travel/2 the right edge sits at screen width plus half the overflow, so the
        // screen stays covered at either extreme.
        RenderUtils.drawRect(
            -(Math.max(0, widthForRenderBG - this.field_146294_l) / 2.0F) - (translateWithMouseScale / 2 + currentMouseOffsetX),
            -(Math.max(0, heightForRenderBG - this.field_146295_m) / 2.0F) - (translateWithMouseScale / 2 + currentMouseOffsetY),
            widthForRenderBG + translateWithMouseScale,
            heightForRenderBG + translateWithMouseScale,
            MetaClientConfig.getMainMenuBackgroundParallax()
        );

        // Drawn after the background so the backdrop and logo sit on top of it.
        this.drawLogo();

        int colorTextStartGame, colorTextOnline, color1BtnStartGame, color2BtnStartGame;
        String onlineText;

        // Maintenance look: grey button, grey text and a fixed label replace the online count
        // until the unlock reaches 2.
        if (ClientVersion.ACTIVE_WORK && this.secretCominationStatus != 2) {
            onlineText = "Технические работы";

            colorTextStartGame = 0x888888;
            colorTextOnline = 0x666666;
            color1BtnStartGame = 0x3F3F3F;
            color2BtnStartGame = 0x3F3F3F;
        } else {
            colorTextStartGame = 0xFFFFFF;
            colorTextOnline = 0x000000;
            onlineText = this.online;
            // Color.decode parses the configured strings and throws NumberFormatException if one
            // is malformed.
            color1BtnStartGame = Color.decode(MetaClientConfig.menuPlayButtonColorTop).getRGB();
            color2BtnStartGame = Color.decode(MetaClientConfig.menuPlayButtonColorBottom).getRGB();
        }

        // The button is always drawn. The extra condition only stops clicks from acting while
        // maintenance is active and not unlocked.
        if (DrawUtils.drawGradientButton(
            ScaleManager.screenWidth / 2 - ScaleManager.get(726) / 2,
            getY(453),
            this.field_73735_i,
            this.mouseX,
            this.mouseY,
            this.layer,
            0,
            ScaleManager.get(726),
            ScaleManager.get(166),
            color1BtnStartGame,
            color2BtnStartGame,
            0.6F,
            0.4F
        ) && (!ClientVersion.ACTIVE_WORK || this.secretCominationStatus == 2)) {
            if (this.isClicked()) {
                // Left Shift opens the multiplayer list. Left Ctrl opens world selection only in
                // dev builds or after the NEI unlock. Otherwise the server list decides.
                if (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT)) {
                    this.field_146297_k.func_147108_a(new GuiMultiplayer(this));
                } else if (Keyboard.isKeyDown(Keyboard.KEY_LCONTROL) && (Reference.IS_DEV || NeiUnlockCommand.NEI_DUMP_UNLOCKED)) {
                    this.field_146297_k.func_147108_a(new GuiSelectWorld(this));
                } else {
                    // When func_78856_c returns 1 and entry 0 exists, the client connects straight
                    // to it with GuiMultiplayer as the parent screen. Any other case opens the
                    // list.
                    if (this.serverlist.func_78856_c() == 1 && this.serverlist.func_78850_a(0) != null) {
                        FMLClientHandler.instance().connectToServer(
                            new GuiMultiplayer(this),
                            this.serverlist.func_78850_a(0));
                    } else {
                        this.field_146297_k.func_147108_a(new GuiMultiplayer(this));
                    }
                }
            }
        }

        // Drawn after the button so the label sits over it. y 479 lies inside the button's 453 to
        // 619 span.
        CustomFontRenderer.drawShadowText(
            FontTypes.minecraftFive,
            "НАЧАТЬ ИГРАТЬ",
            this.field_146294_l / 2.0F,
            getY(479),
            ScaleManager.get(54),
            colorTextStartGame,
            ScaleManager.get(0),
            ScaleManager.get(8),
            PlaceType.CENTERED,
            1, 1
        );

        // Shows either the pinger text or the maintenance label chosen above.
        CustomFontRenderer.drawString(
            FontTypes.minecraftFive,
            onlineText,
            this.field_146294_l / 2.0F,
            getY(554),
            ScaleManager.get(24),
            colorTextOnline,
            PlaceType.CENTERED
        );

        // The whole banner, including its click target, exists only when ClientVersion.TEXT is
        // non-empty.
        if (!ClientVersion.TEXT.isEmpty()) {
            int colorBg = 0x100010;

            if (this.isHover(
                ScaleManager.screenWidth / 2 - ScaleManager.get(726) / 2,
                getY(389),
                ScaleManager.get(726),
                ScaleManager.get(64),
                this.layer
            )) {
                // A click inside the hover area opens the Discord link from the project branding.
                if (this.isClicked()) {
                    Sys.openURL(BrandingHandler.getProject().getLinkDiscord());
                }

                // Hover swaps the banner's first color from dark to white.
                colorBg = 0xFFFFFF;
            }

           RenderUtils.drawColoredAndGradientRect(
               ScaleManager.screenWidth / 2 - ScaleManager.get(726) / 2,
               getY(377),
               ScaleManager.get(726),
               ScaleManager.get(76),
               ScaleManager.get(8),
               ScaleManager.get(5),
               colorBg,
               0x100010,
               0xAA00AA,
               0x5555FF,
              1, 1
           );

            // Version text is placed 30 units in from the banner's left edge.
            CustomFontRenderer.drawStringNoColor(
                FontTypes.minecraftSeven,
                ClientVersion.TEXT,
                ScaleManager.screenWidth / 2 - ScaleManager.get(726) / 2 + ScaleManager.get(30),
                getY(403),
                ScaleManager.get(20),
                0x55FFFF,
                PlaceType.DEFAULT
            );

            // The second label is anchored 30 units in from the banner's right edge, using
            // PlaceType.LEFT.
            CustomFontRenderer.drawStringNoColor(
                FontTypes.minecraftSeven,
                "Подробнее в Discord",
                ScaleManager.screenWidth / 2 + ScaleManager.get(726) / 2 - ScaleManager.get(30),
                getY(403),
                ScaleManager.get(20),
                0xFF55FF,
                PlaceType.LEFT
            );
        }

        // Support and settings are two 320-wide buttons, each offset 2.5 units from center,
        // leaving a 5-unit gap between them.
        if (DrawUtils.drawGradientButton(
            ScaleManager.screenWidth / 2 - ScaleManager.get(2.5F) - ScaleManager.get(320),
            getY(624),
            this.field_73735_i,
            this.mouseX,
            this.mouseY,
            this.layer,
            0,
            ScaleManager.get(320),
            ScaleManager.get(97),
            0xFF55FF,
            0xAA00AA
        ) && this.isClicked()) {
            Sys.openURL(BrandingHandler.getProject().getLinkSupport());
        }

        CustomFontRenderer.drawShadowText(
            FontTypes.minecraftFive,
            "ПОДДЕРЖКА",
            ScaleManager.screenWidth / 2 - ScaleManager.get(2.5F) - ScaleManager.get(320) / 2,
            getY(645),
            ScaleManager.get(32),
            0xFFFFFF,
            ScaleManager.get(0),
            ScaleManager.get(5),
            PlaceType.CENTERED,
            1, 1
        );

        if (DrawUtils.drawGradientButton(
            ScaleManager.screenWidth / 2 + ScaleManager.get(2.5F),
            getY(624),
            this.field_73735_i,
            this.mouseX,
            this.mouseY,
            this.layer,
            0,
            ScaleManager.get(320),
            ScaleManager.get(97),
            0xFF55FF,
            0xAA00AA
        ) && this.isClicked()) {
            // First step of the unlock: during maintenance, a Ctrl-click on settings sets status 1
            // instead of opening options.
            if (ClientVersion.ACTIVE_WORK && Keyboard.isKeyDown(Keyboard.KEY_LCONTROL)) {
                this.secretCominationStatus = 1;
            } else {
                this.field_146297_k.func_147108_a(new GuiOptions(this, this.field_146297_k.field_71474_y));
            }
        }

        CustomFontRenderer.drawShadowText(
            FontTypes.minecraftFive,
            "НАСТРОЙКИ",
            ScaleManager.screenWidth / 2 + ScaleManager.get(2.5F) + ScaleManager.get(320) / 2,
            getY(645),
            ScaleManager.get(32),
            0xFFFFFF,
            ScaleManager.get(0),
            ScaleManager.get(5),
            PlaceType.CENTERED,
            1,
            1
        );

        if (DrawUtils.drawGradientButton(
            ScaleManager.screenWidth / 2 - ScaleManager.get(320) / 2,
            getY(726),
            this.field_73735_i,
            this.mouseX,
            this.mouseY,
            this.layer,
            0,
            ScaleManager.get(320),
            ScaleManager.get(97),
            0x3F1515,
            0x3F1515,
            0.3F,
            0.2F
        ) && this.isClicked()) {
            // Second step: a Shift-click on exit while status is 1 sets status 2. Any other click
            // calls func_71400_g.
            if (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) && this.secretCominationStatus == 1) {
                this.secretCominationStatus = 2;
            } else {
                this.field_146297_k.func_71400_g();
            }
        }

        CustomFontRenderer.drawShadowText(
            FontTypes.minecraftFive,
            "ВЫЙТИ",
            ScaleManager.screenWidth / 2,
            getY(748),
            ScaleManager.get(32),
            0xFF5555,
            ScaleManager.get(0),
            ScaleManager.get(5),
            PlaceType.CENTERED,
            1, 1
        );

        // Footer elements are drawn last, above everything else.
        this.drawMojang();
        this.drawClientVersion();

        GL11.glPopMatrix();

        AsyncSimpleTexture.ALL_TEXTURES_ASYNC = true;
    }

    /**
     * Draws the backdrop image centered on screen, then the configured logo at design y 88, then
     * the splash line in its own pushed matrix so the rotation and scale stay local.
     */
    private void drawLogo() {
        RenderUtils.drawRect(
            ScaleManager.screenCenterX - BLACK_VOID.getW() / 2,
            ScaleManager.screenCenterY - BLACK_VOID.getH() / 2,
            BLACK_VOID.getW(),
            BLACK_VOID.getH(),
            MetaAsset.of("metaclient", "textures/gui/main_menu/void.png")
        );

        RenderUtils.drawRect(
            ScaleManager.screenCenterX - MENU_LOGO.getW() / 2,
            getY(88),
            MENU_LOGO.getW(),
            MENU_LOGO.getH(),
            MetaClientConfig.getMainMenuLogo()
        );

        GL11.glPushMatrix();
        GL11.glTranslatef(
            ScaleManager.screenWidth / 2 + ScaleManager.get(425),
            this.getY(280),
            0
        );
        // The rotation and scale apply around the translated point, so the text pulses in place at
        // a -25 degree tilt.
        GL11.glRotatef(-25.0F, 0.0F, 0.0F, 1.0F);
        // Time modulo 1000 ms maps to a phase from 0 to 2π, so the pulse repeats every second. The
        // MathHelper result is scaled by 0.1 and subtracted from 1.
        float pulseScale =
            1.0F - MathHelper.func_76135_e(
                MathHelper.func_76126_a(
                    (Minecraft.func_71386_F() % 1000L) / 1000.0F * (float) Math.PI * 2.0F
                ) * 0.1F
            );
        GL11.glScalef(pulseScale, pulseScale, pulseScale);
        // A dark copy offset by (4, 5) is drawn first as a shadow, and the bright copy at the
        // origin covers it.
        CustomFontRenderer.drawString(
            FontTypes.minecraftRus,
            this.splashText,
            ScaleManager.get(4),
            ScaleManager.get(5),
            ScaleManager.get(32),
            0x3F3F15,
            PlaceType.CENTERED
        );
        CustomFontRenderer.drawString(
            FontTypes.minecraftRus,
            this.splashText,
            0,
            0,
            ScaleManager.get(32),
            0xFFFF55,
            PlaceType.CENTERED
        );
        GL11.glPopMatrix();
    }

    /**
     * Places the logo image 20 units from the right and 17 from the bottom, then stacks two text
     * lines upward just left of it.
     */
    private static void drawMojang() {
        float x, y;

        x = ScaleManager.screenWidth -
            ScaleManager.get(20f) - MOJANG_LOGO.getW();

        y = ScaleManager.screenHeight -
            ScaleManager.get(17f) - MOJANG_LOGO.getH();

        RenderUtils.drawRect(
            x,
            y,
            MOJANG_LOGO.getW(),
            MOJANG_LOGO.getH(),
            MetaAsset.of("metaclient", "textures/gui/main_menu/mojang.png")
        );

        x -= ScaleManager.get(14f);
        y = ScaleManager.screenHeight - ScaleManager.get(20f);

        y += -MainMenuGUI.drawFooterTextOverY(
            "§fСервер и сборка от §bNordvale",
            x,
            y,
            PlaceType.LEFT
        ) -
            ScaleManager.get(4f);

        MainMenuGUI.drawFooterTextOverY(
            "§f© §cMojang AB§f, " + YearMonth.now().getYear(),
            x,
            y,
            PlaceType.LEFT
        );
    }

    private static void drawClientVersion() {
        // Nothing is drawn when the version string is null or empty.
        if (ClientVersion.CURRENT_CLIENT_VERSION == null ||
            ClientVersion.CURRENT_CLIENT_VERSION.isEmpty()) return;

        drawFooterTextOverY(
            "§fКлиент: §a" + ClientVersion.CURRENT_CLIENT_VERSION,
            ScaleManager.get(20),
            ScaleManager.screenHeight - ScaleManager.get(20),
            PlaceType.DEFAULT);
    }

    /**
     * Draws text whose top is height above y, so y acts as the bottom edge. It returns that height
     * so callers can stack lines upward.
     */
    private static float drawFooterTextOverY(
        String text,
        float x,
        float y,
        PlaceType placeType) {
        float height =
            CustomFontRenderer.getStringHeight(
                FontTypes.minecraftRus,
                text,
                ScaleManager.get(24)
            );

        CustomFontRenderer.drawShadowText(
            FontTypes.minecraftRus,
            text,
            x,
            y - height,
            ScaleManager.get(24),
            0x000000,
            ScaleManager.get(3),
            ScaleManager.get(3),
            placeType
        );

        return height;
    }


    /**
     * Converts a 1080-tall design coordinate to screen space around the center. For example,
     * getY(540) is the center itself and getY(88) is ScaleManager.get(452) above it.
     */
    public static float getY(float pos) {
        return ScaleManager.screenCenterY - ScaleManager.get(540 - pos);
    }

    /**
     * Eases current toward target with a step proportional to the remaining distance and to frame
     * time in milliseconds. Example: distance 100 and a 16 ms frame give a step of 100 * 0.004 *
     * 16 = 6.4. In either direction the result never passes target.
     */
    private static float interpolate(float current, float target, float limitOffset, float diffTime) {
        float diff = target - current;
        float speed = Math.abs(diff) * TRANSLATE_WITH_MOUSE_SPEED_FACTOR * diffTime;

        // After a long pause, such as the first frame, diffTime is large and speed can exceed the
        // distance. The clamp then lands exactly on target, and a zero diff returns current
        // unchanged.
        if (diff > 0) {
            current = Math.min(target, current + speed);
        } else if (diff < 0) {
            current = Math.max(target, current - speed);
        }

        return current;
    }
}
