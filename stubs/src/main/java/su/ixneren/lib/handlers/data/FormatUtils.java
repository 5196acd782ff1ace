package su.ixneren.lib.handlers.data;

import su.ixneren.lib.utils.NameUtils;

/**
 * Stand-in for metalib's FormatUtils (not the real class): Russian duration texts.
 */
public class FormatUtils {

    /**
     * Days, hours, minutes and seconds, each with its Russian plural form, leaving out units that
     * are 0, e.g. 3725 → "1 час 2 минуты 5 секунд", 86400 → "1 день"; 0 or less → "0 секунд".
     */
    public static String timeConverterFull(long seconds) {
        if (seconds <= 0) {
            return "0 секунд";
        }
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        StringBuilder sb = new StringBuilder();
        append(sb, days, "день", "дня", "дней");
        append(sb, hours, "час", "часа", "часов");
        append(sb, minutes, "минута", "минуты", "минут");
        append(sb, secs, "секунда", "секунды", "секунд");
        return sb.toString();
    }

    private static void append(StringBuilder sb, long n, String one, String few, String many) {
        if (n == 0) {
            return;
        }
        if (sb.length() > 0) {
            sb.append(' ');
        }
        sb.append(n).append(' ').append(NameUtils.getCorrectName((int) (n % 100), one, few, many));
    }
}
