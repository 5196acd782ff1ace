/*
 * A client-only button that cycles through a fixed list of CarouselValue entries bound to a named
 * option. The constructor matches the stored option text against each entry's value. Each accepted
 * press advances to the next entry, wrapping to the first. The chosen value is then written back,
 * and its display name becomes the label.
 */
package su.ixneren.client.client.settings.buttons;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;

import su.ixneren.lib.handlers.options.OptionValue;
import su.ixneren.lib.handlers.options.OptionsHandler;

@SideOnly(Side.CLIENT)
public class GuiCarouselButton extends GuiButton {
    private ArrayList<CarouselValue> values = new ArrayList<>();

    private CarouselValue currentValue;
    private String optionId;
    private String enabledText;
    private String disabledText;

    public GuiCarouselButton(int id, int x, int y, String optionId, String defaultValue, CarouselValue... options) {
        super(id, x, y, 100, 20, "");
        this.values.addAll(Arrays.asList(options));
        this.optionId = optionId;
        // Placeholder kept when no entry's value matches the stored text; if it equals no list
        // entry, a press leaves it in place and writes "hide" to the option.
        currentValue = CarouselValue.of("Ошибка", "hide");
        // getOrCreate is called inside the filter for each entry examined, with defaultValue as
        // the fallback; the comparison ignores case, and if several entries share a value, findAny
        // may return any of them.
        Optional<CarouselValue> optional = this.values.stream().filter(e -> e.getValue().equalsIgnoreCase(OptionsHandler.getOrCreate(optionId, OptionValue.of(defaultValue)).getString())).findAny();
        optional.ifPresent(carouselValue -> currentValue = carouselValue);
        updateText();
    }

    public GuiCarouselButton(int id, int x, int y, String optionId, CarouselValue... options)
    {
        // Uses "small" as the fallback stored value.
        this(id, x, y, optionId, "small", options);
    }

    @Override
    public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY) {
        if(super.func_146116_c(mc, mouseX, mouseY)) {
            updateValues();
            return true;
        }

        return false;
    }

    public void updateValues() {
        // Moves past the first entry equal to currentValue; with three entries and the third
        // selected, i is 2, 3 > 3 is false, so it wraps to index 0.
        for (int i = 0; i < values.size(); i++) {
            CarouselValue value = values.get(i);
            if (value.equals(currentValue)) {
                if (values.size() > i + 1)
                    currentValue = values.get(i + 1);
                else
                    currentValue = values.get(0);
                break;
            }
        }

        // Runs even when no entry matched, storing the unchanged current value.
        OptionsHandler.setOption(optionId, String.valueOf(currentValue.getValue()));

        updateText();
    }

    public void updateText() {
        this.field_146126_j = currentValue.getDisplayName();
    }
}
