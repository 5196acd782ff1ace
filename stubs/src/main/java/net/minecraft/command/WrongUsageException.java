package net.minecraft.command;

/** Stand-in for Minecraft 1.7.10's WrongUsageException (its SyntaxErrorException parent folded away) (not the real class). */
public class WrongUsageException extends CommandException {

    public WrongUsageException(String message, Object... errorObjects) {
        super(message, errorObjects);
    }
}
