package net.minecraft.client.multiplayer;

/** Stand-in for Minecraft 1.7.10's ServerData: one entry of the server list (not the real class). */
public class ServerData {

    public String serverIP;

    /** The name is not kept: nothing reads it. */
    public ServerData(String name, String ip) {
        this.serverIP = ip;
    }
}
