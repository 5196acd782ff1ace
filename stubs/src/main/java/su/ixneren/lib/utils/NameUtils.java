package su.ixneren.lib.utils;

/**
 * Stand-in for metalib's NameUtils (not the real class).
 */
public class NameUtils {

    /**
     * The Russian plural form for n: 11-14 (mod 100) → many; last digit 1 → one; 2-4 → few; else
     * many. E.g. 1 час, 3 часа, 5 часов, 11 часов, 21 час, 22 часа.
     */
    public static String getCorrectName(int n, String one, String few, String many) {
        int abs = Math.abs(n);
        int mod100 = abs % 100;
        int mod10 = abs % 10;
        if (mod100 >= 11 && mod100 <= 14) {
            return many;
        }
        if (mod10 == 1) {
            return one;
        }
        if (mod10 >= 2 && mod10 <= 4) {
            return few;
        }
        return many;
    }
}
