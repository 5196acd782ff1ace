package net.minecraft.util;

/** Stand-in for Minecraft 1.7.10's ChatAllowedCharacters: no '§', no control characters, no DEL (not the real class). */
public class ChatAllowedCharacters {

    public static boolean isAllowedCharacter(char c) {
        return c != 167 && c >= ' ' && c != 127;
    }
}
