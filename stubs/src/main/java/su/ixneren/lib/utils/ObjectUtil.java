package su.ixneren.lib.utils;

/**
 * Stand-in for metalib's ObjectUtil (not the real class).
 */
public class ObjectUtil {

    /** obj unless it is null, else fallback. */
    public static <T> T requireNonNullElse(T obj, T fallback) {
        return obj != null ? obj : fallback;
    }
}
