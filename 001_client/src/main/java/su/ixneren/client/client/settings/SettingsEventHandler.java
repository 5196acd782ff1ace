/*
 * Listens for a screen's post-initialization event. When the screen is the game's options screen,
 * it appends a MenuButton that keeps that screen as its parent, so the client options screen can
 * be opened from it.
 */
package su.ixneren.client.client.settings;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import net.minecraft.client.gui.GuiOptions;
import net.minecraftforge.client.event.GuiScreenEvent;

import su.ixneren.client.client.settings.buttons.MenuButton;

public class SettingsEventHandler {
    @SubscribeEvent
    public void guiOpenEvent(GuiScreenEvent.InitGuiEvent.Post event)
    {
        if (event != null && event.gui instanceof GuiOptions)
        {
            GuiOptions guiOptions = (GuiOptions) event.gui;


            // Id 201; x is half of field_146294_l minus 155, y is a sixth of field_146295_m plus
            // 42, and the button is 150 by 20.
            event.gui.field_146292_n.add(new MenuButton(
                    201,
                    event.gui.field_146294_l / 2 - 155,
                    event.gui.field_146295_m / 6 + 72 - 30,
                    150,
                    20,
                    "§aНастройки клиента",
                    guiOptions
            ));
        }
    }
}
