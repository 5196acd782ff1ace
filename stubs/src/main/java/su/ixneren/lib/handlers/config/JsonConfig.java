// Stand-in (not the real class): see the class comment below.
package su.ixneren.lib.handlers.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import net.minecraft.client.Minecraft;

/**
 * Stand-in for metalib's JsonConfig (not the real class): data of type T kept in
 * {@code <game dir>/config/<name>.json} (the game dir is Minecraft's mcDataDir, or the working
 * directory before a Minecraft exists). init() reads the file with Gson; when it is missing or
 * unreadable, the data is createDefault() and that is written to the file.
 */
public abstract class JsonConfig<T> {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private String name;
    private T data;

    public JsonConfig() {
    }

    public void setName(String name) {
        this.name = name;
    }

    public void init() {
        File file = getFile();
        T loaded = null;
        if (file.isFile()) {
            try (Reader reader = new InputStreamReader(new FileInputStream(file), UTF_8)) {
                loaded = GSON.fromJson(reader, getType());
            } catch (Exception e) {
                System.err.println("[metalib] unreadable config " + file + ": " + e);
            }
        }
        data = loaded;
        if (data == null) {
            data = createDefault();
            save();
        }
    }

    protected abstract T createDefault();

    /** The type Gson builds; by default T as given by the subclass's declaration. */
    protected Type getType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public T getData() {
        return data;
    }

    private void save() {
        File file = getFile();
        file.getParentFile().mkdirs();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), UTF_8)) {
            GSON.toJson(data, getType(), writer);
        } catch (IOException e) {
            System.err.println("[metalib] cannot write config " + file + ": " + e);
        }
    }

    private File getFile() {
        Minecraft mc = Minecraft.getMinecraft();
        File gameDir = mc != null ? mc.mcDataDir : new File(".");
        return new File(new File(gameDir, "config"), name + ".json");
    }
}
