/*
 * Opens RealmDeleteGui when a client data event with id "RealmDelGui" arrives and marks that event
 * canceled; events with any other id are left untouched.
 */
package su.ixneren.client.client.realms.packet;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import net.minecraft.client.Minecraft;

import su.ixneren.client.client.realms.gui.RealmDeleteGui;
import su.ixneren.lib.handlers.events.ClientIncomeDataEvent;

public class RealmGUIPacket {
    @SubscribeEvent
    public void onClientData (ClientIncomeDataEvent e) {
        if (e.getId().equals("RealmDelGui")) {
            Minecraft.func_71410_x().func_147108_a(new RealmDeleteGui());
            e.setCanceled(true);
        }
    }
}
