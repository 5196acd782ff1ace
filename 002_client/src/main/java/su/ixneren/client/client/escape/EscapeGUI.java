/*
 * Draws the pause menu each frame and handles its clicks inline: DrawUtils.drawGradientButton
 * reports hover, and isClicked then triggers the action during the same draw pass. A frame shows a
 * dimmed backdrop, a return button, a row of three link and exit buttons and a two-row grid of
 * configurable EscapeButton cards. When MetaClientConfig enables it, a playtime rewards panel fed
 * by PlayTimeRewards is drawn as well. Sizes and positions go through ScaleManager, and an open
 * modal pane is drawn last, over everything else.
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
    @Override
    public void updateScreen() {
        super.updateScreen();
    }

    @Override
    public void initGui() {
        super.initGui();
        // Prints each data entry's id and processed value to standard output every time the screen
        // initialises.
        ClientDataHandler.data.values().forEach(data -> System.out.println(data.getId() + ":" + data.getProcessedInfo()));
        super.setHideCrosshair(true);

        // Replaces width and height with raw display pixel sizes, which the full-screen backdrop
        // and the right-edge anchoring of the rewards panel then use.
        this.width = this.mc.displayWidth;
        this.height = this.mc.displayHeight;

        float elementWidth = ScaleManager.get(480);
        float startX = this.width - ScaleManager.get(50) - elementWidth;
        float startY = ScaleManager.get(23);
    }

    @Override
    public void drawScreen(int x, int y, float ticks) {
        super.drawScreen(x, y, ticks);
        // Playtime is synced every frame before anything reads it, so the countdown and progress
        // bar below show current values.
        PlayTimeRewards.syncPlayTime();
        GL11.glPushMatrix();
            RenderUtils.drawColoredRect(0, 0, this.width, this.height, Color.BLACK, 0.7f);

            if (DrawUtils.drawGradientButton(ScaleManager.screenWidth / 2f - ScaleManager.get(466f) / 2f, ScaleManager.get(240f), zLevel, mouseX, mouseY, layer, 0, ScaleManager.get(466f), ScaleManager.get(96), Color.decode("#C5EC41").getRGB(), Color.decode("#00AA00").getRGB(), 0.6f, 0.4f)) {
                if (isClicked()) {
                    // A dead player is respawned before displayGuiScreen(null) closes the menu.
                    if (mc.thePlayer.isDead) {
                        mc.thePlayer.respawnPlayer();
                    }
                    Minecraft.getMinecraft().displayGuiScreen(null);
                }
            }
            CustomFontRenderer.drawString(FontTypes.minecraftFive, "ВЕРНУТЬСЯ В ИГРУ", ScaleManager.screenWidth / 2f, ScaleManager.get(265f), ScaleManager.get(32), Color.WHITE.getRGB(), PlaceType.CENTERED);

            // The three bottom buttons are 296 wide with gaps of 5. The left one spans centre
            // minus 449 to minus 153, the middle one centre plus or minus 148, and the right one
            // plus 153 to plus 449, all in ScaleManager units.
            if (DrawUtils.drawGradientButton(ScaleManager.screenWidth / 2f - (ScaleManager.get(296f) * 1.5f) - ScaleManager.get(5), ScaleManager.get(833f), zLevel, mouseX, mouseY, layer, 0, ScaleManager.get(296), ScaleManager.get(86), Color.decode("#0077FF").getRGB(), Color.decode("#0077FF").getRGB(), 0.4f, 0.3f)) {
                if (isClicked()) {
                    Sys.openURL(BrandingHandler.getProject().getLinkVk());
                }
            }
            // The label sits at the left button's centre, screen centre minus 296 minus 5, and 26
            // units below the button's top.
            CustomFontRenderer.drawString(FontTypes.minecraftFive, "ВКонтакте", ScaleManager.screenWidth / 2f - ScaleManager.get(5) - ScaleManager.get(296f), ScaleManager.get(859f), ScaleManager.get(24), Color.WHITE.getRGB(), PlaceType.CENTERED);

            if (DrawUtils.drawGradientButton(ScaleManager.screenWidth / 2f - ScaleManager.get(296f) / 2f, ScaleManager.get(833f), zLevel, mouseX, mouseY, layer, 0, ScaleManager.get(296), ScaleManager.get(86), Color.decode("#404EED").getRGB(), Color.decode("#404EED").getRGB(), 0.4f, 0.3f)) {
                if (isClicked()) {
                    Sys.openURL(BrandingHandler.getProject().getLinkDiscord());
                }
            }
            CustomFontRenderer.drawString(FontTypes.minecraftFive, "DISCORD", ScaleManager.screenWidth / 2f, ScaleManager.get(859), ScaleManager.get(24), Color.WHITE.getRGB(), PlaceType.CENTERED);

            if (DrawUtils.drawGradientButton(ScaleManager.screenWidth / 2f + ScaleManager.get(296f) / 2f + ScaleManager.get(5), ScaleManager.get(833f), zLevel, mouseX, mouseY, layer, 0, ScaleManager.get(296), ScaleManager.get(86), Color.decode("#3F1515").getRGB(), Color.decode("#3F1515").getRGB(), 0.3f, 0.2f)) {
                if (isClicked()) {
                    // The quitting packet is sent through the current world before loadWorld(null)
                    // unloads it, and only after that is the main menu shown.
                    mc.theWorld.sendQuittingDisconnectingPacket();
                    mc.loadWorld(null);
                    mc.displayGuiScreen(new MainMenuGUI());
                }
            }
            CustomFontRenderer.drawString(FontTypes.minecraftFive, "Выйти в меню", ScaleManager.screenWidth / 2f + ScaleManager.get(5) + ScaleManager.get(296f), ScaleManager.get(859f), ScaleManager.get(24), Color.decode("#FF5555").getRGB(), PlaceType.CENTERED);

            drawActionButtons();

            if (MetaClientConfig.playTimeRewardsEnabled) {
                drawPlaytimeRewards();
            }

        // A modal pane is drawn after the menu so it lies on top. With none open, layer returns to
        // 0, the value passed to every button drawn above.
        if (getCurrentModalPane() != null) {
            getCurrentModalPane().draw(mouseX, mouseY, true);
        } else {
            layer = 0;
        }
        GL11.glPopMatrix();
    }

    /**
     * The panel is 528 by 183 and anchored 30 units from the right edge. The status line is chosen
     * in order: all rewards done; then a pulsing waiting text once the current reward's time has
     * run out (timeLeft at or below 0); otherwise a countdown. Reward slots sit side by side at
     * offsets 26, 158.11 and 290.23, each one the previous offset plus the slot width of 127.11
     * and a gap of about 5.
     */
    public void drawPlaytimeRewards() {
        float elementWidth = ScaleManager.get(528);
        float startX = this.width - ScaleManager.get(30) - elementWidth;
        float startY = ScaleManager.get(23);

        RenderUtils.drawRect(startX, startY, ScaleManager.get(528), ScaleManager.get(183), MetaAsset.of("metaclient", "textures/gui/escape/rewards/background.png"));

        long timeLeft = PlayTimeRewards.getCurrentRewardTime();

        drawProgressBar(startX + ScaleManager.get(26), startY + ScaleManager.get(52), ScaleManager.get(476), ScaleManager.get(12));

        if (PlayTimeRewards.rewardsCompleted()) {
            CustomFontRenderer.drawString(FontTypes.minecraftRus, "Все награды получены", startX + ScaleManager.get(528) / 2, startY + ScaleManager.get(26), ScaleManager.get(16), Color.decode("#FF55FF").getRGB(), PlaceType.CENTERED);
        } else if (timeLeft <= 0) {
            CustomFontRenderer.drawString(FontTypes.minecraftRus, "Ожидание награды...", startX + ScaleManager.get(528) / 2, startY + ScaleManager.get(26), ScaleManager.get(16), ColorUtils.setOpacity(Color.decode("#E4FF04").getRGB(), (int) (FloatingAlpha.getFloating() * 255)),  PlaceType.CENTERED);
        } else {
            // timeLeft is in milliseconds and is integer-divided by 1000 for the formatter, so
            // 90500 ms shows as 90 seconds.
            CustomFontRenderer.drawString(FontTypes.minecraftRus, "До награды за онлайн: §d" + FormatUtils.timeConverterFull(timeLeft / 1000), startX + ScaleManager.get(26), startY + ScaleManager.get(26), ScaleManager.get(16), Color.decode("#55FFFF").getRGB(), PlaceType.DEFAULT);
        }


        // The arguments are amount, hours and reward id. drawBackground compares ids 0, 1 and 2
        // against PlayTimeRewards.getCurrentRewardId to pick each slot's tint.
        drawCurrencyReward(startX + ScaleManager.get(26), startY + ScaleManager.get(74), 15, 1, 0);


        drawCurrencyReward(startX + ScaleManager.get(158.11d), startY + ScaleManager.get(74), 20, 2, 1);


        drawCaseReward(startX + ScaleManager.get(290.23d), startY + ScaleManager.get(74), "Железный кейс", 3,2);

        CustomFontRenderer.drawString(FontTypes.minecraftRus, "Награды обновятся через: §d" + FormatUtils.timeConverterFull(PlayTimeRewards.getResetTime() / 1000), startX + ScaleManager.get(528) / 2, startY + ScaleManager.get(141), ScaleManager.get(16), Color.decode("#AAAAAA").getRGB(), PlaceType.CENTERED);
    }

    /**
     * Draws a dark track, then a fill inset 3 units on each side whose width is (width - 6) times
     * the fraction. With width 476 and fraction 0.5 the fill is 235 units. Once every reward is
     * completed, the bar is always full.
     */
    public void drawProgressBar(float x, float y, float width, float height) {
        RenderUtils.drawColoredRectWidthHeight(x, y, width, height, Color.decode("#2A2A2A"), 1f);

        double percentage = PlayTimeRewards.rewardsCompleted() ? 1 : PlayTimeRewards.getCurrentRewardPercent();

        RenderUtils.drawColoredRectWidthHeight(x + ScaleManager.get(3), y + ScaleManager.get(3), (float) ((width - ScaleManager.get(6)) * percentage), height - ScaleManager.get(6), Color.decode("#FF55FF"), 1f);
    }

    public void drawCurrencyReward(float x, float y, int amount, int hours, int rewardId) {
        this.drawBackground(x, y, ScaleManager.get(127.11d), ScaleManager.get(57), rewardId);
        CustomFontRenderer.drawString(FontTypes.minecraftRus, amount + " " + CurrencyHandler.getGemCurrency().getCorrectName(amount).toLowerCase(), x + ScaleManager.get(43.56d), y + ScaleManager.get(12), ScaleManager.get(14), CurrencyHandler.getGemCurrency().getCurrencyColor().getRGB(), PlaceType.DEFAULT);
        CustomFontRenderer.drawString(FontTypes.minecraftRus, hours + " " + getHoursName(hours), x + ScaleManager.get(43.56d), y + ScaleManager.get(31), ScaleManager.get(14), Color.decode("#AAAAAA").getRGB(), PlaceType.DEFAULT);
        CurrencyHandler.getGemCurrency().drawIcon(x + ScaleManager.get(6.56d), y + ScaleManager.get(12.5d), ScaleManager.get(32), this, 0);
    }

    public void drawCaseReward(float x, float y, String caseName, int hours, int rewardId) {
        this.drawBackground(x, y, ScaleManager.get(211.77d), ScaleManager.get(57), rewardId);
        CustomFontRenderer.drawString(FontTypes.minecraftRus, caseName, x + ScaleManager.get(67.77d), y + ScaleManager.get(12), ScaleManager.get(14), Color.decode("#55FFFF").getRGB(), PlaceType.DEFAULT);
        CustomFontRenderer.drawString(FontTypes.minecraftRus, hours + " " + getHoursName(hours), x + ScaleManager.get(67.77d), y + ScaleManager.get(31), ScaleManager.get(14), Color.decode("#AAAAAA").getRGB(), PlaceType.DEFAULT);
        RenderUtils.drawRect(x + ScaleManager.get(12), y + ScaleManager.get(12), ScaleManager.get(45.77f), ScaleManager.get(33), MetaAsset.of("metaclient", "textures/gui/escape/rewards/case.png"));
    }

    /**
     * A slot is tinted green when it is already earned, meaning every reward is complete or its id
     * is below the current one. The current slot is tinted magenta, and later slots are left
     * untinted. With current id 1, slot 0 is green, slot 1 magenta and slot 2 plain.
     */
    public void drawBackground(float x, float y, float width, float height, int rewardId) {
        int currentReward = PlayTimeRewards.getCurrentRewardId();

        if (PlayTimeRewards.rewardsCompleted() || rewardId < currentReward) {
            RenderUtils.drawColoredRectWidthHeight(x, y, width, height, Color.decode("#55FF55"), 0.2f);
        } else if (currentReward == rewardId){
            RenderUtils.drawColoredRectWidthHeight(x, y, width, height, Color.decode("#FF55FF"), 0.2f);
        }
    }

    /**
     * Picks one of three noun forms by count through NameUtils, so the label agrees with the
     * number.
     */
    public String getHoursName(int hours) {
        return NameUtils.getCorrectName(hours, "час", "часа", "часов");
    }

    /**
     * Lays the configured buttons out in two rows of ceil(n / 2) cards, filled row by row in list
     * order and centred as a block. With 5 buttons each row holds 3, the bottom row gets the last
     * 2, and the block is 3 × 196 + 2 × 5 = 598 units wide. An empty list draws nothing.
     */
    public void drawActionButtons() {
        float spaceBetweenHorizontal = ScaleManager.get(5);
        float spaceBetweenVertical = ScaleManager.get(4);

        float cardWidth = ScaleManager.get(196.0f);
        float cardHeight = ScaleManager.get(236.0f);

        ArrayList<EscapeButton> buttons = (ArrayList<EscapeButton>) ((ConfigEscapeButtons) ClientConfigs.CLIENT_ESCAPE_BUTTONS.getData()).getButtons();


        int buttonsInRow = (int) Math.ceil(buttons.size() / 2f);
        float totalWidth = (cardWidth * buttonsInRow) + (spaceBetweenHorizontal * (buttonsInRow - 1));

        float startY = ScaleManager.get(343);
        float startX = ScaleManager.screenWidth / 2f - totalWidth / 2f;

        float iconSize = ScaleManager.get(96);

        int count = 0;
        for (int i = 0; i < 2; i++){
            for (int j = 0; j < buttonsInRow; j++){
                // Stops placing cards once every button has been drawn; this is how an odd count
                // leaves the bottom row one card short.
                if (count >= buttons.size()) break;

                EscapeButton button = buttons.get(count);

                float buttonX = startX + ((cardWidth + spaceBetweenHorizontal) * j);
                float buttonY = startY + ((spaceBetweenVertical + cardHeight) * i);

                if (DrawUtils.drawGradientButton(buttonX, buttonY, zLevel, mouseX, mouseY, layer, 0, cardWidth, cardHeight, Color.decode("#AAAAAA").getRGB(), Color.decode("#555555").getRGB())) {
                    if (isClicked()) {
                        button.performAction(this);
                    }
                }

                // The icon is centred horizontally 54 units below the card's top, and the name is
                // centred 170 units below it.
                RenderUtils.drawRect(buttonX + cardWidth / 2f - iconSize / 2f, buttonY + ScaleManager.get(54), iconSize, iconSize, button.getIconLocation());

                CustomFontRenderer.drawString(FontTypes.minecraftFive, button.getDisplayName(), buttonX + cardWidth / 2f, buttonY + ScaleManager.get(170), ScaleManager.get(20), Color.WHITE.getRGB(), PlaceType.CENTERED);

                count++;
            }
        }
    }

    @Override
    public boolean doesGuiPauseGame() {
        return true;
    }
}
