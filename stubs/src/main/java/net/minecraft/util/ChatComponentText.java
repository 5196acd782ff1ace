package net.minecraft.util;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft 1.7.10's ChatComponentText (its ChatComponentStyle parent folded in) (not the real class). */
public class ChatComponentText implements IChatComponent {

    private final String text;

    private final List<IChatComponent> siblings = new ArrayList<IChatComponent>();

    private ChatStyle style = new ChatStyle();

    public ChatComponentText(String text) {
        this.text = text;
    }

    @Override
    public IChatComponent setChatStyle(ChatStyle style) {
        this.style = style;
        return this;
    }

    /**
     * Vanilla also makes this component's style the sibling's parent style, so a sibling inherits
     * any colour or format it leaves unset; here each sibling keeps only its own style.
     */
    @Override
    public IChatComponent appendSibling(IChatComponent component) {
        this.siblings.add(component);
        return this;
    }

    @Override
    public String getUnformattedText() {
        StringBuilder builder = new StringBuilder(this.text);
        for (IChatComponent sibling : this.siblings) {
            builder.append(sibling.getUnformattedText());
        }
        return builder.toString();
    }

    @Override
    public String getFormattedText() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.style.getFormattingCode()).append(this.text).append(EnumChatFormatting.RESET);
        for (IChatComponent sibling : this.siblings) {
            builder.append(sibling.getFormattedText());
        }
        return builder.toString();
    }

    @Override
    public String toString() {
        return "TextComponent{text='" + this.text + "', siblings=" + this.siblings + ", style=" + this.style + '}';
    }
}
