/*
 * Adds three buttons below the player inventory screen each time it initialises, and handles their
 * clicks. One button opens a link in the system browser; the other two send chat commands as the
 * player. The shared ids 150–152 tie each button in guiPostInit to its action in guiPostAction.
 * The NEI check goes through reflection, so this code runs whether or not NEI is loaded.
 */
package su.ixneren.client.client.inventory;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.lang.reflect.Method;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraftforge.client.event.GuiScreenEvent;

import org.lwjgl.Sys;

import su.ixneren.client.client.inventory.buttons.GuiDonateButtons;
import su.ixneren.lib.handlers.branding.BrandingHandler;
import su.ixneren.lib.handlers.config.ConfigMetaLib;
import su.ixneren.lib.utils.ObjectUtil;

public class InventoryEvents {

    /**
     * Cached after the first successful lookup. It stays null when NEI is absent, so the lookup is
     * retried on every call.
     */
    static Method isHiddenMethod;

    @SideOnly(Side.CLIENT)
    @SubscribeEvent
    public void guiPostInit(GuiScreenEvent.InitGuiEvent.Post event) {
        if (event.gui instanceof GuiInventory) {
            // The standard inventory size; centring it on the screen gives the panel's top-left
            // corner.
            int xSize = 176;
            int ySize = 166;
            int guiLeft = (event.gui.width - xSize) / 2;
            int guiTop = (event.gui.height - ySize) / 2;

            if (!event.gui.mc.thePlayer.getActivePotionEffects().isEmpty() && isNeiHidden()) {
                // With potion effects active and NEI hidden or absent, the inventory is drawn
                // further right, and the buttons follow it. For example, at width 480 the left
                // edge becomes 160+(480−176−200)/2 = 212 instead of 152.
                guiLeft = 160 + ((event.gui.width - xSize - 200) / 2);
            }

            // Three 58-wide buttons sit one pixel below the 166-tall panel: left-aligned, centred
            // (88−29), and right-aligned (176−58).
            event.buttonList.add(new GuiDonateButtons(150,  guiLeft, guiTop + 167, 58, 19, "Донат", GuiDonateButtons.donate));
            event.buttonList.add(new GuiDonateButtons(151, guiLeft + (88) - 29, guiTop + 167, 58, 19, "Кейсы", GuiDonateButtons.cases));
            event.buttonList.add(new GuiDonateButtons(152,  guiLeft + (176) - 58, guiTop + 167, 58, 19, "Квесты", GuiDonateButtons.quests));
        }
    }

    @SideOnly(Side.CLIENT)
    @SubscribeEvent
    public void guiPostAction(GuiScreenEvent.ActionPerformedEvent.Post event) {
        if (event.gui instanceof GuiInventory) {

            switch (event.button.id) {
                case 150:
                    // Uses the project's branding link when it is not null, otherwise the
                    // configured default.
                    Sys.openURL(ObjectUtil.requireNonNullElse(BrandingHandler.getProject().getLinkBuyGroup(), ConfigMetaLib.linkBuyGroup));
                    break;

                case 151:
                    Minecraft.getMinecraft().thePlayer.sendChatMessage("/cases");
                    break;

                case 152:
                    Minecraft.getMinecraft().thePlayer.sendChatMessage("/quests");
                    break;

                default:
                    break;
            }
        }
    }

    // Asks NEI by reflection whether its overlay is hidden; counts as hidden when NEI is absent.
    boolean isNeiHidden() {
        boolean hidden = true;

        try {
            if (isHiddenMethod == null) {
                Class neiConfig = Class.forName("codechicken.nei.NEIClientConfig");
                isHiddenMethod = neiConfig.getMethod("isHidden");
            }

            // isHidden is static, so it is invoked with a null receiver.
            hidden = (Boolean)isHiddenMethod.invoke(null);

        } catch (Exception ignored) {
        }

        return hidden;
    }
}
