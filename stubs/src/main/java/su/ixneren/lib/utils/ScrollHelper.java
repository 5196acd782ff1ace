package su.ixneren.lib.utils;

/**
 * Stand-in for metalib's ScrollHelper (not the real class): a scroll tracker; the project only
 * builds a horizontal one and calls nothing on it.
 */
public abstract class ScrollHelper {

    public static class Horizontal extends ScrollHelper {

        public Horizontal() {
        }
    }
}
