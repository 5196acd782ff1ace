/*
 * Supplies the late mixin config to the mixin loader. Its constructor first reads the version URL
 * on the calling thread, then refreshes client data on a background thread without waiting for it.
 */
package su.ixneren.client;

import io.github.tox1cozz.mixinbooterlegacy.ILateMixinLoader;
import io.github.tox1cozz.mixinbooterlegacy.LateMixin;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import su.ixneren.client.client.versionclient.ClientVersion;

@LateMixin
public class MetaClientLateLoadingPlugin implements ILateMixinLoader {
    public MetaClientLateLoadingPlugin() {
        ClientVersion.readUrl();
        CompletableFuture.runAsync(() -> ClientVersion.updateClientData(true));
    }

    @Override
    public List<String> getMixinConfigs() {
        return Collections.singletonList("mixin.late.metaclient.json");
    }
}
