/*
 * Each constant describes a numeric setting by a label, a minimum, a maximum, a step and a
 * multiplier. It converts values between that real range and a 0..1 fraction used by sliders.
 * Values are snapped to the step and clamped to the range before normalizing. Denormalizing clamps
 * the fraction first, so a round trip lands on a step multiple inside the range.
 */
package su.ixneren.client.client.settings;

import net.minecraft.util.MathHelper;

public enum OptionTemplate {
    ELEMENT_SCALE(
            "Масштаб панели",
            70.0f,
            120.0f,
            1.0F,
            100
    ),
    ELEMENT_BACKGROUND_OPACITY(
            "Прозрачность фона",
            0f,
            100.f,
            1.0F,
            100
    ),
    RADIUS(
            "Радиус",
            0,
            16,
            1.0f,
            1.0f
    ),
    MODE_RENDER_DISTANCE(
            "Расстояние",
            0,
            1024,
            1.0f,
            1.0f
    );

    private final String name;
    private final float valueStep;

    private float valueMin;
    private float valueMax;
    private float multiplier;

    OptionTemplate(String name, float valueMin, float valueMax, float valueStep, float multiplier) {
        this.name = name;
        this.valueMin = valueMin;
        this.valueMax = valueMax;
        this.valueStep = valueStep;
        this.multiplier = multiplier;
    }
    public float normalizeValue(float value)
    {
        // For ELEMENT_SCALE (70..120, step 1), 95.4 snaps to 95 and gives (95 - 70) / 50 = 0.5.
        return MathHelper.func_76131_a((snapToStepClamp(value) - this.valueMin) / (this.valueMax - this.valueMin), 0.0F, 1.0F);
    }

    public float getMultiplier() {
        return multiplier;
    }

    public float getValueMax() {
        return valueMax;
    }

    public float getValueMin() {
        return valueMin;
    }

    public float denormalizeValue(float value)
    {
        return this.snapToStepClamp(this.valueMin + (this.valueMax - this.valueMin) * MathHelper.func_76131_a(value, 0.0F, 1.0F));
    }
    public float snapToStepClamp(float value)
    {
        // Snapping comes before clamping, so a step multiple that rounds past the range is still
        // pulled back inside min..max.
        value = this.snapToStep(value);
        return MathHelper.func_76131_a(value, this.valueMin, this.valueMax);
    }

    // Rounds the value to the nearest multiple of the step
    protected float snapToStep(float value)
    {
        // A step of zero or less leaves the value unchanged.
        if (this.valueStep > 0.0F)
            value = this.valueStep * Math.round(value / this.valueStep);

        return value;
    }
}
