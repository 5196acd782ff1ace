/*
 * Runs a background daemon thread that pings every entry of the saved multiplayer server list
 * every five seconds and turns the results into a status line in the public online field. The
 * constructor loads the list once and starts the thread itself, so creating an instance is all a
 * caller does, and entries saved later are not seen. Each pass resets the counters, sums the
 * player counts of the servers that answer, averages them, and writes either a player count or a
 * restarting message.
 */
package su.ixneren.client.client.menu.pinger;

import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerList;

public class PingerThread extends Thread{
    public String online = "Сервер перезагружается";
    int playersOnline = 0;
    int maxPlayers = 0;
    int servers = 0;
    ServerList serverlist;

    public PingerThread() {
        this.serverlist = new ServerList(Minecraft.getMinecraft());
        setName("ServerPinger");
        setDaemon(true);
        serverlist.loadServerList();
        start();
    }

    public void run() {
        while(true) {
            this.playersOnline = 0;
            this.maxPlayers = 0;
            this.servers = 0;

            for(int i = 0; i < this.serverlist.countServers(); ++i) {
                String fullIp = this.serverlist.getServerData(i).serverIP;
                String ip;
                // Entries without an explicit port use 25565, and a "host:port" entry is split on
                // the colon into its two parts.
                String port = "25565";
                if (fullIp.contains(":")) {
                    String[] hostAndPort = fullIp.split(":");
                    ip = hostAndPort[0];
                    port = hostAndPort[1];
                } else {
                    ip = fullIp;
                }

                try {
                    // A ping that throws IOException is skipped and not counted in servers, so
                    // unreachable entries do not pull the average down.
                    ServerPinger.Result result = (new ServerPinger(ip, port)).ping();
                    this.playersOnline += result.onlinePlayers;
                    this.maxPlayers += result.maxPlayers;
                    ++this.servers;
                } catch (IOException e) {
                }
            }

            // Average over the servers that answered
            if (this.servers > 0) {
                // Integer division, so answers of 10/100 and 21/100 give 15 players out of 100.
                this.playersOnline /= this.servers;
                this.maxPlayers /= this.servers;
            }

            // Zero here means no server answered or every one reported zero slots, so a restarting
            // message is shown, in the plural when the list holds more than one entry.
            if (this.maxPlayers != 0) {
                this.online = "Сейчас играет " + this.playersOnline + " " + this.getCorrectPlayerName( this.playersOnline);
            } else {
                this.online = this.serverlist.countServers() > 1 ? "Сервера перезагружаются" : "Сервер перезагружается";
            }

            try {
                sleep(5000);
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * Picks the Russian plural form of the word for player. The last two digits being 0 or 10–14
     * give the genitive plural, and otherwise the last digit decides: 21 gives the singular, 23
     * the form for two to four, and 105 or 12 the genitive plural.
     */
    public String getCorrectPlayerName(int amount) {
        amount = Math.abs(amount) % 100;
        if (amount == 0 || amount >= 10 && amount <= 14) {
            return "игроков";
        }
        amount %= 10;

        return amount > 4 || amount == 0 ? "игроков" : amount == 1 ? "игрок" : "игрока";
    }
}
