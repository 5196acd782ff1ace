package net.minecraft.util;

import net.minecraft.util.event.ClickEvent;
import net.minecraft.util.event.HoverEvent;

/**
 * Stand-in for Minecraft 1.7.10's ChatStyle: colour, format flags and click/hover events; unset values come from the
 * parent style; toString() in vanilla's format (not the real class).
 */
public class ChatStyle {

    private ChatStyle parentStyle;

    private EnumChatFormatting color;

    private Boolean bold;

    private Boolean italic;

    private Boolean underlined;

    private Boolean strikethrough;

    private Boolean obfuscated;

    private ClickEvent chatClickEvent;

    private HoverEvent chatHoverEvent;

    public EnumChatFormatting getColor() {
        return this.color != null ? this.color : this.parentStyle != null ? this.parentStyle.getColor() : null;
    }

    public boolean getBold() {
        return this.bold != null ? this.bold : this.parentStyle != null && this.parentStyle.getBold();
    }

    public boolean getItalic() {
        return this.italic != null ? this.italic : this.parentStyle != null && this.parentStyle.getItalic();
    }

    public boolean getStrikethrough() {
        return this.strikethrough != null ? this.strikethrough : this.parentStyle != null && this.parentStyle.getStrikethrough();
    }

    public boolean getUnderlined() {
        return this.underlined != null ? this.underlined : this.parentStyle != null && this.parentStyle.getUnderlined();
    }

    public boolean getObfuscated() {
        return this.obfuscated != null ? this.obfuscated : this.parentStyle != null && this.parentStyle.getObfuscated();
    }

    public ClickEvent getChatClickEvent() {
        return this.chatClickEvent != null ? this.chatClickEvent : this.parentStyle != null ? this.parentStyle.getChatClickEvent() : null;
    }

    public HoverEvent getChatHoverEvent() {
        return this.chatHoverEvent != null ? this.chatHoverEvent : this.parentStyle != null ? this.parentStyle.getChatHoverEvent() : null;
    }

    public boolean isEmpty() {
        return this.color == null && this.bold == null && this.italic == null && this.underlined == null
            && this.strikethrough == null && this.obfuscated == null && this.chatClickEvent == null && this.chatHoverEvent == null;
    }

    public ChatStyle setColor(EnumChatFormatting color) {
        this.color = color;
        return this;
    }

    public ChatStyle setBold(Boolean bold) {
        this.bold = bold;
        return this;
    }

    public ChatStyle setItalic(Boolean italic) {
        this.italic = italic;
        return this;
    }

    public ChatStyle setStrikethrough(Boolean strikethrough) {
        this.strikethrough = strikethrough;
        return this;
    }

    public ChatStyle setUnderlined(Boolean underlined) {
        this.underlined = underlined;
        return this;
    }

    public ChatStyle setObfuscated(Boolean obfuscated) {
        this.obfuscated = obfuscated;
        return this;
    }

    public ChatStyle setChatClickEvent(ClickEvent event) {
        this.chatClickEvent = event;
        return this;
    }

    public ChatStyle setChatHoverEvent(HoverEvent event) {
        this.chatHoverEvent = event;
        return this;
    }

    public ChatStyle setParentStyle(ChatStyle parent) {
        this.parentStyle = parent;
        return this;
    }

    public String getFormattingCode() {
        if (this.isEmpty()) {
            return this.parentStyle != null ? this.parentStyle.getFormattingCode() : "";
        }
        StringBuilder builder = new StringBuilder();
        if (this.getColor() != null) {
            builder.append(this.getColor());
        }
        if (this.getBold()) {
            builder.append(EnumChatFormatting.BOLD);
        }
        if (this.getItalic()) {
            builder.append(EnumChatFormatting.ITALIC);
        }
        if (this.getUnderlined()) {
            builder.append(EnumChatFormatting.UNDERLINE);
        }
        if (this.getObfuscated()) {
            builder.append(EnumChatFormatting.OBFUSCATED);
        }
        if (this.getStrikethrough()) {
            builder.append(EnumChatFormatting.STRIKETHROUGH);
        }
        return builder.toString();
    }

    @Override
    public String toString() {
        return "Style{hasParent=" + (this.parentStyle != null) + ", color=" + this.color + ", bold=" + this.bold
            + ", italic=" + this.italic + ", underlined=" + this.underlined + ", obfuscated=" + this.obfuscated
            + ", clickEvent=" + this.getChatClickEvent() + ", hoverEvent=" + this.getChatHoverEvent() + '}';
    }
}
