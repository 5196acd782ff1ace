package net.minecraft.client.resources;

import java.util.IllegalFormatException;

/**
 * Stand-in for Minecraft 1.7.10's I18n: no language files are loaded, so a key translates to itself,
 * formatted with the arguments as vanilla does (not the real class).
 */
public class I18n {

    public static String format(String key, Object... args) {
        try {
            return String.format(key, args);
        } catch (IllegalFormatException e) {
            return "Format error: " + key;
        }
    }
}
