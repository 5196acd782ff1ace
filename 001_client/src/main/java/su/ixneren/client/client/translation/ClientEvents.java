/*
 * Forge event handlers that change which screens appear, resync the mod config and prune item
 * tooltips. guiOpenEvent runs its checks in a fixed order: the version-mismatch redirect first,
 * then a null check, then swaps by screen type, so a mismatch overrides every other screen.
 */
package su.ixneren.client.client.translation;

import cpw.mods.fml.client.event.ConfigChangedEvent;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiDisconnected;
import net.minecraft.client.gui.GuiGameOver;
import net.minecraft.client.gui.GuiIngameMenu;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.multiplayer.GuiConnecting;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

import su.ixneren.client.client.config.MetaClientConfig;
import su.ixneren.client.client.escape.EscapeGUI;
import su.ixneren.client.client.menu.MainMenuGUI;
import su.ixneren.client.client.versionclient.ClientVersion;
import su.ixneren.client.client.versionclient.OlderClientVersionGUI;

public class ClientEvents {

    @SubscribeEvent
    public void guiOpenEvent(GuiOpenEvent event) {
        // event.gui is null when a screen is being closed, and null is never an instance of
        // OlderClientVersionGUI. During a mismatch even closing is therefore cancelled and the
        // notice is set again. Execution then continues into the checks below.
        if (ClientVersion.VERSION_DOES_NOT_MATCH && !(event.gui instanceof OlderClientVersionGUI)) {
            event.setCanceled(true);
            Minecraft.func_71410_x().func_147108_a(new OlderClientVersionGUI());
        }

        if (event.gui == null) return;
        // Main and in-game menus are replaced outright. Disconnected and connecting screens keep
        // their type and only get a new MainMenuGUI stored in a field.
        if (event.gui instanceof GuiMainMenu) event.gui = new MainMenuGUI();
        if (event.gui instanceof GuiDisconnected) {
            GuiDisconnected guiDisconnected = (GuiDisconnected) event.gui;
            guiDisconnected.field_146307_h = new MainMenuGUI();
        }

        if (event.gui instanceof GuiConnecting) {
            GuiConnecting guiConnecting = (GuiConnecting) event.gui;
            guiConnecting.field_146374_i = new MainMenuGUI();
        }

        if (event.gui instanceof GuiIngameMenu) event.gui = new EscapeGUI();
        // Cancelling keeps the game-over screen from appearing, and func_71004_bE is called on
        // field_71439_g in its place.
        if (event.gui instanceof GuiGameOver) {
            event.setCanceled(true);
            Minecraft.func_71410_x().field_71439_g.func_71004_bE();
        }
    }

    @SubscribeEvent
    public void onConfigChanged(ConfigChangedEvent.OnConfigChangedEvent event) {
        if (event.modID.equals("metaclient")) MetaClientConfig.sync();
    }


    @SubscribeEvent
    public void tooltip(ItemTooltipEvent event) {
        // Drops every tooltip line that contains the fixed marker text, wherever it sits in the
        // list.
        event.toolTip.removeIf(line -> line.contains("Luxinfine"));
    }
}
