/*
 * Singleton JSON config holding the list of loading-screen buttons. Its default is a one-element
 * list, and a Gson TypeToken keeps the generic element type so the list deserialises into
 * LoadingButton objects.
 */
package su.ixneren.client.client.loader;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import su.ixneren.lib.handlers.config.JsonConfig;

public class LoadingButtonsConfig extends JsonConfig<List<LoadingButton>> {

    /**
     * Holds the lazily created instance; the reference object is also the lock and the marker that
     * getInstance maps to null.
     */
    private static final AtomicReference<Object> instance = new AtomicReference<>();

    private LoadingButtonsConfig() {
        this.setName("MetaClientLoadingButtons");
        // The name is assigned before init() runs.
        this.init();
    }

    @Override
    protected List<LoadingButton> createDefault() {
        return Collections.singletonList(LoadingButton.of(
                "Test",
                "#FFFFFF",
                "#000000",
                "https://google.com"
        ));
    }

    protected Type getType() {
        // The anonymous subclass keeps List<LoadingButton> available at runtime despite erasure.
        return new TypeToken<List<LoadingButton>>() {}.getType();
    }

    /**
     * Double-checked lazy creation: a fast read, then a re-check under the lock, so only one
     * config is built even with concurrent callers.
     */
    public static LoadingButtonsConfig getInstance() {
        Object value = instance.get();
        if (value == null) {
            synchronized (instance) {
                if ((value = instance.get()) == null) {
                    LoadingButtonsConfig actualValue = new LoadingButtonsConfig();
                    instance.set(value = (actualValue == null ? instance : actualValue));
                }
            }
        }
        return (LoadingButtonsConfig) (value == instance ? null : value);
    }
}
