package cpw.mods.fml.common.eventhandler;

/**
 * Stand-in for FML 1.7.10's Event: the base of every bus event, with cancellation for classes
 * marked {@link Cancelable} (not the real class).
 */
public class Event {

    private boolean isCanceled = false;

    public Event() {}

    /** True when this class or one of its superclasses carries {@link Cancelable}. */
    public boolean isCancelable() {
        for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            if (c.isAnnotationPresent(Cancelable.class)) return true;
        }
        return false;
    }

    public boolean isCanceled() {
        return isCanceled;
    }

    public void setCanceled(boolean cancel) {
        if (!isCancelable()) {
            throw new IllegalArgumentException("Attempted to cancel a uncancelable event");
        }
        isCanceled = cancel;
    }
}
