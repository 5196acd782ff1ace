/*
 * Holds an action and value, without the game's getters.
 */
package net.minecraft.util.event;

/** Stand-in for Minecraft 1.7.10's ClickEvent (not the real class). */
public class ClickEvent {

    private final ClickEvent.Action action;

    private final String value;

    public ClickEvent(ClickEvent.Action action, String value) {
        this.action = action;
        this.value = value;
    }

    @Override
    public String toString() {
        return "ClickEvent{action=" + this.action + ", value='" + this.value + "'}";
    }

    public static enum Action {
        OPEN_URL
    }
}
