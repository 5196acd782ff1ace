package su.ixneren.lib.api.notify;

import su.ixneren.lib.api.gui.utils.ScaleManager;

/**
 * Stand-in for metalib's MetaScaleWH (not the real class): a width/height pair in design pixels.
 */
public class MetaScaleWH {

    private final int w;
    private final int h;

    public MetaScaleWH(int w, int h) {
        this.w = w;
        this.h = h;
    }

    public float getW() {
        return ScaleManager.get(w);
    }

    public float getH() {
        return ScaleManager.get(h);
    }
}
