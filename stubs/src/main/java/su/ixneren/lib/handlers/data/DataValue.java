package su.ixneren.lib.handlers.data;

/**
 * Stand-in for metalib's DataValue (not the real class): one value synced from the server, kept
 * as text with a type that says how it is shown (getProcessedInfo):
 * - "text" (and any unknown type): the value unchanged;
 * - "time": a duration in milliseconds, as FormatUtils.timeConverterFull of its seconds;
 * - "timer": an epoch-millisecond deadline, as timeConverterFull of the seconds left (0 once
 *   passed);
 * - "big_number": the integer with its digits grouped by threes with spaces ("1 234 567");
 * - "boolean": "Включен" for true, "Выключен" otherwise.
 * A value that does not parse for its type is shown unchanged.
 */
public class DataValue {

    private final String id;
    final String value;
    private final String type;

    public DataValue(String id, String value, String type) {
        this.id = id;
        this.value = value;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getProcessedInfo() {
        if (value == null || type == null) {
            return value;
        }
        try {
            switch (type) {
                case "time":
                    return FormatUtils.timeConverterFull(Long.parseLong(value.trim()) / 1000);
                case "timer":
                    long left = Long.parseLong(value.trim()) - System.currentTimeMillis();
                    return FormatUtils.timeConverterFull(Math.max(0, left) / 1000);
                case "big_number":
                    return groupDigits(Long.parseLong(value.trim()));
                case "boolean":
                    return Boolean.parseBoolean(value.trim()) ? "Включен" : "Выключен";
                default:
                    return value;
            }
        } catch (NumberFormatException e) {
            return value;
        }
    }

    private static String groupDigits(long n) {
        String digits = Long.toString(Math.abs(n));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && (digits.length() - i) % 3 == 0) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return (n < 0 ? "-" : "") + sb;
    }
}
