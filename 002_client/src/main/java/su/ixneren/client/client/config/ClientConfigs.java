package su.ixneren.client.client.config;

import su.ixneren.lib.handlers.datasync.DataSerializer;
import su.ixneren.lib.network.MetaLibNetwork;

/**
 * Client configurations the server can send. Each holds one data object, filled with the defaults
 * until the server's data replaces its content through metalib's data sync; callers cast
 * getData() to the constant's data class.
 */
public enum ClientConfigs {

    CLIENT_ESCAPE_BUTTONS("escape_buttons", ConfigEscapeButtons.createDefault());

    private final String id;
    private final DataSerializer data;

    ClientConfigs(String id, DataSerializer data) {
        this.id = id;
        this.data = data;
    }

    /**
     * Makes each constant's data the object metalib fills when the server sends data under the
     * constant's id.
     */
    public static void registerSynced() {
        for (ClientConfigs config : values()) {
            MetaLibNetwork.registerSynced(config.id, config.data);
        }
    }

    public Object getData() {
        return data;
    }
}
