// Stand-in (not the real class): see the class comment below.
package net.minecraftforge.common.config;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for Forge 1.7.10's Configuration (not the real class): reads and writes the Forge .cfg
 * format in UTF-8 ({@code # comment} lines, {@code category {} ... {@code }}, typed entries
 * {@code S:name=value}, {@code B:}, {@code I:}, {@code D:}, lists {@code S:name <} ... {@code >}).
 * As in Forge, category names are lower-cased, categories and keys are written in sorted order,
 * names with characters other than letters, digits and {@code ._-} are quoted, and a key asked
 * for with a default is added with that default when absent.
 */
public class Configuration {

    /**
     * This is fixed at a bare line feed here, where Forge writes the platform separator from the
     * line.separator system property.
     */
    private static final String NEW_LINE = "\n";
    private static final String COMMENT_SEPARATOR =
        "##########################################################################################################";
    private static final String CATEGORY_RULE =
        "#--------------------------------------------------------------------------------------------------------#";

    private static final class Category {
        final String name;
        String comment;
        final Map<String, Property> properties = new TreeMap<String, Property>();

        Category(String name) {
            this.name = name;
        }
    }

    private final File file;
    private final Map<String, Category> categories = new TreeMap<String, Category>();

    public Configuration(File file) {
        this.file = file;
        load();
    }

    public void load() {
        try {
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            if (!file.exists() && !file.createNewFile()) return;
            if (!file.canRead()) return;
            // A byte-order mark at the start of the file is not stripped here and stays in the
            // first line, unlike Forge, whose reader skips it.
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            try {
                parse(reader);
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void parse(BufferedReader reader) throws IOException {
        Deque<String> stack = new ArrayDeque<String>();
        List<String> list = null;
        String listName = null;
        Property.Type listType = null;
        String line;
        while ((line = reader.readLine()) != null) {
            String trimmed = line.trim();
            if (list != null) {
                if (trimmed.equals(">")) {
                    Category cat = category(stack.peek());
                    cat.properties.put(listName, new Property(listName, list.toArray(new String[list.size()]), listType));
                    list = null;
                } else {
                    list.add(trimmed);
                }
                continue;
            }
            if (trimmed.isEmpty() || trimmed.startsWith("#")) continue;
            if (trimmed.equals("}")) {
                // An unmatched closing brace is ignored here, where Forge throws a
                // RuntimeException.
                if (!stack.isEmpty()) stack.pop();
                continue;
            }
            if (trimmed.endsWith("{")) {
                String name = unquote(trimmed.substring(0, trimmed.length() - 1).trim());
                String full = stack.isEmpty() ? name : stack.peek() + "." + name;
                category(full);
                stack.push(full);
                continue;
            }
            // Entries that come before any category are dropped here, where Forge throws a
            // RuntimeException for them.
            if (stack.isEmpty()) continue;
            String rest = line.substring(line.indexOf(trimmed.charAt(0)));
            Property.Type type = Property.Type.STRING;
            if (rest.length() > 1 && rest.charAt(1) == ':') {
                type = Property.Type.tryParse(rest.charAt(0));
                rest = rest.substring(2);
            }
            String name;
            String after;
            if (rest.startsWith("\"")) {
                int close = rest.indexOf('"', 1);
                // A line whose quoted name has no closing quote is skipped here, where Forge
                // throws a RuntimeException.
                if (close < 0) continue;
                name = rest.substring(1, close);
                after = rest.substring(close + 1);
            } else {
                int eq = rest.indexOf('=');
                int lt = rest.indexOf('<');
                int cut = eq < 0 ? lt : (lt < 0 ? eq : Math.min(eq, lt));
                if (cut < 0) continue;
                name = rest.substring(0, cut).trim();
                after = rest.substring(cut);
            }
            String afterTrim = after.trim();
            if (afterTrim.startsWith("<")) {
                list = new ArrayList<String>();
                listName = name;
                listType = type;
            } else if (afterTrim.startsWith("=")) {
                String value = after.substring(after.indexOf('=') + 1);
                category(stack.peek()).properties.put(name, new Property(name, value, type));
            }
        }
    }

    private static String unquote(String s) {
        if (s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"")) return s.substring(1, s.length() - 1);
        return s;
    }

    private Category category(String name) {
        Category cat = categories.get(name);
        if (cat == null) {
            cat = new Category(name);
            categories.put(name, cat);
        }
        return cat;
    }

    public void save() {
        try {
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            if (!file.exists() && !file.createNewFile()) return;
            if (!file.canWrite()) return;
            Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            try {
                out.write("# Configuration file" + NEW_LINE + NEW_LINE);
                // Categories are written flat, with a child as its own top-level block under its
                // dotted name (a.b {), where Forge nests child blocks inside the parent's braces.
                for (Category cat : categories.values()) {
                    write(out, cat);
                    out.write(NEW_LINE);
                }
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void write(Writer out, Category cat) throws IOException {
        String pad1 = "    ";
        String pad2 = "        ";
        if (cat.comment != null && !cat.comment.isEmpty()) {
            out.write(COMMENT_SEPARATOR + NEW_LINE);
            out.write("# " + cat.name + NEW_LINE);
            out.write(CATEGORY_RULE + NEW_LINE);
            for (String line : cat.comment.split("\r?\n")) out.write("# " + line + NEW_LINE);
            out.write(COMMENT_SEPARATOR + NEW_LINE + NEW_LINE);
        }
        out.write(quoteIfNeeded(cat.name) + " {" + NEW_LINE);
        boolean first = true;
        for (Property prop : cat.properties.values()) {
            if (prop.comment != null && !prop.comment.isEmpty()) {
                if (!first) out.write(NEW_LINE);
                for (String line : prop.comment.split("\r?\n")) out.write(pad1 + "# " + line + NEW_LINE);
            }
            first = false;
            String name = quoteIfNeeded(prop.getName());
            char type = prop.getType().getID();
            if (prop.isList()) {
                out.write(pad1 + type + ":" + name + " <" + NEW_LINE);
                for (String value : prop.getStringList()) out.write(pad2 + value + NEW_LINE);
                out.write(pad1 + " >" + NEW_LINE);
            } else {
                out.write(pad1 + type + ":" + name + "=" + prop.getString() + NEW_LINE);
            }
        }
        out.write("}" + NEW_LINE);
    }

    private static String quoteIfNeeded(String name) {
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '.' && c != '_' && c != '-') return '"' + name + '"';
        }
        return name;
    }

    public void addCustomCategoryComment(String category, String comment) {
        Category cat = category(category.toLowerCase(Locale.ENGLISH));
        cat.comment = comment;
    }

    private Property get(String category, String key, String defaultValue, String[] defaultValues, String comment,
        Property.Type type) {
        Category cat = category(category.toLowerCase(Locale.ENGLISH));
        Property prop = cat.properties.get(key);
        boolean list = defaultValues != null;
        if (prop == null || prop.isList() != list) {
            prop = list ? new Property(key, defaultValues, type) : new Property(key, defaultValue, type);
            cat.properties.put(key, prop);
        } else if (prop.getType() != type) {
            prop.setType(type);
        }
        prop.comment = comment;
        return prop;
    }

    public Property get(String category, String key, String defaultValue, String comment) {
        return get(category, key, defaultValue, null, comment, Property.Type.STRING);
    }

    public Property get(String category, String key, boolean defaultValue, String comment) {
        return get(category, key, Boolean.toString(defaultValue), null, comment, Property.Type.BOOLEAN);
    }

    public Property get(String category, String key, int defaultValue, String comment) {
        return get(category, key, Integer.toString(defaultValue), null, comment, Property.Type.INTEGER);
    }

    public Property get(String category, String key, String[] defaultValues, String comment) {
        return get(category, key, null, defaultValues, comment, Property.Type.STRING);
    }

    public String getString(String name, String category, String defaultValue, String comment) {
        Property prop = get(category, name, defaultValue, comment);
        prop.comment = comment + " [default: " + defaultValue + "]";
        return prop.getString();
    }

    public boolean getBoolean(String name, String category, boolean defaultValue, String comment) {
        Property prop = get(category, name, defaultValue, comment);
        prop.comment = comment + " [default: " + defaultValue + "]";
        return prop.getBoolean(defaultValue);
    }

    public int getInt(String name, String category, int defaultValue, int minValue, int maxValue, String comment) {
        Property prop = get(category, name, defaultValue, comment);
        prop.comment = comment + " [range: " + minValue + " ~ " + maxValue + ", default: " + defaultValue + "]";
        int value = prop.getInt(defaultValue);
        return value < minValue ? minValue : (value > maxValue ? maxValue : value);
    }

    public String[] getStringList(String name, String category, String[] defaultValues, String comment) {
        Property prop = get(category, name, defaultValues, comment);
        StringBuilder defaults = new StringBuilder();
        for (String value : defaultValues) {
            if (defaults.length() > 0) defaults.append(", ");
            defaults.append('[').append(value).append(']');
        }
        prop.comment = comment + " [default: " + defaults + "]";
        return prop.getStringList();
    }
}
