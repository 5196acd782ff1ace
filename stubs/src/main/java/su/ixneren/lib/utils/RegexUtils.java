package su.ixneren.lib.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for metalib's RegexUtils (not the real class).
 */
public class RegexUtils {

    private static final Pattern ALT_CODE = Pattern.compile("&([0-9a-fk-or])", Pattern.CASE_INSENSITIVE);

    /**
     * Translates alternate colour codes: "&" followed by a formatting-code char (0-9, a-f, k-o, r,
     * either case) becomes "§" and that char in lower case; any other text is left as it is. E.g.
     * "&aHi & &Lbye" → "§aHi & §lbye".
     */
    public static String translate(String text) {
        if (text == null) {
            return null;
        }
        Matcher m = ALT_CODE.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, "\u00a7" + m.group(1).toLowerCase());
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
