package su.ixneren.client.client.chat.core.gui;

import java.awt.Color;
import java.util.List;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

import su.ixneren.client.client.chat.elements.ChatChar;
import su.ixneren.client.client.chat.elements.ChatElement;
import su.ixneren.client.client.chat.elements.ChatLine;
import su.ixneren.client.client.chat.utils.ColorHelper;
import su.ixneren.client.client.chat.utils.RenderTextureHelper;

/**
 * Message area of the open chat: messages bottom-up from the box bottom, newest last, scrolled
 * by a pixel offset (0 = newest at the bottom). Lines are drawn at screen coordinates, only when
 * they lie wholly inside the box.
 */
public class ChatBox {
    /**
     * Pixels per wheel step: seven lines, as the vanilla chat scrolls.
     */
    public static final int SCROLL_STEP = 70;
    /**
     * The minimized chat shows a message for 10 s, fading out during the last second.
     */
    public static final long MINIMIZED_SHOW_MS = 10000L;
    public static final long MINIMIZED_FADE_MS = 1000L;

    private final int x, y, width, height;
    private int scroll = 0;
    private ChatElement hovered;

    public ChatBox(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void render(int mouseX, int mouseY, float partialTicks) {
        List<ChatMessage> messages = CustomGuiChat.getAllMessagesForCurrentTab();
        scroll = Math.max(0, Math.min(scroll, getMaxScroll(messages)));

        RenderTextureHelper.drawRect(x, y, x + width, y + height, new Color(0, 0, 0, 100).getRGB());
        GL11.glEnable(GL11.GL_BLEND);

        ChatElement newHovered = null;
        int bottom = y + height + scroll;
        for (int m = messages.size() - 1; m >= 0 && bottom > y; m--) {
            ChatMessage message = messages.get(m);
            int lineY = bottom - message.getTotalHeight();
            bottom = lineY;
            Color color = Color.WHITE;
            for (ChatLine line : message.lines) {
                int lineHeight = ChatMessage.getLineHeight(line);
                if (lineY >= y && lineY + lineHeight <= y + height) {
                    ChatElement lineHovered = findHovered(line, x + ChatMessage.LINE_PADDING, lineY, lineHeight, mouseX, mouseY);
                    if (lineHovered != null) newHovered = lineHovered;
                    color = line.render(x + ChatMessage.LINE_PADDING, lineY, lineHeight, color, 255, true);
                } else {
                    color = lastColor(line, color);
                }
                lineY += lineHeight;
            }
        }

        if (hovered != null && hovered != newHovered) hovered.unhover();
        if (newHovered != null) newHovered.hover(mouseX, mouseY);
        hovered = newHovered;
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Called for every mouse event over the chat. A positive scrollDelta scrolls towards older
     * messages. A left click on a hovered link opens it, a right click copies it.
     */
    public void handleMouseInput(int scrollDelta, int mouseX, int mouseY) {
        if (scrollDelta != 0) {
            int maxScroll = getMaxScroll(CustomGuiChat.getAllMessagesForCurrentTab());
            scroll = Math.max(0, Math.min(scroll + scrollDelta * SCROLL_STEP, maxScroll));
        }
        if (Mouse.getEventButtonState() && hovered != null && hovered.isHovered()) {
            if (Mouse.getEventButton() == 0) hovered.click();
            else if (Mouse.getEventButton() == 1) hovered.lclick();
        }
    }

    public void resetScroll() {
        scroll = 0;
    }

    private int getMaxScroll(List<ChatMessage> messages) {
        return Math.max(0, CustomGuiChat.getTotalMessagesHeight(messages) - height);
    }

    /**
     * The interactable of the unit under the mouse on this line, if any.
     */
    private static ChatElement findHovered(ChatLine line, int lineX, int lineY, int lineHeight, int mouseX, int mouseY) {
        if (mouseY < lineY || mouseY >= lineY + lineHeight) return null;
        int charX = lineX;
        for (ChatChar chatChar : line.chars) {
            int charWidth = chatChar.getWidth();
            if (mouseX >= charX && mouseX < charX + charWidth) return chatChar.getInteractable();
            charX += charWidth;
        }
        return null;
    }

    /**
     * The colour in force after a line that is not drawn, so the next line keeps it.
     */
    private static Color lastColor(ChatLine line, Color color) {
        for (ChatChar chatChar : line.chars) {
            if (chatChar instanceof ColorHelper) {
                color = ((ColorHelper) chatChar).color;
            }
        }
        return color;
    }

    /**
     * HUD view while the chat screen is closed: recent messages bottom-aligned at y + height,
     * fading out with age, no scrolling.
     */
    public static void drawMinimizedChat(int x, int y, int width, int height) {
        List<ChatMessage> messages = CustomGuiChat.getAllMessagesForCurrentTab();
        long now = System.currentTimeMillis();
        GL11.glEnable(GL11.GL_BLEND);
        int bottom = y + height;
        for (int m = messages.size() - 1; m >= 0 && bottom > y; m--) {
            ChatMessage message = messages.get(m);
            long age = now - message.time;
            if (age >= MINIMIZED_SHOW_MS) break;
            float opacity = Math.min(1.0F, (MINIMIZED_SHOW_MS - age) / (float) MINIMIZED_FADE_MS);
            int alpha = (int) (255 * opacity * opacity);
            int lineY = bottom - message.getTotalHeight();
            bottom = lineY;
            // The font draws alpha below 4 as opaque, so nearly faded text is skipped.
            if (alpha <= 3) continue;
            Color color = Color.WHITE;
            for (ChatLine line : message.lines) {
                int lineHeight = ChatMessage.getLineHeight(line);
                if (lineY >= y) {
                    RenderTextureHelper.drawRect(x, lineY, x + width, lineY + lineHeight, (alpha / 2) << 24);
                    GL11.glEnable(GL11.GL_BLEND);
                    color = line.render(x + ChatMessage.LINE_PADDING, lineY, lineHeight, color, alpha, true);
                } else {
                    color = lastColor(line, color);
                }
                lineY += lineHeight;
            }
        }
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }
}
