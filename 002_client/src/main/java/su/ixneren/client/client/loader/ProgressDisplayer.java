package su.ixneren.client.client.loader;

/**
 * Drives the loading screen through the mod's loading stages: start opens it, displayProgress
 * shows a stage and how far loading has got (0..1), close ends it and plays the finished sound.
 */
public class ProgressDisplayer {

    public interface IDisplayer {
        void displayProgress(String text, float percent);

        void close();
    }

    private static IDisplayer displayer;

    public static synchronized void start() {
        if (displayer == null) {
            displayer = new ScreenDisplayerWrapper();
        }
    }

    /**
     * Does nothing before start or after close. percent is clamped to 0..1.
     */
    public static synchronized void displayProgress(String text, float percent) {
        if (displayer != null) {
            displayer.displayProgress(text, Math.max(0f, Math.min(1f, percent)));
        }
    }

    public static synchronized void close() {
        if (displayer != null) {
            displayer.close();
            displayer = null;
            ScreenDisplayerWrapper.playFinishedSound();
        }
    }
}
