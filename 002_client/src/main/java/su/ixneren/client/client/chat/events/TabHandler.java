package su.ixneren.client.client.chat.events;

import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ChatComponentText;
import net.minecraftforge.client.ClientCommandHandler;

import su.ixneren.client.client.chat.core.ChatCore;

/**
 * Send path of the custom chat. The screen has already trimmed the text and skipped empty input.
 */
public class TabHandler {
    /**
     * A sticker token as Mem.getTextId writes it, e.g. "%?07$".
     */
    public static final Pattern STICKER_PATTERN = Pattern.compile("%\\?[0-9A-Z]{2}\\$");
    public static final long STICKER_COOLDOWN_MS = 30000L;

    private static long lastStickerSend = 0;

    /**
     * A "/" line goes to the client commands first and, when none ran, to the server. Other text
     * is refused while sending is not allowed or the player is muted, and as a repeat of the last
     * message; a sticker is refused while the sticker cooldown runs. Bad words are replaced in
     * chat text and in private-message commands.
     */
    public static void sendMessage(String message) {
        Minecraft mc = Minecraft.getMinecraft();
        if (mc.thePlayer == null) return;

        if (message.startsWith("/")) {
            if (ClientCommandHandler.instance.executeCommand(mc.thePlayer, message) != 0) return;
            if (ChatCore.isLcCommand(message)) message = ChatCore.replaceBadWords(message);
        } else {
            if (!ChatCore.allowSend() || ChatCore.isMuted()) {
                notice("Вы не можете писать в чат.");
                return;
            }
            if (ChatCore.isFloodMessage(message)) {
                notice("Не повторяйте одно и то же сообщение.");
                return;
            }
            if (STICKER_PATTERN.matcher(message).find()) {
                if (isStickerOnCooldown()) {
                    notice("Стикеры можно отправлять не так часто.");
                    return;
                }
                lastStickerSend = System.currentTimeMillis();
            }
            message = ChatCore.replaceBadWords(message);
        }

        ChatCore.prewSend = System.currentTimeMillis();
        mc.thePlayer.sendChatMessage(message);
    }

    public static boolean isStickerOnCooldown() {
        return System.currentTimeMillis() - lastStickerSend < STICKER_COOLDOWN_MS;
    }

    private static void notice(String text) {
        Minecraft.getMinecraft().thePlayer.addChatMessage(new ChatComponentText("%073$ #CC2222\u24CD #FFFFFF\u27A3 " + text));
    }
}
