package su.ixneren.lib.api.notify;

/**
 * Stand-in for metalib's MetaScaledSize (not the real class): the size of something drawn, in
 * display pixels.
 */
public class MetaScaledSize {

    public float width;
    public float height;

    public MetaScaledSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
