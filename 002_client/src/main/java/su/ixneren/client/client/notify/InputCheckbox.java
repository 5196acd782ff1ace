/*
 * Two-state checkbox with a text label for the notification builder screen. Each instance adds
 * itself to MetaNotifyBuilderGui.inputCheckboxes when constructed and leaves that list only
 * through delete(). render draws the box from a two-frame texture with the label beside it, stores
 * the drawn bounds for isHover, and returns the height used so callers can stack widgets. click
 * toggles the state and getValue reads it.
 */
package su.ixneren.client.client.notify;

import su.ixneren.lib.api.fonts.CustomFontRenderer;
import su.ixneren.lib.api.fonts.FontTypes;
import su.ixneren.lib.api.fonts.PlaceType;
import su.ixneren.lib.api.gui.GuiScreenMeta;
import su.ixneren.lib.api.gui.MetaAsset;
import su.ixneren.lib.api.gui.utils.RenderUtils;
import su.ixneren.lib.api.gui.utils.ScaleManager;
import su.ixneren.lib.api.notify.MetaScaleValue;

public class InputCheckbox {

    private static final MetaAsset CHECKBOX_ASSET = new MetaAsset("metaclient", "textures/gui/misc/checkbox.png");

    private static final MetaScaleValue fontSize = new MetaScaleValue(20);

    private static final int textureSizeW = 90, textureSizeH = 96;
    private static final MetaScaleValue checkBoxSizeW = new MetaScaleValue(90);
    private static final MetaScaleValue checkBoxSizeH = new MetaScaleValue(48);

    String name;
    /**
     * 0 means unchecked and 1 means checked, and the same number selects the texture frame.
     */
    int state;

    /**
     * Written by render, so isHover reflects the last drawn position and is meaningless before the
     * first render.
     */
    float lastX, lastY;
    float lastW, lastH;

    public InputCheckbox(String name) {
        this.name = name;
        state = 0;

        MetaNotifyBuilderGui.inputCheckboxes.add(this);
    }

    // STATIC
    public static InputCheckbox of(String name) {
        return new InputCheckbox(name);
    }

    // METHODS
    public void click() {
        // Cycles 0 to 1 and back to 0.
        state = (state + 1) % 2;
    }

    public boolean getValue() {
        return state == 1;
    }

    public float render(float x, float y) {
        lastX = x;
        lastY = y;
        lastW = checkBoxSizeW.get();
        lastH = checkBoxSizeH.get();

        // The 90x96 texture holds one 48-high frame per state, so the source rectangle starts at
        // state * 48 (row 0 unchecked, row 48 checked), and its height is 48 minus (state + 1),
        // that is 47 or 46.
        RenderUtils.drawSelectedRect(
            x,
            y,
            lastW,
            lastH,
            0,
            state * checkBoxSizeH.value,
            checkBoxSizeW.value,
            checkBoxSizeH.value - (state + 1),
            textureSizeW,
            textureSizeH,
            CHECKBOX_ASSET
        );

        float textH = CustomFontRenderer.getStringHeight(FontTypes.minecraftFive, name, -1, fontSize.get());
        // The label sits 5 scaled units right of the box and is centred on the box height, then
        // raised by 3 scaled units.
        CustomFontRenderer.drawShadowText(
            FontTypes.minecraftFive,
            name,
            x + checkBoxSizeW.get() + ScaleManager.get(5.0F),
            y - ScaleManager.get(3.0F) + checkBoxSizeH.get() / 2 - textH / 2,
            fontSize.get(),
            0xFFFFFF,
            ScaleManager.get(2.0F),
            ScaleManager.get(2.0F),
            PlaceType.DEFAULT,
            1,
            1
        );

        // Only the box height is returned, and the label's height is not counted.
        return checkBoxSizeH.get();
    }

    public boolean isHover(GuiScreenMeta gui) {
        return gui.isHover(lastX, lastY, lastW, lastH, 0);
    }

    public void delete() {
        MetaNotifyBuilderGui.inputCheckboxes.remove(this);
    }

    // GETTER / SETTER
    public String getName() {
        return name;
    }

    public InputCheckbox setName(String name) {
        this.name = name;
        return this;
    }
}
