package net.minecraft.util;

import net.minecraft.util.event.ClickEvent;

/**
 * Stand-in for Minecraft 1.7.10's ChatStyle: colour, format flags and a click event, with no parent style (no
 * caller styles a parent); toString() in vanilla's format, the hover event always null (not the real class).
 */
public class ChatStyle {

    private EnumChatFormatting color;

    private Boolean bold;

    private Boolean italic;

    private Boolean underlined;

    private Boolean strikethrough;

    private Boolean obfuscated;

    private ClickEvent chatClickEvent;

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

    public String getFormattingCode() {
        StringBuilder builder = new StringBuilder();
        if (this.color != null) {
            builder.append(this.color);
        }
        if (Boolean.TRUE.equals(this.bold)) {
            builder.append(EnumChatFormatting.BOLD);
        }
        if (Boolean.TRUE.equals(this.italic)) {
            builder.append(EnumChatFormatting.ITALIC);
        }
        if (Boolean.TRUE.equals(this.underlined)) {
            builder.append(EnumChatFormatting.UNDERLINE);
        }
        if (Boolean.TRUE.equals(this.obfuscated)) {
            builder.append(EnumChatFormatting.OBFUSCATED);
        }
        if (Boolean.TRUE.equals(this.strikethrough)) {
            builder.append(EnumChatFormatting.STRIKETHROUGH);
        }
        return builder.toString();
    }

    @Override
    public String toString() {
        return "Style{hasParent=false, color=" + this.color + ", bold=" + this.bold
            + ", italic=" + this.italic + ", underlined=" + this.underlined + ", obfuscated=" + this.obfuscated
            + ", clickEvent=" + this.chatClickEvent + ", hoverEvent=null}";
    }
}
