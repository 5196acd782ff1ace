package net.minecraft.util;

import java.util.List;

/** Stand-in for Minecraft 1.7.10's IChatComponent (not the real interface). */
public interface IChatComponent {

    IChatComponent setChatStyle(ChatStyle style);

    ChatStyle getChatStyle();

    IChatComponent appendText(String text);

    IChatComponent appendSibling(IChatComponent component);

    /** This component's own text, without siblings or formatting. */
    String getUnformattedTextForChat();

    String getUnformattedText();

    /** Each part's style codes, its text and "§r", as vanilla. */
    String getFormattedText();

    List<IChatComponent> getSiblings();
}
