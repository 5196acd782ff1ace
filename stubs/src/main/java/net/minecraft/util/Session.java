package net.minecraft.util;

/** Stand-in for Minecraft 1.7.10's Session: the player's name and id (not the real class). */
public class Session {

    private final String username;

    private final String playerID;

    public Session(String username, String playerID) {
        this.username = username;
        this.playerID = playerID;
    }

    public String getUsername() {
        return this.username;
    }

    public String getPlayerID() {
        return this.playerID;
    }
}
