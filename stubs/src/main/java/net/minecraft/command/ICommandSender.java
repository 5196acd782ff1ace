package net.minecraft.command;

import net.minecraft.util.IChatComponent;

/** Stand-in for Minecraft 1.7.10's ICommandSender (not the real interface). */
public interface ICommandSender {

    String getCommandSenderName();

    void addChatMessage(IChatComponent component);

    boolean canCommandSenderUseCommand(int permissionLevel, String commandName);
}
