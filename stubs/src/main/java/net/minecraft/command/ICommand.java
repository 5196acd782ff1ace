package net.minecraft.command;

import java.util.List;

/** Stand-in for Minecraft 1.7.10's ICommand (not the real interface). */
public interface ICommand {

    String getCommandName();

    String getCommandUsage(ICommandSender sender);

    List getCommandAliases();

    void processCommand(ICommandSender sender, String[] args);

    boolean canCommandSenderUseCommand(ICommandSender sender);
}
