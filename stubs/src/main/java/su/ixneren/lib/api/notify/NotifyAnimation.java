package su.ixneren.lib.api.notify;

/**
 * Stand-in for metalib's notification animation (not the real type; its name is not visible to
 * the project): a TypeNotifyAnimation played for a duration from a start time.
 */
public class NotifyAnimation {

    TypeNotifyAnimation type;
    int duration;
    long startMillis;

    NotifyAnimation(TypeNotifyAnimation type, int duration) {
        this.type = type;
        this.duration = duration;
    }

    /** Restarts the animation at startMillis. */
    public void rebuild(long startMillis) {
        this.startMillis = startMillis;
    }

    /** 0 at the start, 1 when done; PASS and a duration of 0 or less are done at once. */
    float progress(long now) {
        if (type == null || type == TypeNotifyAnimation.PASS || duration <= 0) {
            return 1f;
        }
        float progress = (now - startMillis) / (float) duration;
        return Math.max(0f, Math.min(1f, progress));
    }
}
