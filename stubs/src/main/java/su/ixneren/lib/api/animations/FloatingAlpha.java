package su.ixneren.lib.api.animations;

/**
 * Stand-in for metalib's FloatingAlpha (not the real class): a pulsing value in 0..1 driven by
 * the clock, 0.5 + 0.5 * sin over a period of one second.
 */
public class FloatingAlpha {

    private static final long PERIOD_MS = 1000L;

    public static double getFloating() {
        double phase = (System.currentTimeMillis() % PERIOD_MS) / (double) PERIOD_MS;
        return 0.5 + 0.5 * Math.sin(phase * Math.PI * 2);
    }
}
