package su.ixneren.lib.api.notify;

/**
 * Stand-in for metalib's TypeNotifyAnimation (not the real class): how a notification enters or
 * leaves. PASS: none; SCALE: grows from / shrinks to its centre; TOP, BOTTOM, LEFT, RIGHT: slides
 * in from / out to that side of the screen.
 */
public enum TypeNotifyAnimation {
    PASS,
    SCALE,
    TOP,
    BOTTOM,
    LEFT,
    RIGHT;

    /** The constant with exactly that name, or null. */
    public static TypeNotifyAnimation find(String name) {
        for (TypeNotifyAnimation type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return null;
    }
}
