package net.minecraft.command;

/** Stand-in for Minecraft 1.7.10's CommandException: a message key with its format arguments (not the real class). */
public class CommandException extends RuntimeException {

    private final Object[] errorObjects;

    public CommandException(String message, Object... errorObjects) {
        super(message);
        this.errorObjects = errorObjects;
    }

    public Object[] getErrorOjbects() {
        return this.errorObjects;
    }
}
