/*
 * Reports whether chat colour is allowed; the no-argument form passes the local player's display
 * name to the named form, which returns true.
 */
package su.ixneren.client.client.chat.utils;

import net.minecraft.client.Minecraft;

public class ChatPermissions {

    public static boolean allowColor() {
        return allowColor(Minecraft.getMinecraft().thePlayer.getDisplayName());
    }

    public static boolean allowColor(String player) {
        return true;
    }

}
