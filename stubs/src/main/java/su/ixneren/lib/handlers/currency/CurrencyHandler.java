package su.ixneren.lib.handlers.currency;

import java.awt.Color;

import su.ixneren.lib.api.gui.MetaAsset;

/**
 * Stand-in for metalib's CurrencyHandler (not the real class): the currencies the project names.
 */
public class CurrencyHandler {

    private static final Currency GEM = new Currency("Гем", "Гема", "Гемов", new Color(0x55FFFF),
        MetaAsset.of("metalib", "textures/currency/gem.png"));

    public static Currency getGemCurrency() {
        return GEM;
    }
}
