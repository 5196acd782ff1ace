// Stand-in (not the real class): see the class comment below.
package su.ixneren.lib.handlers.options;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;

/**
 * Stand-in for metalib's OptionsHandler (not the real class): client options by id, kept as text
 * and persisted as a JSON object in {@code <game dir>/config/MetaLibOptions.json} (the game dir is
 * Minecraft's mcDataDir, or the working directory before a Minecraft exists). The file is read
 * on first use and written on every change.
 */
public class OptionsHandler {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private static Map<String, String> options;

    public static synchronized OptionValue getOrCreate(String id, OptionValue defaultValue) {
        Map<String, String> map = options();
        if (!map.containsKey(id)) {
            map.put(id, defaultValue.getString());
            save();
        }
        return OptionValue.of(map.get(id));
    }

    public static synchronized void setOption(String id, String value) {
        options().put(id, value);
        save();
    }

    /** The stored text, null for an unknown id. */
    public static synchronized String getOption(String id) {
        return options().get(id);
    }

    private static Map<String, String> options() {
        if (options == null) {
            options = new LinkedHashMap<String, String>();
            File file = getFile();
            if (file.isFile()) {
                try (Reader reader = new InputStreamReader(new FileInputStream(file), UTF_8)) {
                    Map<String, String> loaded = GSON.fromJson(reader,
                        new TypeToken<LinkedHashMap<String, String>>() {}.getType());
                    if (loaded != null) {
                        options.putAll(loaded);
                    }
                } catch (Exception e) {
                    System.err.println("[metalib] unreadable options " + file + ": " + e);
                }
            }
        }
        return options;
    }

    private static void save() {
        File file = getFile();
        file.getParentFile().mkdirs();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), UTF_8)) {
            GSON.toJson(options, writer);
        } catch (IOException e) {
            System.err.println("[metalib] cannot write options " + file + ": " + e);
        }
    }

    private static File getFile() {
        Minecraft mc = Minecraft.getMinecraft();
        File gameDir = mc != null ? mc.mcDataDir : new File(".");
        return new File(new File(gameDir, "config"), "MetaLibOptions.json");
    }
}
