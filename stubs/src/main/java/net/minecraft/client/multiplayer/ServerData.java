package net.minecraft.client.multiplayer;

/** Stand-in for Minecraft 1.7.10's ServerData: one entry of the server list (not the real class). */
public class ServerData {

    public String serverName;

    public String serverIP;

    public String populationInfo;

    public String serverMOTD;

    public long pingToServer;

    public ServerData(String name, String ip) {
        this.serverName = name;
        this.serverIP = ip;
    }
}
