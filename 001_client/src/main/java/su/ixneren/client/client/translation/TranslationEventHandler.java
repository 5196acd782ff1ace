/*
 * Replaces plain incoming chat messages with a component rebuilt from RegexUtils.translate of
 * their func_150254_d string, and memoises the results in a size-bounded cache.
 */
package su.ixneren.client.client.translation;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import net.minecraft.util.IChatComponent;
import net.minecraftforge.client.event.ClientChatReceivedEvent;

import su.ixneren.lib.utils.RegexUtils;

public class TranslationEventHandler {
    private static final LoadingCache<String, IChatComponent> TRANSLATE_CACHE;

    static {
        // Identical text reuses the same component object, and entries are evicted once the cache
        // nears 1000 keys.
        TRANSLATE_CACHE = CacheBuilder.newBuilder().maximumSize(1000L).build(new CacheLoader<String, IChatComponent>() {
            public IChatComponent load(String key) {
                return CraftChatMessage.fromString(RegexUtils.translate(key))[0];
            }
        });
    }

    @SubscribeEvent
    public void chatMessageReceived(ClientChatReceivedEvent event) {
        // Messages whose component string mentions a click or hover event are left as they are, so
        // the rebuild does not lose their interactive parts.
        if (!event.message.toString().contains("clickEvent=ClickEvent") && !event.message.toString().contains("hoverEvent=HoverEvent"))
            event.message = TRANSLATE_CACHE.getUnchecked(event.message.func_150254_d());
    }
}
