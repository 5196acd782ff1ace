/*
 * Keeps one typed .cfg entry, either a single string or a list, and parses ints and booleans on
 * read with a default fallback; unlike Forge's Property, it keeps no bounds and no changed flag.
 */
package net.minecraftforge.common.config;

/**
 * Stand-in for Forge 1.7.10's Property: one typed entry (S/B/I/D) of a Forge .cfg file, single
 * value or list (not the real class).
 */
public class Property {

    public enum Type {
        STRING('S'),
        INTEGER('I'),
        BOOLEAN('B'),
        DOUBLE('D');

        private final char id;

        Type(char id) {
            this.id = id;
        }

        public char getID() {
            return id;
        }

        public static Type tryParse(char id) {
            for (Type t : values()) {
                if (t.id == id) return t;
            }
            return STRING;
        }
    }

    private final String name;
    private String value;
    private String[] values;
    private final boolean isList;
    private Type type;
    public String comment;

    public Property(String name, String value, Type type) {
        this.name = name;
        this.value = value;
        this.type = type;
        this.isList = false;
    }

    public Property(String name, String[] values, Type type) {
        this.name = name;
        this.values = values.clone();
        this.type = type;
        this.isList = true;
        this.value = "";
    }

    public String getName() {
        return name;
    }

    public Type getType() {
        return type;
    }

    void setType(Type type) {
        this.type = type;
    }

    public boolean isList() {
        return isList;
    }

    public String getString() {
        return value;
    }

    public String[] getStringList() {
        return values == null ? null : values.clone();
    }

    public int getInt(int defaultValue) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public boolean getBoolean(boolean defaultValue) {
        if (value != null && ("true".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value))) {
            return Boolean.parseBoolean(value);
        }
        return defaultValue;
    }

    public void set(String value) {
        this.value = value;
    }

    public void set(String[] values) {
        this.values = values.clone();
    }

    public void set(int value) {
        set(Integer.toString(value));
    }
}
