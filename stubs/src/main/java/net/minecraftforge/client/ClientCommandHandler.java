// Stand-in (not the real class): see the class comment below.
package net.minecraftforge.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;

/**
 * Stand-in for Forge 1.7.10's ClientCommandHandler: commands run on the client before chat is
 * sent (not the real class). {@code executeCommand} strips a leading "/", looks the first word up
 * by name and returns 1 when the command ran, 0 when no client command has that name and
 * -1 when it failed (as Forge; the failure is printed to the sender in red).
 */
public class ClientCommandHandler {

    public static final ClientCommandHandler instance = new ClientCommandHandler();

    private final Map<String, ICommand> commandMap = new HashMap<String, ICommand>();

    public ICommand registerCommand(ICommand command) {
        commandMap.put(command.getCommandName(), command);
        return command;
    }

    public int executeCommand(ICommandSender sender, String message) {
        message = message.trim();
        if (message.startsWith("/")) message = message.substring(1);
        String[] words = message.split(" ");
        String[] args = new String[words.length - 1];
        String commandName = words[0];
        System.arraycopy(words, 1, args, 0, args.length);
        ICommand command = commandMap.get(commandName);
        try {
            if (command == null) return 0;
            if (command.canCommandSenderUseCommand(sender)) {
                command.processCommand(sender, args);
                return 1;
            }
            red(sender, "You do not have permission to use this command.");
        } catch (Throwable t) {
            red(sender, "An unknown error occurred while attempting to perform this command");
            t.printStackTrace();
        }
        return -1;
    }

    private static void red(ICommandSender sender, String text) {
        sender.addChatMessage(new ChatComponentText(EnumChatFormatting.RED + text));
    }
}
