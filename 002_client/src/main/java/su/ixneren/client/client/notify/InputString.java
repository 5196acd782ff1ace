/*
 * Single-line text field for the notification builder screen, with an optional title, a coloured
 * frame, a blinking cursor and callbacks. Each instance registers itself in
 * MetaNotifyBuilderGui.inputStrings when constructed and leaves it through delete(). render draws
 * the field, advances the cursor blink and records the bounds that isHover uses. keyTyped applies
 * one key event to value and cursor. Each edit passes through cursorUpdate, which clamps the
 * cursor into the text and shows it, and deletions also run onUpdate.
 */
package su.ixneren.client.client.notify;

import java.awt.Color;

import org.lwjgl.input.Keyboard;

import su.ixneren.lib.api.fonts.CustomFontRenderer;
import su.ixneren.lib.api.fonts.FontTypes;
import su.ixneren.lib.api.fonts.PlaceType;
import su.ixneren.lib.api.gui.GuiScreenMeta;
import su.ixneren.lib.api.gui.utils.RenderUtils;
import su.ixneren.lib.api.gui.utils.ScaleManager;
import su.ixneren.lib.api.notify.MetaScaleValue;

public class InputString {

    private static final MetaScaleValue titleFontSize = new MetaScaleValue(15);
    private static final MetaScaleValue fontSize = new MetaScaleValue(20);
    private static final MetaScaleValue between = new MetaScaleValue(4);

    private static final Color defaultFrameColor = new Color(0xFFAA00);
    private static final int updateCursorTimeout = 500;

    String name;
    String value;

    Color frameColor = defaultFrameColor;
    String defaultValue;
    MetaScaleValue w;

    Runnable onUpdate;
    Runnable onEnter;
    Runnable onBackSpaceWithEmpty;

    /**
     * A regex that each typed character must fully match before insertion, checked after & is
     * replaced by § and after optional upper-casing.
     */
    String validChars = "[а-яА-Яa-zA-Z0-9!@#$%^&§*()_+!\";%:?*-= ]";
    boolean autoUpper;

    float lastX, lastY;
    float lastW, lastH;

    boolean selected;
    // ИЗМЕНЕНИЕ CURSOR
    long lastUpdateCursorTime;
    boolean cursorState;
    /**
     * Index in value where typed text goes in, kept between 0 and value.length() by cursorUpdate.
     */
    int cursor;

    public InputString(String name, String defaultValue, MetaScaleValue w) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.value = defaultValue;
        this.w = w;

        // The cursor starts at the end of the default text.
        cursor = value.length();
        autoUpper = false;

        MetaNotifyBuilderGui.inputStrings.add(this);
    }

    // STATIC
    public static InputString of(String name, String defaultValue, MetaScaleValue w) {
        return new InputString(name, defaultValue, w);
    }

    // COPY
    public InputString copy() {
        // The copy starts from defaultValue, not the current value, and registers itself in the
        // shared list like any new instance.
        return of(name, defaultValue, w)
            .setFrameColor(frameColor)
            .setOnUpdate(onUpdate)
            .setOnEnter(onEnter)
            .setOnBackSpaceWithEmpty(onBackSpaceWithEmpty)
            .setValidChars(validChars)
            .setAutoUpper(autoUpper);
    }

    // METHODS
    public InputString setSelected(boolean selected) {
        this.selected = selected;
        // Selecting moves the cursor to the end and shows it at once by restarting the blink
        // timer.
        if (selected) {
            cursor = value.length();
            cursorState = true;
            lastUpdateCursorTime = System.currentTimeMillis();
        }
        return this;
    }

    public boolean isEmpty() {
        return value.length() == 0;
    }

    public Integer parseInt() {
        try {
            // Returns null instead of throwing for empty or non-numeric text.
            return Integer.parseInt(value);
        } catch (Exception e) {
            return null;
        }
    }

    public InputString clearFrameColor() {
        this.frameColor = defaultFrameColor;
        return this;
    }

    public InputString setValue(String value) {
        this.value = value;
        // Offset 0 only clamps the cursor into the new text, so a cursor at 5 with the new value
        // "ab" becomes 2.
        cursorUpdate(0);
        return this;
    }

    public float render(float x, float y) {
        float addH = 0;
        if (name != null) {
            CustomFontRenderer.drawShadowText(
                FontTypes.minecraftFive,
                name,
                x,
                y,
                titleFontSize.get(),
                0xFFFFFF,
                ScaleManager.get(2.0F),
                ScaleManager.get(2.0F),
                PlaceType.DEFAULT,
                1,
                1
            );
            // The title adds its own height plus one gap, and everything below it shifts down by
            // that amount.
            addH = CustomFontRenderer.getStringHeight(FontTypes.minecraftFive, name, -1, titleFontSize.get()) + between.get();
            y += addH;
        }

        // ФРЕЙМ
        float textH = CustomFontRenderer.getStringHeight(FontTypes.minecraftRus, "1", -1, fontSize.get());
        // The frame is the text height plus four gaps, and the black background inside it is inset
        // by one gap on each side. With textH 10 and a gap of 4, the frame is 26 high and the
        // background 18.
        RenderUtils.drawColoredRectWidthHeight(x, y, w.get(), textH + between.get() * 4, frameColor, 1);
        // ФОН
        RenderUtils.drawColoredRectWidthHeight(
            lastX = x + between.get(),
            lastY = y + between.get(),
            lastW = w.get() - between.get() * 2,
            lastH = (textH + between.get() * 2),
            Color.BLACK,
            1
        );
        // ИЗМЕНЕНИЕ CURSOR
        if (selected && System.currentTimeMillis() - lastUpdateCursorTime >= updateCursorTimeout) {
            // The blink advances only while render runs, toggling at most once per call after 500
            // ms have passed.
            cursorState = !cursorState;
            lastUpdateCursorTime = System.currentTimeMillis();
        }
        // ОТРИСОВКА
        try {
            CustomFontRenderer.drawStringNoColor(
                FontTypes.minecraftRus,
                value,
                x + between.get() * 2,
                y + between.get() * 2,
                fontSize.get()
            );
            // КУРСОР
            if (selected && cursorState) {
                // The cursor's x offset is the rendered width of the text before it, so it lands
                // between the right glyphs.
                float cursorPos = CustomFontRenderer.getStringWidthNoColor(
                    FontTypes.minecraftRus,
                    value.substring(0, cursor),
                    fontSize.get()
                );
                RenderUtils.drawColoredRectWidthHeight(
                    x + between.get() * 2 + cursorPos,
                    y + between.get() * 2,
                    ScaleManager.get(1.0F),
                    textH,
                    Color.WHITE,
                    1
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Height returned for stacking: the frame plus the title block when there is one.
        return textH + between.get() * 4 + addH;
    }

    /**
     * Every move or edit restarts the blink with the cursor visible, and the min/max clamp keeps
     * the later substring calls in range.
     */
    private void cursorUpdate(int offset) {
        lastUpdateCursorTime = System.currentTimeMillis();
        cursorState = true;
        cursor = Math.min(Math.max(0, cursor + offset), value.length());
    }

    /**
     * Used for deletions: it moves the cursor, then notifies onUpdate.
     */
    private void textUpdate(int offset) {
        cursorUpdate(offset);

        if (onUpdate != null) {
            onUpdate.run();
        }
    }

    public void keyTyped(char typedChar, int keyCode) {
        try {
            // keyTyped does not check selected, so the caller decides which field receives keys.
            if (keyCode == Keyboard.KEY_BACK) {
                // Backspace on empty text runs onBackSpaceWithEmpty. Otherwise it removes the
                // character before the cursor, so "abc" with the cursor at 2 becomes "ac" with the
                // cursor at 1.
                if (value.length() == 0) {
                    if (onBackSpaceWithEmpty != null) {
                        onBackSpaceWithEmpty.run();
                    }
                } else if (cursor > 0 && cursor <= value.length()) {
                    value = value.substring(0, cursor - 1) + value.substring(cursor);
                    textUpdate(-1);
                }
            } else if (keyCode == Keyboard.KEY_LEFT) { // ЛЕВЕЕ
                cursorUpdate(-1);
            } else if (keyCode == Keyboard.KEY_RIGHT) { // ПРАВЕЕ
                cursorUpdate(1);
            } else if (keyCode == Keyboard.KEY_DELETE) {
                // Delete removes the character at the cursor and leaves the cursor where it is,
                // while textUpdate(0) still runs onUpdate.
                if (cursor < value.length()) {
                    value = value.substring(0, cursor) + value.substring(cursor + 1);
                    textUpdate(0);
                }
            } else if (keyCode == Keyboard.KEY_RETURN) {
                if (onEnter != null) {
                    onEnter.run();
                }
            } else {
                // Any other key inserts its character at the cursor. Insertion moves the cursor
                // through cursorUpdate, so onUpdate is not run for typed characters.
                String newText = Character.toString(typedChar).replace("&", "§");
                if (autoUpper) {
                    newText = newText.toUpperCase();
                }
                if (newText.matches(validChars)) {
                    value = value.substring(0, cursor) + newText + value.substring(cursor);
                    cursorUpdate(1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isHover(GuiScreenMeta gui) {
        // Tests against the black background rectangle from the last render, not the frame or the
        // title.
        return gui.isHover(lastX, lastY, lastW, lastH, 0);
    }

    public void delete() {
        // Removes this field from the shared list it joined in the constructor.
        MetaNotifyBuilderGui.inputStrings.remove(this);
    }

    // GETTER / SETTER
    public String getName() {
        return name;
    }

    public InputString setName(String name) {
        this.name = name;
        return this;
    }

    public String getValue() {
        return value;
    }

    public InputString setFrameColor(Color frameColor) {
        this.frameColor = frameColor;
        return this;
    }

    /**
     * Only affects later copy() calls, and the current value is left unchanged.
     */
    public InputString setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    public InputString setW(MetaScaleValue w) {
        this.w = w;
        return this;
    }

    public InputString setOnUpdate(Runnable onUpdate) {
        this.onUpdate = onUpdate;
        return this;
    }

    public InputString setOnEnter(Runnable onEnter) {
        this.onEnter = onEnter;
        return this;
    }

    public InputString setOnBackSpaceWithEmpty(Runnable onBackSpaceWithEmpty) {
        this.onBackSpaceWithEmpty = onBackSpaceWithEmpty;
        return this;
    }

    public InputString setValidChars(String validChars) {
        this.validChars = validChars;
        return this;
    }

    public InputString setAutoUpper(boolean autoUpper) {
        this.autoUpper = autoUpper;
        return this;
    }
}
