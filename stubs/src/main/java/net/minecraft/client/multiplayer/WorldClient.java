package net.minecraft.client.multiplayer;

/** Stand-in for Minecraft 1.7.10's WorldClient: a world with nothing in it (not the real class). */
public class WorldClient {

    /** Vanilla closes the connection to the server; the host has no connection to close. */
    public void sendQuittingDisconnectingPacket() {
    }
}
