package su.ixneren.client.client.chat.events;

import cpw.mods.fml.common.eventhandler.EventPriority;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.gui.GuiNewChat;
import net.minecraft.util.IChatComponent;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;

import su.ixneren.client.client.chat.core.gui.ChatMessage;
import su.ixneren.client.client.chat.core.gui.CustomGuiChat;
import su.ixneren.lib.handlers.options.OptionValue;
import su.ixneren.lib.handlers.options.OptionsHandler;

/**
 * Puts the custom chat in place of the vanilla one: opens CustomGuiChat instead of GuiChat, takes
 * in server chat and local messages, and draws the minimized chat on the HUD.
 */
public class ChatEventHandler {

    public ChatEventHandler() {
        installChat();
    }

    /**
     * Replaces a plain GuiChat (not a subclass such as the bed screen) with the custom chat,
     * keeping its start text ("/" when opened with the command key).
     */
    @SubscribeEvent
    public void onGuiOpen(GuiOpenEvent event) {
        if (event.gui != null && event.gui.getClass() == GuiChat.class) {
            event.gui = new CustomGuiChat(((GuiChat) event.gui).field_146409_v);
        }
    }

    /**
     * Runs last, after handlers that rebuild the message (TranslationEventHandler), and takes the
     * message over from the vanilla chat.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onChatReceived(ClientChatReceivedEvent event) {
        if (event.message == null) return;
        event.setCanceled(true);
        addMessage(event.message.getFormattedText());
    }

    @SubscribeEvent
    public void onRenderOverlay(RenderGameOverlayEvent.Pre event) {
        if (event.type != RenderGameOverlayEvent.ElementType.CHAT) return;
        installChat();
        event.setCanceled(true);
        CustomGuiChat.drawChat();
    }

    /**
     * Adds a message in formatted text (legacy § codes or chat markup) to the custom chat, with
     * the time in front when the option chat.timestamp is on.
     */
    public static void addMessage(String formattedText) {
        if (OptionsHandler.getOrCreate("chat.timestamp", OptionValue.of("false")).getBoolean()) {
            formattedText = "#AAAAAA[" + new SimpleDateFormat("HH:mm").format(new Date()) + "] #FFFFFF" + formattedText;
        }
        CustomGuiChat.viewMessages.add(ChatMessage.parseAdvancedChatLine(formattedText));
    }

    /**
     * Local messages (addChatMessage, command replies) are printed straight to the HUD chat, so
     * it is swapped for one that also hands them to the custom chat.
     */
    private static void installChat() {
        Minecraft mc = Minecraft.getMinecraft();
        if (mc != null && mc.ingameGUI != null && !(mc.ingameGUI.persistantChatGUI instanceof ForwardingChat)) {
            mc.ingameGUI.persistantChatGUI = new ForwardingChat(mc);
        }
    }

    public static class ForwardingChat extends GuiNewChat {
        public ForwardingChat(Minecraft mc) {
            super(mc);
        }

        @Override
        public void printChatMessageWithOptionalDeletion(IChatComponent component, int id) {
            super.printChatMessageWithOptionalDeletion(component, id);
            addMessage(component.getFormattedText());
        }
    }
}
