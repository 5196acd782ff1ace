package net.minecraft.util;

/** Stand-in for Minecraft 1.7.10's IChatComponent (not the real interface). */
public interface IChatComponent {

    IChatComponent setChatStyle(ChatStyle style);

    IChatComponent appendSibling(IChatComponent component);

    String getUnformattedText();

    /** Each part's style codes, its text and "§r", as vanilla. */
    String getFormattedText();
}
