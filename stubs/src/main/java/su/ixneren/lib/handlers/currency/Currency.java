package su.ixneren.lib.handlers.currency;

import java.awt.Color;

import su.ixneren.lib.api.gui.GuiScreenMeta;
import su.ixneren.lib.api.gui.MetaAsset;
import su.ixneren.lib.api.gui.utils.RenderUtils;
import su.ixneren.lib.utils.NameUtils;

/**
 * Stand-in for metalib's currency (not the real type; its name is not visible to the project):
 * the Russian noun forms (one, few, many), the text colour and the icon of a currency.
 */
public class Currency {

    private final String one;
    private final String few;
    private final String many;
    private final Color color;
    private final MetaAsset icon;

    Currency(String one, String few, String many, Color color, MetaAsset icon) {
        this.one = one;
        this.few = few;
        this.many = many;
        this.color = color;
        this.icon = icon;
    }

    /** The noun in the plural form for amount, e.g. 1 Гем, 2 Гема, 5 Гемов. */
    public String getCorrectName(int amount) {
        return NameUtils.getCorrectName(amount, one, few, many);
    }

    public Color getCurrencyColor() {
        return color;
    }

    /** Draws the icon at (x, y), size x size; gui and layer are kept for the hover test of a hint. */
    public void drawIcon(float x, float y, float size, GuiScreenMeta gui, int layer) {
        RenderUtils.drawRect(x, y, size, size, icon);
    }
}
