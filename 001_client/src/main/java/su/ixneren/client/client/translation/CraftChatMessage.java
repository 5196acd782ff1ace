package su.ixneren.client.client.translation;

import net.minecraft.util.ChatComponentText;
import net.minecraft.util.ChatStyle;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.IChatComponent;

/**
 * Turns legacy "§"-formatted text back into chat components.
 */
public class CraftChatMessage {

    private static final String COLOR_CODES = "0123456789abcdef";

    private CraftChatMessage() {}

    /**
     * One component holding the whole message (the caller keeps only element 0), with a styled
     * piece per run of text. A colour code clears the format flags, "§r" clears everything, as in
     * vanilla rendering. Newlines stay inside the text; unknown codes are kept as text.
     */
    public static IChatComponent[] fromString(String text) {
        IChatComponent result = new ChatComponentText("");
        StringBuilder piece = new StringBuilder();
        EnumChatFormatting color = null;
        boolean bold = false, italic = false, underlined = false, strikethrough = false, obfuscated = false;

        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            EnumChatFormatting format = c == '\u00a7' && i + 1 < text.length() ? byCode(text.charAt(i + 1)) : null;
            if (format == null) {
                piece.append(c);
                continue;
            }
            append(result, piece, color, bold, italic, underlined, strikethrough, obfuscated);
            i++;
            char code = Character.toLowerCase(text.charAt(i));
            if (COLOR_CODES.indexOf(code) >= 0 || format == EnumChatFormatting.RESET) {
                color = format == EnumChatFormatting.RESET ? null : format;
                bold = italic = underlined = strikethrough = obfuscated = false;
            } else if (format == EnumChatFormatting.BOLD) {
                bold = true;
            } else if (format == EnumChatFormatting.ITALIC) {
                italic = true;
            } else if (format == EnumChatFormatting.UNDERLINE) {
                underlined = true;
            } else if (format == EnumChatFormatting.STRIKETHROUGH) {
                strikethrough = true;
            } else if (format == EnumChatFormatting.OBFUSCATED) {
                obfuscated = true;
            }
        }
        append(result, piece, color, bold, italic, underlined, strikethrough, obfuscated);
        return new IChatComponent[]{result};
    }

    private static EnumChatFormatting byCode(char code) {
        String control = "\u00a7" + Character.toLowerCase(code);
        for (EnumChatFormatting format : EnumChatFormatting.values()) {
            if (format.toString().equals(control)) {
                return format;
            }
        }
        return null;
    }

    /**
     * Adds the collected text as a styled piece and empties the buffer; nothing for empty text.
     */
    private static void append(IChatComponent result, StringBuilder piece, EnumChatFormatting color, boolean bold,
                               boolean italic, boolean underlined, boolean strikethrough, boolean obfuscated) {
        if (piece.length() == 0) {
            return;
        }
        ChatStyle style = new ChatStyle();
        style.func_150238_a(color);
        if (bold) style.func_150227_a(true);
        if (italic) style.func_150217_b(true);
        if (underlined) style.func_150228_d(true);
        if (strikethrough) style.func_150225_c(true);
        if (obfuscated) style.func_150237_e(true);
        result.func_150257_a(new ChatComponentText(piece.toString()).func_150255_a(style));
        piece.setLength(0);
    }
}
