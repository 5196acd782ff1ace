package net.minecraftforge.client.event;

import cpw.mods.fml.common.eventhandler.Cancelable;
import cpw.mods.fml.common.eventhandler.Event;
import net.minecraft.util.IChatComponent;

/**
 * Stand-in for Forge 1.7.10's ClientChatReceivedEvent: posted for each incoming chat message;
 * cancelling hides it, replacing {@code message} changes what is shown (not the real class).
 */
@Cancelable
public class ClientChatReceivedEvent extends Event {

    public IChatComponent message;

    public ClientChatReceivedEvent(IChatComponent message) {
        this.message = message;
    }
}
