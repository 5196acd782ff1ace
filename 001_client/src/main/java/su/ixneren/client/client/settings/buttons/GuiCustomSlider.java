/*
 * A client-only slider bound to a numeric option and shaped by an OptionTemplate. Its position is
 * kept in currentValue as a 0..1 fraction. A press or drag turns the mouse x into that fraction
 * and converts it through the template's step and range into a real value. That value is divided
 * by the template multiplier, then stored and passed to an optional handler. The label is rebuilt
 * from the stored option multiplied back. Like the boolean button, it can be disabled by another
 * option's value.
 */
package su.ixneren.client.client.settings.buttons;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;

import org.lwjgl.opengl.GL11;

import su.ixneren.client.client.settings.OptionTemplate;
import su.ixneren.lib.handlers.options.OptionValue;
import su.ixneren.lib.handlers.options.OptionsHandler;

@SideOnly(Side.CLIENT)
public class GuiCustomSlider extends GuiButton {
        /**
         * Fraction of the track, held between 0 and 1 by checkBounds or normalizeValue.
         */
        private float currentValue = 1.0F;

        /**
         * Set by an accepted press and cleared in func_146118_a; while true, each draw recomputes
         * the value from the mouse x.
         */
        public boolean isDragging;
        private OptionTemplate optionTemplate;
        private final float minValue;
        private final float maxValue;

        private String optionId;
        private String displayText;

        private String disableOptionId;
        private String disableValue;

        Consumer<Float> updateValueHandler;

    public GuiCustomSlider(
            int id,
            int x,
            int y,
            OptionTemplate optionTemplate,
            String displayText,
            String optionId
    ) {
        this(id, x, y, optionTemplate, displayText, optionId, optionTemplate.getValueMin(), optionTemplate.getValueMax());
    }

    private GuiCustomSlider(
            int id,
            int x,
            int y,
            OptionTemplate optionTemplate,
            String displayText,
            String optionId,
            float minValue,
            float maxValue
    ) {
        super(id, x, y, 100, 20, "");

        this.optionTemplate = optionTemplate;
        this.minValue = minValue;
        this.maxValue = maxValue;

        // The stored option is multiplied before normalizing; with ELEMENT_SCALE (multiplier 100),
        // a stored 0.95 becomes 95 and normalizes to (95 - 70) / 50 = 0.5, and 1.0 is the fallback
        // when the option is missing.
        this.currentValue = this.optionTemplate.normalizeValue(OptionsHandler.getOrCreate(optionId, OptionValue.of(1.f)).getFloat() * optionTemplate.getMultiplier());
        this.displayText = displayText;
        this.optionId = optionId;

        updateText();
    }

    @Override
    public int func_146114_a(boolean mouseOver)
    {
        return 0;
    }

    @Override
    protected void func_146119_b(Minecraft mc, int x, int y)
    {
        if (this.field_146125_m)
        {
            if (this.isDragging)
            {
                // Slider position as a fraction of the usable track width
                this.currentValue = (float)(x - (this.field_146128_h + 4)) / (float)(this.field_146120_f - 8);

                this.checkBounds();

                // The round trip snaps the knob to a step; for RADIUS (0..16, step 1) with
                // field_146120_f at 100, a mouse 54 past field_146128_h gives 50 / 92 ≈ 0.543,
                // which denormalizes to 8.7, snaps to 9 and renormalizes to 0.5625.
                float value = this.optionTemplate.denormalizeValue(this.currentValue);
                this.currentValue = this.optionTemplate.normalizeValue(value);

                updateValues();
            }

            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            // The two func_73729_b calls draw 4-by-20 regions taken at u 0 and u 196, v 66, side
            // by side at an x offset of currentValue times (field_146120_f - 8).
            this.func_73729_b(this.field_146128_h + (int)(this.currentValue * (this.field_146120_f - 8)), this.field_146129_i, 0, 66, 4, 20);
            this.func_73729_b(this.field_146128_h + (int)(this.currentValue * (this.field_146120_f - 8)) + 4, this.field_146129_i, 196, 66, 4, 20);
        }
    }

    @Override
    public boolean func_146116_c(Minecraft mc, int x, int y)
    {
        if (super.func_146116_c(mc, x, y))
        {
            // A press only clamps currentValue; the stored value is snapped inside updateValues,
            // but the knob fraction itself stays unsnapped until a dragging draw recomputes it.
            this.currentValue = (float)(x - (this.field_146128_h + 4)) / (float)(this.field_146120_f - 8);

            this.checkBounds();

            updateValues();
            // Set after storing, so the following draws keep tracking the mouse until release.
            this.isDragging = true;
            return true;
        }
        else
        {
            return false;
        }
    }

    public void checkBounds() {

        if (this.currentValue < 0f)
            this.currentValue = 0f;
        if (this.currentValue > 1f)
            this.currentValue = 1f;
    }

    public void updateValues() {
        float value = this.optionTemplate.denormalizeValue(this.currentValue);
        // With ELEMENT_SCALE at fraction 0.5, this gives 95 / 100, stored as "0.95".
        value /= optionTemplate.getMultiplier();
        // The handler receives exactly the value written to the option, before the label is
        // refreshed.
        if (updateValueHandler != null)
            updateValueHandler.accept(value);
        OptionsHandler.setOption(optionId, String.valueOf(value));
        updateText();
    }

    public void updateText() {
        // Rereads the option instead of using currentValue, multiplies it back and truncates to
        // int, so a stored 0.95 with multiplier 100 shows as 95 in place of each %s.
        int value = (int) (OptionsHandler.getOrCreate(optionId, OptionValue.of(1)).getFloat() * optionTemplate.getMultiplier());

        this.field_146126_j = displayText.replace("%s", String.valueOf(value));
    }

    @Override
    public void func_146118_a(int mouseX, int mouseY)
    {
        // Any release clears dragging, wherever the mouse is.
        this.isDragging = false;
    }

    public GuiCustomSlider setDisableOption(String disableOptionId, String disableValue)
    {
        this.disableOptionId = disableOptionId;
        this.disableValue = disableValue;

        return this;
    }

    /**
     * Same rule as the boolean button: inactive only while the other option equals disableValue
     * ignoring case.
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
        // Recomputed on every draw, so the slider reacts to the other option on the next frame.
        this.field_146124_l = isEnabled();
        super.func_146112_a(mc, mouseX, mouseY);
    }

    /**
     * Returns this for chaining; the handler runs on every updateValues call, both on press and
     * during each dragging draw.
     */
    public GuiCustomSlider setUpdateValueHandler(Consumer<Float> updateValueHandler) {
        this.updateValueHandler = updateValueHandler;
        return this;
    }
}
