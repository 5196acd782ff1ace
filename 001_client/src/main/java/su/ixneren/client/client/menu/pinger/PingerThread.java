/*
 * Runs a daemon background thread that, every five seconds, pings each entry of the client's saved
 * server list and publishes a Russian status line in the public `online` field. The constructor
 * calls func_78853_a on the list and then starts the thread itself, so creating the object is all
 * a caller does before reading `online`.
 */
package su.ixneren.client.client.menu.pinger;

import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.ServerList;

public class PingerThread extends Thread {

    /**
     * Text shown until the first ping pass finishes, and again whenever no server reports any
     * slots.
     */
    public String online = "Сервер перезагружается";
    int playersOnline = 0;
    int maxPlayers = 0;
    int servers = 0;
    ServerList serverlist = new ServerList(Minecraft.func_71410_x());

    public PingerThread() {
        this.setName("ServerPinger");
        this.setDaemon(true);
        serverlist.func_78853_a();
        this.start();
    }

    public void run() {
        while (true) {
            playersOnline = 0;
            maxPlayers = 0;
            servers = 0;
            for (int i = 0; i < serverlist.func_78856_c(); ++i) {
                ServerData server = serverlist.func_78850_a(i);
                String fullIp = server.field_78845_b;
                String host;
                String port = "25565";

                // An address like "host:25577" is split on the colon. Without a colon the default
                // port 25565 is kept.
                if (fullIp.contains(":")) {
                    String[] hostAndPort = fullIp.split(":");
                    host = hostAndPort[0];
                    port = hostAndPort[1];
                } else {
                    host = fullIp;
                }

                ServerPinger.Result result;
                // A server that throws IOException is skipped entirely, so it adds nothing to the
                // sums and is not counted in `servers`.
                try {
                    result = new ServerPinger(host, port).ping();
                    playersOnline += result.onlinePlayers;
                    maxPlayers += result.maxPlayers;
                    servers++;
                } catch (IOException ignored) {}
            }

            // These are averages over the servers that answered, using integer division. For
            // example, replies of 10 and 21 players give 31 / 2 = 15.
            if(servers > 0) {
                playersOnline /= servers;
                maxPlayers /= servers;
            }

            // A zero max means nothing answered, or every answer reported zero slots. The plural
            // restart text is used when more than one server is listed.
            if(maxPlayers != 0) {
                online = "Сейчас играет " + playersOnline + " " + getCorrectPlayerName(playersOnline);
            } else {
                online = serverlist.func_78856_c() > 1 ? "Сервера перезагружаются" : "Сервер перезагружается";
            }
            try {
                Thread.sleep(5000L);
            } catch (InterruptedException ignored) {}
        }
    }

    /**
     * Picks the Russian plural form of "player". For example, 21 % 100 = 21 is outside 10..14 and
     * 21 % 10 = 1, giving "игрок". 23 gives "игрока". 12, 0 and 25 give "игроков".
     */
    public String getCorrectPlayerName(int amount) {
        amount = Math.abs(amount);
        amount %= 100;
        if (amount != 0) {
            if (amount < 10 || amount > 14) {
                amount %= 10;
                if (amount <= 4 && amount != 0) {
                    if (amount == 1) return "игрок";
                    return "игрока";
                } else {
                    return "игроков";
                }
            }
        }
        return "игроков";
    }
}
