package su.ixneren.lib.api.fonts;

/**
 * Stand-in for metalib's FontTypes (not the real class): the fonts the project names.
 */
public class FontTypes {

    public static final CustomFont minecraftFive = new CustomFont("minecraft_five");
    public static final CustomFont minecraftRus = new CustomFont("minecraft_rus");
    public static final CustomFont minecraftSeven = new CustomFont("minecraft_seven");
}
