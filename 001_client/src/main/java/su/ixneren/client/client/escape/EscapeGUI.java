/*
 * Draws an overlay screen over a darkened backdrop with a "return to game" button and a two-row
 * grid of action cards read from the client config. Unless the screen was built with isMenu set,
 * it also draws a row of two link buttons and an exit button, plus a playtime rewards panel when
 * that feature is enabled in config. Each draw pass syncs play time first, then draws the parts in
 * a fixed order with any modal pane last so it sits on top. Every button is hit-tested through
 * DrawUtils.drawGradientButton using the inherited mouseX, mouseY and layer, and acts only when
 * isClicked() also holds. The layer value is reset to 0 whenever no modal pane is open.
 */
package su.ixneren.client.client.escape;

import java.awt.Color;
import java.util.ArrayList;

import net.minecraft.client.Minecraft;

import org.lwjgl.Sys;
import org.lwjgl.opengl.GL11;

import su.ixneren.client.client.config.ClientConfigs;
import su.ixneren.client.client.config.ConfigEscapeButtons;
import su.ixneren.client.client.config.MetaClientConfig;
import su.ixneren.client.client.menu.MainMenuGUI;
import su.ixneren.client.client.rewards.PlayTimeRewards;
import su.ixneren.client.client.utils.DrawUtils;
import su.ixneren.lib.api.animations.FloatingAlpha;
import su.ixneren.lib.api.fonts.CustomFontRenderer;
import su.ixneren.lib.api.fonts.FontTypes;
import su.ixneren.lib.api.fonts.PlaceType;
import su.ixneren.lib.api.gui.GuiScreenMeta;
import su.ixneren.lib.api.gui.MetaAsset;
import su.ixneren.lib.api.gui.utils.RenderUtils;
import su.ixneren.lib.api.gui.utils.ScaleManager;
import su.ixneren.lib.handlers.branding.BrandingHandler;
import su.ixneren.lib.handlers.currency.CurrencyHandler;
import su.ixneren.lib.handlers.data.ClientDataHandler;
import su.ixneren.lib.handlers.data.FormatUtils;
import su.ixneren.lib.utils.ColorUtils;
import su.ixneren.lib.utils.NameUtils;
import su.ixneren.lib.utils.ScrollHelper;

public class EscapeGUI extends GuiScreenMeta {
    private static final ScrollHelper scroll = new ScrollHelper.Horizontal();
    /**
     * Fixed at construction; when true, the bottom button row and the rewards panel are skipped
     * and the back button moves down to the row they would occupy.
     */
    private final boolean isMenu;

    /**
     * Default form used for the full layout, with isMenu false.
     */
    public EscapeGUI() {
        this.isMenu = false;
    }

    public void func_73876_c() {
        super.func_73876_c();
    }

    public void func_73866_w_() {
        super.func_73866_w_();
        // Prints each client data entry's id and processed info to standard output, once per call
        // of this method.
        ClientDataHandler.data.values().forEach((data) -> {
            System.out.println(data.getId() + ":" + data.getProcessedInfo());
        });
        super.setHideCrosshair(true);
        field_146294_l = field_146297_k.field_71443_c;
        field_146295_m = field_146297_k.field_71440_d;
        float elementWidth = ScaleManager.get(480.0f);
        float startX = field_146294_l - ScaleManager.get(50.0f) - elementWidth;
        float startY = ScaleManager.get(23.0f);
    }

    public void func_73863_a(int x, int y, float ticks) {
        super.func_73863_a(x, y, ticks);
        // Synced before any drawing so the progress bar and countdowns below read current values
        // in the same frame.
        PlayTimeRewards.syncPlayTime();
        GL11.glPushMatrix();
        {
            this.drawBackground();
            // The Y value is in unscaled units and is scaled inside drawBackButton: 833 is the
            // bottom button row's Y, used only in menu mode where that row is not drawn, otherwise
            // 240.
            this.drawBackButton(isMenu ? 833f : 240F);
            this.drawActionButtons();
            if (!isMenu) {
                this.drawBottomButtons();
                if (MetaClientConfig.playTimeRewardsEnabled) this.drawPlaytimeRewards();
            }


            // Drawn last so the modal pane renders above every button; when none is open, layer
            // drops back to 0 so buttons compare against the base layer again.
            this.drawModal();
        }
        GL11.glPopMatrix();
    }

    private void drawModal() {
        if (this.getCurrentModalPane() != null) {
            this.getCurrentModalPane().draw(mouseX, mouseY, true);
        } else layer = 0;

    }

    /**
     * Lays out three equal buttons of scaled width w=296, 5 units apart, centred on the screen:
     * left starts at centre-1.5w-5, middle at centre-w/2, right at centre+w/2+5. Each label is
     * centred on its button, e.g. left label at centre-w-5, right at centre+w+5.
     */
    private void drawBottomButtons() {
        // КНОПКА ВКОНТАКТЕ
        if (DrawUtils.drawGradientButton(
                ScaleManager.screenWidth / 2f - ScaleManager.get(296f) * 1.5f - ScaleManager.get(5f),
                ScaleManager.get(833f),
                field_73735_i,
                mouseX, mouseY,
                layer, 0,
                ScaleManager.get(296f), ScaleManager.get(86f),
                Color.decode("#0077FF").getRGB(),
                Color.decode("#0077FF").getRGB(),
                0.4f,
                0.3f
        ) && isClicked()) {
            Sys.openURL(BrandingHandler.getProject().getLinkVk());
        }
        CustomFontRenderer.drawString(FontTypes.minecraftFive, "ВКонтакте",
                ScaleManager.screenWidth / 2f - ScaleManager.get(5f) - ScaleManager.get(296f),
                ScaleManager.get(859f),
                ScaleManager.get(24f), Color.WHITE.getRGB(),
                PlaceType.CENTERED);

        // КНОПКА ДИСКОРДА
        if (DrawUtils.drawGradientButton(
                ScaleManager.screenWidth / 2f - ScaleManager.get(296f) / 2f,
                ScaleManager.get(833f),
                field_73735_i,
                mouseX, mouseY,
                layer, 0,
                ScaleManager.get(296f), ScaleManager.get(86f),
                Color.decode("#404EED").getRGB(),
                Color.decode("#404EED").getRGB(),
                0.4f,
                0.3f
        ) && isClicked()) {
            Sys.openURL(BrandingHandler.getProject().getLinkDiscord());
        }
        CustomFontRenderer.drawString(FontTypes.minecraftFive, "DISCORD",
                ScaleManager.screenWidth / 2f,
                ScaleManager.get(859f),
                ScaleManager.get(24f), Color.WHITE.getRGB(),
                PlaceType.CENTERED);

        // КНОПКА ВИХОД В МЕНЮ
        if (DrawUtils.drawGradientButton(
                ScaleManager.screenWidth / 2f + ScaleManager.get(296f) / 2f + ScaleManager.get(5f),
                ScaleManager.get(833f),
                field_73735_i,
                mouseX, mouseY,
                layer, 0,
                ScaleManager.get(296f), ScaleManager.get(86f),
                Color.decode("#3F1515").getRGB(),
                Color.decode("#3F1515").getRGB(),
                0.3f,
                0.2f
        ) && isClicked()) {
            // Exit runs three calls in order: one on the current world, one passing null, and only
            // then opening the main menu screen.
            field_146297_k.field_71441_e.func_72882_A();
            field_146297_k.func_71403_a(null);
            field_146297_k.func_147108_a(new MainMenuGUI());
        }
        CustomFontRenderer.drawString(FontTypes.minecraftFive, "Выйти в меню",
                ScaleManager.screenWidth / 2f + ScaleManager.get(5f) + ScaleManager.get(296f),
                ScaleManager.get(859f),
                ScaleManager.get(24f), Color.decode("#FF5555").getRGB(),
                PlaceType.CENTERED);
    }

    /**
     * Dims the whole screen with black at 0.7 opacity; the five-argument overload further down is
     * a separate method for reward slots.
     */
    private void drawBackground() {
        RenderUtils.drawColoredRect(
                0f,
                0f,
                field_146294_l,
                field_146295_m,
                Color.BLACK,
                0.7f
        );
    }

    /**
     * buttonHeight is an unscaled Y; the button is 466 by 96 units, centred horizontally, and its
     * label sits 25 units below that Y.
     */
    private void drawBackButton(float buttonHeight) {
        if (DrawUtils.drawGradientButton(
                ScaleManager.screenWidth / 2f - ScaleManager.get(466f) / 2f,
                ScaleManager.get(buttonHeight),
                field_73735_i,
                mouseX, mouseY,
                layer, 0,
                ScaleManager.get(466f), ScaleManager.get(96f),
                Color.decode("#C5EC41").getRGB(),
                Color.decode("#00AA00").getRGB(),
                0.6f,
                0.4f
        ) && isClicked()) {
            // When the player flag checked here is set, one extra call is made on the player
            // before the screen is closed by passing null.
            if (field_146297_k.field_71439_g.field_70128_L) {
                field_146297_k.field_71439_g.func_71004_bE();
            }

            Minecraft.func_71410_x().func_147108_a(null);
        }
        CustomFontRenderer.drawString(FontTypes.minecraftFive, "ВЕРНУТЬСЯ В ИГРУ",
                ScaleManager.screenWidth / 2f,
                ScaleManager.get(buttonHeight + 25f),
                ScaleManager.get(32f), Color.WHITE.getRGB(),
                PlaceType.CENTERED);
    }

    /**
     * The 528 by 183 panel is anchored 30 units from the right edge and 23 from the top; every
     * child position below is an offset from startX and startY.
     */
    public void drawPlaytimeRewards() {
        float elementWidth = ScaleManager.get(528f);
        float startX = field_146294_l - ScaleManager.get(30f) - elementWidth;
        float startY = ScaleManager.get(23f);


        RenderUtils.drawRect(
                startX,
                startY,
                ScaleManager.get(528f),
                ScaleManager.get(183f),
                MetaAsset.of("metaclient", "textures/gui/escape/rewards/background.png")
        );

        // Both times are divided by 1000 before formatting, so they are handled as milliseconds
        // and shown as seconds.
        long timeLeft = PlayTimeRewards.getCurrentRewardTime();
        long timeToReset = PlayTimeRewards.getResetTime();

        drawProgressBar(
                startX + ScaleManager.get(26f),
                startY + ScaleManager.get(52f),
                ScaleManager.get(476f),
                ScaleManager.get(12f)
        );

        // Three status cases, checked in order: all rewards done, the current reward's time
        // reached (timeLeft at or below zero, text pulsing in alpha), or a countdown.
        if (PlayTimeRewards.rewardsCompleted()) {
            CustomFontRenderer.drawString(FontTypes.minecraftRus, "Все награды получены", startX + ScaleManager.get(528f) / 2, startY + ScaleManager.get(26f),
                    ScaleManager.get(16f), Color.decode("#FF55FF").getRGB(), PlaceType.CENTERED);
        } else if (timeLeft <= 0) {
            CustomFontRenderer.drawString(FontTypes.minecraftRus, "Ожидание награды...", startX + ScaleManager.get(528f) / 2, startY + ScaleManager.get(26f),
                    ScaleManager.get(16f), ColorUtils.setOpacity(Color.decode("#E4FF04").getRGB(), (int) (FloatingAlpha.getFloating() * 255.0D)), PlaceType.CENTERED);
        } else {
            CustomFontRenderer.drawString(FontTypes.minecraftRus, "До награды за онлайн: §d" + FormatUtils.timeConverterFull(timeLeft / 1000), startX + ScaleManager.get(26f), startY + ScaleManager.get(26f),
                    ScaleManager.get(16f), Color.decode("#55FFFF").getRGB(), PlaceType.DEFAULT);
        }


        // Slots are placed left to right with a 5-unit gap: 26, then 26+127.11+5=158.11, then
        // about 290.23. The 211.77-wide case slot ends at 502, which matches the progress bar's
        // right edge, 26+476.
        drawCurrencyReward(
                startX + ScaleManager.get(26f),
                startY + ScaleManager.get(74f),
                15,
                1,
                0
        );

        drawCurrencyReward(
                startX + ScaleManager.get(158.11),
                startY + ScaleManager.get(74f),
                20,
                2,
                1
        );

        drawCaseReward(
                startX + ScaleManager.get(290.23),
                startY + ScaleManager.get(74f),
                "Железный кейс",
                3,
                2
        );

        // A reset time at or below zero shows a waiting message instead of a countdown.
        if (timeToReset <= 0) {
            CustomFontRenderer.drawString(FontTypes.minecraftRus, "Ожидается обновление наград...", startX + ScaleManager.get(528f) / 2, startY + ScaleManager.get(141f),
                    ScaleManager.get(16f), Color.decode("#555555").getRGB(), PlaceType.CENTERED);
        } else {
            CustomFontRenderer.drawString(FontTypes.minecraftRus, "Награды обновятся через: §d" + FormatUtils.timeConverterFull(timeToReset / 1000), startX + ScaleManager.get(528f) / 2, startY + ScaleManager.get(141f),
                    ScaleManager.get(16f), Color.decode("#AAAAAA").getRGB(), PlaceType.CENTERED);
        }
    }

    /**
     * Draws a dark track, then a fill inset 3 units on every side. With barWidth 476 the inner
     * width is 470, so a fraction of 0.5 fills 235 units.
     */
    public void drawProgressBar(float startX, float startY, float barWidth, float barHeight) {
        RenderUtils.drawColoredRectWidthHeight(
                startX,
                startY,
                barWidth,
                barHeight,
                Color.decode("#2A2A2A"),
                1f
        );

        // Once all rewards are completed the bar is forced full, whatever the current reward
        // percent returns.
        double playtimeFraction = PlayTimeRewards.rewardsCompleted() ? 1f : PlayTimeRewards.getCurrentRewardPercent();

        RenderUtils.drawColoredRectWidthHeight(
                startX + ScaleManager.get(3f),
                startY + ScaleManager.get(3f),
                (float) ((barWidth - ScaleManager.get(6f)) * playtimeFraction),
                barHeight - ScaleManager.get(6f),
                Color.decode("#FF55FF"),
                1f
        );
    }

    /**
     * The currency icon is 32 units wide at x+6.56, so both text lines start at x+43.56, to its
     * right. The currency name form is chosen from gemAmount and lowercased.
     */
    public void drawCurrencyReward(float startX, float startY, int gemAmount, int hoursToComplete, int id) {
        this.drawBackground(startX, startY, ScaleManager.get(127.11), ScaleManager.get(57f), id);
        CustomFontRenderer.drawString(FontTypes.minecraftRus, gemAmount + " " + CurrencyHandler.getGemCurrency().getCorrectName(gemAmount).toLowerCase(), startX + ScaleManager.get(43.56), startY + ScaleManager.get(12f),
                ScaleManager.get(14f), CurrencyHandler.getGemCurrency().getCurrencyColor().getRGB(), PlaceType.DEFAULT);
        CustomFontRenderer.drawString(FontTypes.minecraftRus, hoursToComplete + " " + getHoursName(hoursToComplete), startX + ScaleManager.get(43.56), startY + ScaleManager.get(31f),
                ScaleManager.get(14f), Color.decode("#AAAAAA").getRGB(), PlaceType.DEFAULT);

        CurrencyHandler.getGemCurrency().drawIcon(startX + ScaleManager.get(6.56), startY + ScaleManager.get(12.5), ScaleManager.get(32f), this, 0);
    }

    /**
     * Same slot layout as drawCurrencyReward but 211.77 wide, with a 45.77 by 33 case image at
     * 12,12 and the text starting at x+67.77.
     */
    public void drawCaseReward(float startX, float startY, String caseName, int hoursToComplete, int id) {
        this.drawBackground(startX, startY, ScaleManager.get(211.77), ScaleManager.get(57f), id);
        CustomFontRenderer.drawString(FontTypes.minecraftRus, caseName, startX + ScaleManager.get(67.77), startY + ScaleManager.get(12f),
                ScaleManager.get(14f), Color.decode("#55FFFF").getRGB(), PlaceType.DEFAULT);
        CustomFontRenderer.drawString(FontTypes.minecraftRus, hoursToComplete + " " + getHoursName(hoursToComplete), startX + ScaleManager.get(67.77), startY + ScaleManager.get(31f),
                ScaleManager.get(14f), Color.decode("#AAAAAA").getRGB(), PlaceType.DEFAULT);

        RenderUtils.drawRect(
                startX + ScaleManager.get(12f),
                startY + ScaleManager.get(12f),
                ScaleManager.get(45.77f),
                ScaleManager.get(33f),
                MetaAsset.of("metaclient", "textures/gui/escape/rewards/case.png")
        );
    }

    // Received rewards are tinted green, the one in progress pink, later ones stay untinted
    public void drawBackground(float startX, float startY, float sizeX, float sizeY, int rewardId) {
        // For example, with current id 1, slot 0 is green, slot 1 pink and slot 2 untinted. Once
        // all rewards are completed, every slot is green regardless of id.
        int currentReward = PlayTimeRewards.getCurrentRewardId();
        if (PlayTimeRewards.rewardsCompleted() || rewardId < currentReward) {
            RenderUtils.drawColoredRectWidthHeight(
                    startX,
                    startY,
                    sizeX,
                    sizeY,
                    Color.decode("#55FF55"),
                    0.2f
            );
        } else if (currentReward == rewardId) {
            RenderUtils.drawColoredRectWidthHeight(
                    startX,
                    startY,
                    sizeX,
                    sizeY,
                    Color.decode("#FF55FF"),
                    0.2f
            );
        }
    }

    /**
     * Picks one of three noun forms for the count, so each slot's hour label agrees with its
     * number.
     */
    public String getHoursName(int hoursToComplete) {
        return NameUtils.getCorrectName(hoursToComplete, "час", "часа", "часов");
    }

    /**
     * Splits the configured buttons into two rows of ceil(n/2) cards, centred as a block. For n=5
     * there are 3 per row, a total width of 3*196+2*5=598, the first row holding 3 cards and the
     * second 2 cards aligned to the left.
     */
    public void drawActionButtons() {
        float spaceBetweenHorizontal = ScaleManager.get(5f);
        float spaceBetweenVertical = ScaleManager.get(4f);
        float cardWidth = ScaleManager.get(196F);
        float cardHeight = ScaleManager.get(236F);

        // The button list is re-read from config data on every draw, so config changes appear
        // without reopening the screen.
        ArrayList<EscapeButton> buttons = (ArrayList) ((ConfigEscapeButtons) ClientConfigs.CLIENT_ESCAPE_BUTTONS.getData()).getButtons();
        int buttonsInRow = (int) Math.ceil(buttons.size() / 2F);

        // With zero buttons, buttonsInRow is 0 and the loops draw nothing, so the negative total
        // width this yields is never used.
        float totalWidth = cardWidth * buttonsInRow + spaceBetweenHorizontal * (buttonsInRow - 1);

        float startY = ScaleManager.get(343f);
        float startX = ScaleManager.screenWidth / 2f - totalWidth / 2f;

        float iconSize = ScaleManager.get(96f);

        int count = 0;
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < buttonsInRow; j++) {
                // Fills cells row by row; when n is odd, the last cell of the second row is
                // skipped.
                if (count >= buttons.size()) continue;
                EscapeButton button = buttons.get(count);

                float buttonX = startX + (cardWidth + spaceBetweenHorizontal) * j;
                float buttonY = startY + (spaceBetweenVertical + cardHeight) * i;
                if (DrawUtils.drawGradientButton(
                        buttonX,
                        buttonY,
                        field_73735_i,
                        mouseX, mouseY,
                        layer, 0,
                        cardWidth, cardHeight,
                        Color.decode("#AAAAAA").getRGB(),
                        Color.decode("#555555").getRGB()
                ) && isClicked()) {
                    // The action receives this screen, so it can act on the screen that invoked
                    // it.
                    button.performAction(this);
                }
                RenderUtils.drawRect(
                        buttonX + cardWidth / 2f - iconSize / 2f,
                        buttonY + ScaleManager.get(54f),
                        iconSize,
                        iconSize,
                        button.getIconLocation()
                );

                CustomFontRenderer.drawString(
                        FontTypes.minecraftFive,
                        button.getDisplayName(),
                        buttonX + cardWidth / 2f,
                        buttonY + ScaleManager.get(170f),
                        ScaleManager.get(20f),
                        Color.WHITE.getRGB(),
                        PlaceType.CENTERED
                );
                count++;
            }
        }
    }

    /**
     * Returns true unconditionally.
     */
    public boolean func_73868_f() {
        return true;
    }

    /**
     * Passing true gives the reduced layout: back button at the bottom row's Y, with no link or
     * exit buttons and no rewards panel.
     */
    public EscapeGUI(boolean isMenu) {
        this.isMenu = isMenu;
    }


}
