package su.ixneren.lib.utils;

/**
 * Stand-in for metalib's ChatIcon (not the real enum): glyphs shown in chat and tooltips. The
 * stand-in uses plain Unicode symbols: ✔ (TICK), ✖ (LOCK), ⇑ (UP_ARROW2), ⇓ (DOWN_ARROW2).
 */
public enum ChatIcon {
    TICK("\u2714"),
    LOCK("\u2716"),
    UP_ARROW2("\u21D1"),
    DOWN_ARROW2("\u21D3");

    private final String text;

    ChatIcon(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
