package cpw.mods.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for FML 1.7.10's EventBus (not the real class). {@code register} finds the public
 * {@link SubscribeEvent} methods with one Event parameter; {@code post} calls the handlers of the
 * event's class and its superclasses in priority order (HIGHEST first; within a priority the
 * handlers of a superclass first, then by registration), skipping handlers while the event is
 * cancelled. A handler's exception propagates to the poster.
 */
public class EventBus {

    private static final class Handler {
        final Object target;
        final Method method;
        final Class<?> eventType;
        final EventPriority priority;

        Handler(Object target, Method method, Class<?> eventType, SubscribeEvent sub) {
            this.target = target;
            this.method = method;
            this.eventType = eventType;
            this.priority = sub.priority();
        }
    }

    private final Set<Object> registered = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
    private volatile List<Handler> handlers = new ArrayList<Handler>();

    public synchronized void register(Object target) {
        if (registered.contains(target)) return;
        List<Handler> found = new ArrayList<Handler>();
        for (Method method : target.getClass().getMethods()) {
            SubscribeEvent sub = method.getAnnotation(SubscribeEvent.class);
            if (sub == null || Modifier.isStatic(method.getModifiers())) continue;
            Class<?>[] params = method.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                throw new IllegalArgumentException("Method " + method + " has @SubscribeEvent annotation, but requires "
                    + params.length + " arguments.  Event handler methods must require a single argument.");
            }
            method.setAccessible(true);
            found.add(new Handler(target, method, params[0], sub));
        }
        registered.add(target);
        List<Handler> next = new ArrayList<Handler>(handlers);
        next.addAll(found);
        handlers = next;
    }

    /** Returns true when the event was cancelled. */
    public boolean post(Event event) {
        List<Handler> snapshot = handlers;
        List<Class<?>> chain = new ArrayList<Class<?>>();
        for (Class<?> c = event.getClass(); c != null && Event.class.isAssignableFrom(c); c = c.getSuperclass()) {
            chain.add(0, c);
        }
        for (EventPriority priority : EventPriority.values()) {
            for (Class<?> type : chain) {
                for (Handler h : snapshot) {
                    if (h.eventType != type || h.priority != priority) continue;
                    if (event.isCancelable() && event.isCanceled()) continue;
                    invoke(h, event);
                }
            }
        }
        return event.isCancelable() && event.isCanceled();
    }

    private static void invoke(Handler h, Event event) {
        try {
            h.method.invoke(h.target, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
