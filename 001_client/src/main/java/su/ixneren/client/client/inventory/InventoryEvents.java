/*
 * Adds three textured buttons under the player inventory screen when it opens, and handles their
 * clicks: the first opens a purchase link in the browser, the other two send slash commands
 * through the local player. Button ids 150 to 152 link the two event handlers, so an id changed in
 * one place must be changed in the other. The layout shifts when the player has entries from
 * func_70651_bq and NEI reports itself hidden. That NEI check is looked up by reflection and
 * cached in a static field.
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
     * Cached reflective handle to NEI's static isHidden method, filled on the first lookup and
     * shared by all instances.
     */
    static Method isHiddenMethod;

    @SideOnly(Side.CLIENT)
    @SubscribeEvent
    public void guiPostInit(GuiScreenEvent.InitGuiEvent.Post event) {
        if (event.gui instanceof GuiInventory) {
            // Matches the vanilla inventory background size, so the buttons line up with its
            // edges.
            int xSize = 176;
            int ySize = 166;

            int guiLeft = (event.gui.field_146294_l - xSize) / 2;
            int guiTop = (event.gui.field_146295_m - ySize) / 2;

            // With a non-empty effect list and NEI hidden, the background sits further right. For
            // example, a screen 480 wide gives 160 + (480 - 176 - 200) / 2 = 212 instead of (480 -
            // 176) / 2 = 152.
            if (
                !event.gui.field_146297_k.field_71439_g.func_70651_bq()
                    .isEmpty() &&
                isNeiHidden()
            ) {
                guiLeft =
                    160 +
                    (event.gui.field_146294_l - xSize - 200) / 2;
            }

            // The three 58-pixel buttons sit one pixel below the background. They are
            // left-aligned, centred (88 - 29 puts the middle at guiLeft + 88, half of 176), and
            // right-aligned at guiLeft + 118.
            event.buttonList.add(
                new GuiDonateButtons(
                    150,
                    guiLeft,
                    guiTop + (ySize + 1),
                    58,
                    19,
                    "\u0414\u043e\u043d\u0430\u0442",
                    GuiDonateButtons.donate
                )
            );

            event.buttonList.add(
                new GuiDonateButtons(
                    151,
                    guiLeft + (88 - 29),
                    guiTop + (ySize + 1),
                    58,
                    19,
                    "\u041a\u0435\u0439\u0441\u044b",
                    GuiDonateButtons.cases
                )
            );

            event.buttonList.add(
                new GuiDonateButtons(
                    152,
                    guiLeft + (xSize - 58),
                    guiTop + (ySize + 1),
                    58,
                    19,
                    "\u041a\u0432\u0435\u0441\u0442\u044b",
                    GuiDonateButtons.quests
                )
            );
        }
    }

    @SideOnly(Side.CLIENT)
    @SubscribeEvent
    public void guiPostAction(GuiScreenEvent.ActionPerformedEvent.Post event) {
        if (event.gui instanceof GuiInventory) {
            // These cases must match the ids assigned in guiPostInit; other buttons on the
            // inventory screen fall through untouched.
            switch (event.button.field_146127_k) {
                case 150: // donate
                    // The branding project's link is passed with the config link as the
                    // alternative value.
                    Sys.openURL(
                        ObjectUtil.requireNonNullElse(
                            BrandingHandler.getProject().getLinkBuyGroup(),
                            ConfigMetaLib.linkBuyGroup
                        )
                    );
                    break;
                case 151: {
                    // The command text goes out through the local client player, so the server
                    // decides what it does.
                    Minecraft.func_71410_x().field_71439_g.func_71165_d(
                            "/cases"
                        );
                    break;
                }
                case 152: {
                    Minecraft.func_71410_x().field_71439_g.func_71165_d(
                            "/quests"
                        );
                    break;
                }
            }
        }
    }

    /**
     * Starts from true, so a missing NEI class or a failed call yields true and keeps the shifted
     * layout.
     */
    boolean isNeiHidden() {
        boolean hidden = true;

        try {
            // The class and method are resolved only once; later calls reuse the cached Method.
            if (isHiddenMethod == null) {
                Class neiConfig = Class.forName("codechicken.nei.NEIClientConfig");
                isHiddenMethod = neiConfig.getMethod("isHidden");
            }

            // isHidden is static, so invoke gets a null target; the result is unboxed to a
            // boolean.
            hidden = (boolean) isHiddenMethod.invoke(null);
        } catch (
            Exception e) {
            // NEI is not available; treat it as hidden
        }

        return hidden;
    }
}
