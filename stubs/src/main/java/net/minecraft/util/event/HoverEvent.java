package net.minecraft.util.event;

import net.minecraft.util.IChatComponent;

/** Stand-in for Minecraft 1.7.10's HoverEvent (not the real class). */
public class HoverEvent {

    private final HoverEvent.Action action;

    private final IChatComponent value;

    public HoverEvent(HoverEvent.Action action, IChatComponent value) {
        this.action = action;
        this.value = value;
    }

    public HoverEvent.Action getAction() {
        return this.action;
    }

    public IChatComponent getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        return "HoverEvent{action=" + this.action + ", value='" + this.value + "'}";
    }

    public static enum Action {
        SHOW_TEXT,
        SHOW_ACHIEVEMENT,
        SHOW_ITEM
    }
}
