package su.ixneren.client.client.chat.utils;

import net.minecraft.client.Minecraft;

import su.ixneren.client.client.chat.core.ChatCore;

/**
 * Background loop started by ChatCore.init. At each interval it forgets the last sent message,
 * so the flood check refuses a repeat only within the interval. The change is made on the client
 * thread.
 */
public class ClearCacheThread implements Runnable {
    public static final long INTERVAL_MS = 60000L;

    @Override
    public void run() {
        // ChatCore starts this on a plain thread; the loop moves to a daemon thread so it never
        // keeps the game from exiting.
        if (!Thread.currentThread().isDaemon()) {
            Thread loop = new Thread(this, "ClearCacheThread");
            loop.setDaemon(true);
            loop.start();
            return;
        }
        while (true) {
            try {
                Thread.sleep(INTERVAL_MS);
            } catch (InterruptedException e) {
                return;
            }
            Minecraft.getMinecraft().func_152344_a(new Runnable() {
                @Override
                public void run() {
                    ChatCore.lastMessage = "";
                }
            });
        }
    }
}
