package su.ixneren.lib.api.notify.icons;

import ru.sidecrew.sync.rewards.data.items.RewardRarity;

import su.ixneren.lib.utils.data.MetaPair;

/**
 * Stand-in for metalib's IMetaNotifyIcon (not the real interface): one tile of a notification.
 */
public interface IMetaNotifyIcon {

    MetaPair<String, String> getName();

    RewardRarity getRarity();

    void drawInto(float centerX, float y);
}
