package su.ixneren.lib.handlers.options;

/**
 * Stand-in for metalib's OptionValue (not the real class): an option value kept as text; the
 * getters parse it (a float that does not parse is 0).
 */
public class OptionValue {

    private final String value;

    private OptionValue(String value) {
        this.value = value;
    }

    public static OptionValue of(boolean value) {
        return new OptionValue(String.valueOf(value));
    }

    public static OptionValue of(String value) {
        return new OptionValue(value);
    }

    public static OptionValue of(float value) {
        return new OptionValue(String.valueOf(value));
    }

    public boolean getBoolean() {
        return Boolean.parseBoolean(value);
    }

    public String getString() {
        return value;
    }

    public float getFloat() {
        try {
            return Float.parseFloat(value);
        } catch (RuntimeException e) {
            return 0f;
        }
    }
}
