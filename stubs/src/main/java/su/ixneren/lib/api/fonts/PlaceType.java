package su.ixneren.lib.api.fonts;

/**
 * Stand-in for metalib's PlaceType (not the real class): the horizontal anchor of a text.
 * DEFAULT: x is the left edge; CENTERED: x is the centre; LEFT: x is the right edge (the text
 * runs to the left).
 */
public enum PlaceType {
    DEFAULT,
    CENTERED,
    LEFT;

    /** Left edge of a text of the given width anchored at x. */
    public float left(float x, float width) {
        switch (this) {
            case CENTERED:
                return x - width / 2f;
            case LEFT:
                return x - width;
            default:
                return x;
        }
    }
}
