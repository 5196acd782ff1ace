package cpw.mods.fml.client;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.ServerData;

/**
 * Stand-in for FML 1.7.10's FMLClientHandler (not the real class). {@code connectToServer} opens
 * no connection: it records the server in {@link #lastConnected} and counts the calls.
 */
public class FMLClientHandler {

    private static final FMLClientHandler INSTANCE = new FMLClientHandler();

    /** Test hook: the server of the latest connectToServer call, or null. */
    public ServerData lastConnected;
    /** Test hook: how many times connectToServer was called. */
    public int connectCount;

    public static FMLClientHandler instance() {
        return INSTANCE;
    }

    public void connectToServer(GuiScreen guiMultiplayer, ServerData serverEntry) {
        lastConnected = serverEntry;
        connectCount++;
    }
}
