package su.ixneren.client.client.chat.core.gui.tabs;

/**
 * Chat tabs. COMMON shows every message; the code names no other tab.
 */
public enum TabList {
    COMMON("Общий");

    public final String displayName;

    TabList(String displayName) {
        this.displayName = displayName;
    }
}
