package su.ixneren.lib.handlers.data;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for metalib's ClientDataHandler (not the real class): the values synced from the
 * server, by id. The server side (tests) delivers them through
 * su.ixneren.lib.network.MetaLibNetwork.receiveData.
 */
public class ClientDataHandler {

    public static Map<String, DataValue> data = Collections.synchronizedMap(new LinkedHashMap<String, DataValue>());

    /** The value as shown (DataValue.getProcessedInfo), "" for a missing key. */
    public static String getDataValue(String key) {
        DataValue value = data.get(key);
        if (value == null) {
            return "";
        }
        String info = value.getProcessedInfo();
        return info == null ? "" : info;
    }

    /** The raw value as an int, 0 for a missing key or a value that is not an int. */
    public static int getIntDataValue(String key) {
        DataValue value = data.get(key);
        if (value == null || value.value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void addDataValue(DataValue value) {
        data.put(value.getId(), value);
    }
}
