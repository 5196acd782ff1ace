// Stand-in (not the real class): see the class comment below.
package net.minecraft.client.multiplayer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

/**
 * Stand-in for Minecraft 1.7.10's ServerList: kept in the plain text file servers.txt in the game directory, one
 * "name&lt;TAB&gt;ip" line per server (vanilla uses servers.dat in NBT) (not the real class).
 */
public class ServerList {

    private final Minecraft mc;

    private final List<ServerData> servers = new ArrayList<ServerData>();

    public ServerList(Minecraft mc) {
        this.mc = mc;
        this.loadServerList();
    }

    private File file() {
        return new File(this.mc.mcDataDir, "servers.txt");
    }

    public void loadServerList() {
        this.servers.clear();
        try {
            if (!this.file().exists()) {
                return;
            }
            for (String line : Files.readAllLines(this.file().toPath(), StandardCharsets.UTF_8)) {
                int tab = line.indexOf('\t');
                if (tab >= 0) {
                    this.servers.add(new ServerData(line.substring(0, tab), line.substring(tab + 1)));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public ServerData getServerData(int index) {
        return this.servers.get(index);
    }

    public int countServers() {
        return this.servers.size();
    }
}
