package su.ixneren.client.client.chat.core.gui.tabs;

import java.awt.Color;

import net.minecraft.client.gui.FontRenderer;

import su.ixneren.client.client.chat.core.gui.CustomGuiChat;
import su.ixneren.client.client.chat.core.gui.TabShape;
import su.ixneren.client.client.chat.utils.RenderTextureHelper;

/**
 * Row of tab buttons, one per TabList constant, from the left chat edge at y (the top of the chat
 * box; the hints use the band above). The selected tab is drawn darker, a hovered one lighter.
 */
public class Tabs {
    public static final int START_X = 2;
    public static final int TAB_HEIGHT = 12;
    public static final int TAB_PADDING = 4;
    public static final int TAB_SPACING = 2;

    private final FontRenderer fontRenderer;
    private final int y;

    public Tabs(FontRenderer fontRenderer, int y) {
        this.fontRenderer = fontRenderer;
        this.y = y;
    }

    public void render(int mouseX, int mouseY, float partialTicks) {
        int tabX = START_X;
        for (TabList tab : TabList.values()) {
            int tabWidth = getTabWidth(tab);
            int background;
            if (tab == CustomGuiChat.selectTab) background = new Color(0, 0, 0, 180).getRGB();
            else if (isHit(tabX, tabWidth, mouseX, mouseY)) background = new Color(80, 80, 80, 140).getRGB();
            else background = new Color(0, 0, 0, 100).getRGB();
            RenderTextureHelper.drawRect(tabX, y, tabX + tabWidth, y + TAB_HEIGHT, background);
            fontRenderer.drawStringWithShadow(tab.displayName, tabX + TAB_PADDING, y + 2, Color.WHITE.getRGB());
            tabX += tabWidth + TAB_SPACING;
        }
    }

    /**
     * Selects the tab under the mouse; false when no tab was hit.
     */
    public boolean mouseClick(int mouseX, int mouseY) {
        int tabX = START_X;
        for (TabList tab : TabList.values()) {
            int tabWidth = getTabWidth(tab);
            if (isHit(tabX, tabWidth, mouseX, mouseY)) {
                CustomGuiChat.selectTab = tab;
                return true;
            }
            tabX += tabWidth + TAB_SPACING;
        }
        return false;
    }

    private int getTabWidth(TabList tab) {
        return fontRenderer.getStringWidth(tab.displayName) + 2 * TAB_PADDING;
    }

    private boolean isHit(int tabX, int tabWidth, int mouseX, int mouseY) {
        return new TabShape(tabX, y, tabX + tabWidth, y + TAB_HEIGHT).isHit(mouseX, mouseY);
    }
}
