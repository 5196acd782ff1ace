package net.minecraft.command;

/** Stand-in for Minecraft 1.7.10's CommandBase: vanilla defaults for the optional command members (not the real class). */
public abstract class CommandBase implements ICommand {

    public int getRequiredPermissionLevel() {
        return 4;
    }

    @Override
    public boolean canCommandSenderUseCommand(ICommandSender sender) {
        return sender.canCommandSenderUseCommand(this.getRequiredPermissionLevel(), this.getCommandName());
    }
}
