package su.ixneren.lib.api.fonts;

/**
 * Stand-in for metalib's CustomFont (not the real class): a named font. No glyph data is held;
 * every font measures with the stand-in metrics of CustomFontRenderer.
 */
public class CustomFont {

    private final String name;

    public CustomFont(String name) {
        this.name = name;
    }
}
