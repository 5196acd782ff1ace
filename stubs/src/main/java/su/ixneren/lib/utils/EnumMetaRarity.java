package su.ixneren.lib.utils;

import java.awt.Color;

import su.ixneren.lib.utils.data.MetaPair;

/**
 * Stand-in for metalib's EnumMetaRarity (not the real enum): the rarities the project names, each
 * with its main colour and a background gradient pair (first = the colour darkened, second = the
 * colour).
 */
public enum EnumMetaRarity {
    COMMON(new Color(0xAAAAAA)),
    EPIC(new Color(0xAA00AA)),
    LEGENDARY(new Color(0xFFAA00)),
    MYTHIC(new Color(0xFF5555));

    private final Color color;
    private final MetaPair<Color, Color> backgroundColors;

    EnumMetaRarity(Color color) {
        this.color = color;
        this.backgroundColors = new MetaPair<Color, Color>(color.darker(), color);
    }

    public Color getColor() {
        return color;
    }

    public MetaPair<Color, Color> getBackgroundColors() {
        return backgroundColors;
    }
}
