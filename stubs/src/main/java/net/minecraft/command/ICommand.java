package net.minecraft.command;

/** Stand-in for Minecraft 1.7.10's ICommand (not the real interface). */
public interface ICommand {

    String getCommandName();

    String getCommandUsage(ICommandSender sender);

    void processCommand(ICommandSender sender, String[] args);

    boolean canCommandSenderUseCommand(ICommandSender sender);
}
