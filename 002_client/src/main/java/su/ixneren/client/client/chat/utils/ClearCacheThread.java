package su.ixneren.client.client.chat.utils;

/**
 * Started by ChatCore.init. The code fixes no cache to clear nor an interval, so it does nothing.
 */
public class ClearCacheThread implements Runnable {

    @Override
    public void run() {
    }
}
