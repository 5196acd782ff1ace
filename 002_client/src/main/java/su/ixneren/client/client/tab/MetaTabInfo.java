package su.ixneren.client.client.tab;

import java.util.UUID;

/**
 * One player-list entry sent by the server. When exists is false the entry is to be removed and
 * only the UUID was sent.
 */
public class MetaTabInfo {

    public final UUID uuid;
    public final boolean exists;

    public String group;
    public String prefix;
    public String playerName;
    public String suffix;
    public int weight;

    public MetaTabInfo(UUID uuid, boolean exists) {
        this.uuid = uuid;
        this.exists = exists;
    }

    @Override
    public String toString() {
        return "MetaTabInfo{" +
            "uuid=" + uuid +
            ", exists=" + exists +
            ", group='" + group + '\'' +
            ", prefix='" + prefix + '\'' +
            ", playerName='" + playerName + '\'' +
            ", suffix='" + suffix + '\'' +
            ", weight=" + weight +
            '}';
    }
}
