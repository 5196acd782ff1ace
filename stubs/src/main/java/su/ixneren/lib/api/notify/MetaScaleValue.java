package su.ixneren.lib.api.notify;

import su.ixneren.lib.api.gui.utils.ScaleManager;

/**
 * Stand-in for metalib's MetaScaleValue (not the real class): a length in design pixels.
 */
public class MetaScaleValue {

    public int value;

    public MetaScaleValue(int value) {
        this.value = value;
    }

    /** ScaleManager.get(value), recomputed on each call. */
    public float get() {
        return ScaleManager.get(value);
    }
}
