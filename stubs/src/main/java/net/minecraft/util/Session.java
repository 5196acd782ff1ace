package net.minecraft.util;

/** Stand-in for Minecraft 1.7.10's Session: the player's name (not the real class). */
public class Session {

    private final String username;

    public Session(String username) {
        this.username = username;
    }

    public String getUsername() {
        return this.username;
    }
}
