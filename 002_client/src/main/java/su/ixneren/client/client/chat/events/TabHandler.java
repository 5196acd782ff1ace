package su.ixneren.client.client.chat.events;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.ClientCommandHandler;

import su.ixneren.client.client.chat.core.ChatCore;

/**
 * Send path of the custom chat. The screen has already trimmed the text and skipped empty input.
 */
public class TabHandler {
    /**
     * A "/" line goes to the client commands first and, when none ran, to the server. Other text
     * is not sent while sending is not allowed or the player is muted, nor as a repeat of the last
     * message. Bad words are replaced in chat text and in private-message commands.
     */
    public static void sendMessage(String message) {
        Minecraft mc = Minecraft.getMinecraft();
        if (mc.thePlayer == null) return;

        if (message.startsWith("/")) {
            if (ClientCommandHandler.instance.executeCommand(mc.thePlayer, message) != 0) return;
            if (ChatCore.isLcCommand(message)) message = ChatCore.replaceBadWords(message);
        } else {
            if (!ChatCore.allowSend() || ChatCore.isMuted() || ChatCore.isFloodMessage(message)) return;
            message = ChatCore.replaceBadWords(message);
        }

        ChatCore.lastSendTime = System.currentTimeMillis();
        mc.thePlayer.sendChatMessage(message);
    }

    /**
     * The code fixes no sticker cooldown, so none runs.
     */
    public static boolean isStickerOnCooldown() {
        return false;
    }
}
