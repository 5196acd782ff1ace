/*
 * A client-only two-state button bound to a named option in OptionsHandler. It reads the stored
 * boolean at construction, with true as the fallback, and flips it and writes it back on each
 * accepted press. It shows one of two labels. An optional dependency greys the button out while
 * another option equals a given string.
 */
package su.ixneren.client.client.settings.buttons;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;

import su.ixneren.lib.handlers.options.OptionValue;
import su.ixneren.lib.handlers.options.OptionsHandler;

@SideOnly(Side.CLIENT)
public class GuiBooleanButton extends GuiButton {
    /**
     * Only the fallback passed to getOrCreate when building the button; afterwards it mirrors the
     * stored option.
     */
    private boolean currentValue = true;
    private String disableOptionId;
    private String disableValue;
    private String optionId;
    private String enabledText;
    private String disabledText;

    public GuiBooleanButton(int id, int x, int y, String optionId, String enabledText, String disabledText) {
        super(id, x, y, 100, 20, "");

        currentValue = OptionsHandler.getOrCreate(optionId, OptionValue.of(currentValue)).getBoolean();
        this.optionId = optionId;
        this.enabledText = enabledText;
        this.disabledText = disabledText;

        updateText();
    }

    @Override
    public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY) {
        // Only a press the superclass reports as accepted toggles the value; otherwise nothing
        // changes and false is returned.
        if(super.func_146116_c(mc, mouseX, mouseY)) {
            updateValues();
            return true;
        }

        return false;
    }

    public void updateValues() {
        currentValue = !currentValue;

        // Stored as the text "true" or "false" produced by String.valueOf.
        OptionsHandler.setOption(optionId, String.valueOf(currentValue));

        updateText();
    }

    public void updateText() {
        field_146126_j = ((currentValue) ? enabledText : disabledText);
    }

    public GuiBooleanButton setDisableOption(String disableOptionId, String disableValue)
    {
        this.disableOptionId = disableOptionId;
        this.disableValue = disableValue;

        return this;
    }

    /**
     * Returns false only when both dependency fields are set and the other option's text equals
     * disableValue ignoring case; with setDisableOption("mode", "off"), the button turns inactive
     * while "mode" reads "OFF".
     */
    public boolean isEnabled()
    {
        if(disableOptionId == null)
            return true;
        if(disableValue == null)
            return true;
        return !OptionsHandler.getOption(disableOptionId).equalsIgnoreCase(disableValue);
    }

    @Override
    public void func_146112_a(Minecraft mc, int mouseX, int mouseY)
    {
        // Recomputed on every draw, so a change to the other option shows on the next frame
        // without any notification.
        this.field_146124_l = isEnabled();
        super.func_146112_a(mc, mouseX, mouseY);
    }
}
