/*
 * Wraps a ScreenDisplayer that it creates and opens lazily on the first progress update. If
 * construction or open throws, the error is printed and the field stays null, so that update is
 * dropped and the next one tries again. close only reaches a displayer that was created.
 */
package su.ixneren.client.client.loader;

public class ScreenDisplayerWrapper implements ProgressDisplayer.IDisplayer {

    private ScreenDisplayer mcDisp;

    @Override
    public void displayProgress(String text, float percent) {
        if (this.mcDisp == null) {
            try {
                this.mcDisp = new ScreenDisplayer();
                this.mcDisp.open();
            } catch (Throwable t) {
                t.printStackTrace();
                this.mcDisp = null;
            }
        }
        if (this.mcDisp != null) {
            this.mcDisp.displayProgress(text, percent);
        }
    }

    @Override
    public void close() {
        if (this.mcDisp != null)
            this.mcDisp.close();
    }

    static void playFinishedSound() {
        ScreenDisplayer.playFinishedSound();
    }

}
