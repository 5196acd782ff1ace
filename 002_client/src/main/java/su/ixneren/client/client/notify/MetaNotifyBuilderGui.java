/*
 * Renders a notification builder screen: a settings panel on the right, and a live preview
 * (metaNotifyDemo) on the left that is offset by the same between distance. Each drawScreen call
 * lays the fields out top to bottom by adding up the height each render returns. It validates the
 * values, pushes them into the preview and copies them into the last* fields, and the send button
 * then packs those into a PacketMetaNotifyC2S. The field objects and the focused currentInput are
 * static, so their contents carry over between instances of the screen. handleClick and keyTyped
 * route mouse and keyboard input to those fields.
 */
package su.ixneren.client.client.notify;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import org.lwjgl.opengl.GL11;

import su.ixneren.lib.api.fonts.CustomFontRenderer;
import su.ixneren.lib.api.fonts.FontTypes;
import su.ixneren.lib.api.fonts.PlaceType;
import su.ixneren.lib.api.gui.GuiScreenMeta;
import su.ixneren.lib.api.gui.utils.ButtonRenderUtils;
import su.ixneren.lib.api.gui.utils.RenderUtils;
import su.ixneren.lib.api.gui.utils.ScaleManager;
import su.ixneren.lib.api.notify.MetaScaleValue;
import su.ixneren.lib.api.notify.PacketMetaNotifyC2S;
import su.ixneren.lib.api.notify.TypeNotifyAnimation;

public class MetaNotifyBuilderGui extends GuiScreenMeta {

    private static final Color colorBG = new Color(7368559);

    final MetaScaleValue sizeWindowW = new MetaScaleValue(600);
    final MetaScaleValue between = new MetaScaleValue(400);
    final MetaScaleValue titleFontSize = new MetaScaleValue(30);

    final MetaScaleValue buttonFontSize = new MetaScaleValue(20);
    final MetaScaleValue buttonInBetween = new MetaScaleValue(20);

    MetaScaleValue sizeWindowH = new MetaScaleValue(800);

    final MetaNotifyDemo metaNotifyDemo = new MetaNotifyDemo();

    /**
     * Pools that handleClick scans for hover; nothing in this class adds to them.
     */
    static final Set<InputString> inputStrings = new HashSet<>();
    static final Set<InputCheckbox> inputCheckboxes = new HashSet<>();
    /**
     * The description lines in display order; the static block below gives the list one line, and
     * the two static callbacks keep it at one or more.
     */
    static final List<InputString> descriptions = new ArrayList<>();

    static final InputString titleInput = InputString.of("Заголовок", "Введите заголовок", new MetaScaleValue(570));
    static final InputString lifeTimeInput = InputString.of("Время уведомления в МС (0 - бесконечно)", "0", new MetaScaleValue(570))
            .setValidChars("[0-9]");
    static final InputCheckbox raysCheckBox = InputCheckbox.of("Рисовать линии");
    static final InputCheckbox canHideCheckBox = InputCheckbox.of("Можно скрыть");
    static final InputCheckbox hasManifestationAnimation = InputCheckbox.of("Анимация появления");
    static final InputCheckbox hasDisappearanceAnimation = InputCheckbox.of("Анимация исчезновения");

    static final InputString manifestationAnimationTypeInput = InputString.of("Тип анимации (SCALE, TOP, BOTTOM, LEFT, RIGHT)", "SCALE", new MetaScaleValue(520))
            .setValidChars("[A-Z]").setAutoUpper(true);

    /**
     * Shares the settings of the appearance type field but starts at TOP, so the two animations
     * default to different types.
     */
    static final InputString disappearanceAnimationTypeInput = manifestationAnimationTypeInput.copy().setValue("TOP");

    static final InputString manifestationAnimationTimeInput = InputString.of("Время анимации в МС", "250", new MetaScaleValue(520))
            .setValidChars("[0-9]");
    static final InputString disappearanceAnimationTimeInput = manifestationAnimationTimeInput.copy();

    /**
     * Values last applied to the preview. drawScreen fills them earlier in the same frame, before
     * the send button is checked, so the packet always carries validated values.
     */
    List<String> lastDescriptionList = new ArrayList<>();
    TypeNotifyAnimation lastTypeManifestationAnimation, lastTypeDisappearanceAnimation;
    int lastTimeManifestationAnimation;
    int lastTimeDisappearanceAnimation;
    int lastLifeTime;

    static {
        // The first description line: Enter appends a new line and Backspace on an empty line
        // removes the line.
        descriptions.add(InputString.of("Описание", "Введите описание", new MetaScaleValue(570))
                .setOnEnter(MetaNotifyBuilderGui::createNewDescription).setOnBackSpaceWithEmpty(MetaNotifyBuilderGui::deleteDescription));
    }

    @Override
    public void drawScreen(int mx, int my, float ticks) {

        super.drawScreen(mx, my, ticks); // Важно!

        GL11.glPushMatrix();

        RenderUtils.drawColoredRect(0, 0, this.width, this.height, Color.BLACK, 0.7F);

        float y, startY;

        // The window is centred vertically, and x is the centre of the panel, shifted right of the
        // screen centre by between.
        y = startY = ScaleManager.screenCenterY - sizeWindowH.get() / 2;
        float x = ScaleManager.screenCenterX + between.get();

        drawBackGround(x - sizeWindowW.get() / 2, y);

        y += ScaleManager.get(10); // отступ

        CustomFontRenderer.drawShadowText(FontTypes.minecraftFive, "Билдер уведомлений", x, y, titleFontSize.get(),
                0xFFAA00, ScaleManager.get(5), ScaleManager.get(5), PlaceType.CENTERED, 1f, 1f);

        y += titleFontSize.get() + ScaleManager.get(10); // отступ

        // Pops and pushes again so the title's GL state does not reach the inputs below.
        GL11.glPopMatrix();
        GL11.glPushMatrix();

        float xLeft = ScaleManager.screenCenterX + between.get() - sizeWindowW.get() / 2 + ScaleManager.get(15);

        y += titleInput.render(xLeft, y) + ScaleManager.get(2); // отступ

        for (InputString inputString : descriptions)
            y += inputString.render(xLeft, y) + ScaleManager.get(2); // отступ

        y += drawLifeTimeInput(xLeft, y);

        y += ScaleManager.get(4); // отступ

        y += raysCheckBox.render(xLeft, y) + ScaleManager.get(2); // отступ
        y += canHideCheckBox.render(xLeft, y) + ScaleManager.get(2); // отступ

        y += drawAnimationsSettings(xLeft, y);

        // drawSimulateButtons pops and pushes the matrix itself, so it must be called while the
        // matrix pushed above is still open.
        drawSimulateButtons(startY);

        drawNotifyDemo();

        GL11.glPopMatrix();

        // Drawn after the last pop, right under the settings, so the button follows the height of
        // the form.
        if (drawButton("Отправить на все клиенты", x, y, 0x40A832) && isClicked()) {
            new PacketMetaNotifyC2S(titleInput.getValue(), lastDescriptionList, raysCheckBox.getValue(),
                    canHideCheckBox.getValue(), lastLifeTime, lastTypeManifestationAnimation,
                    lastTimeManifestationAnimation, lastTypeDisappearanceAnimation, lastTimeDisappearanceAnimation).sendToServer();
        }

    }

    private float drawLifeTimeInput(float x, float y) {
        // A value of 0 means "no limit" (-1 for the preview) only while hiding is allowed.
        // Otherwise 0 is marked with the error frame and replaced by 5000. Example: "0" with
        // hiding off gives 5000, with hiding on gives -1, and "3000" gives 3000.
        parseInputInteger(lifeTimeInput, val -> {
            if (val == 0 && !canHideCheckBox.getValue()) {
                lifeTimeInput.setFrameColor(new Color(15544882));
                metaNotifyDemo.setLifeTime(lastLifeTime = 5000);
            } else metaNotifyDemo.setLifeTime(lastLifeTime = (val == 0 ? -1 : val));
        });
        return lifeTimeInput.render(x, y) + ScaleManager.get(2); // отступ
    }

    private void drawNotifyDemo() {

        metaNotifyDemo.setTitle(titleInput.getValue());
        // The list object is reused every frame and rebuilt from the fields, and empty lines are
        // left out of both the preview and the packet.
        lastDescriptionList.clear();

        for (InputString description : descriptions)
            if (!description.getValue().equals("")) lastDescriptionList.add(description.getValue());

        metaNotifyDemo.setDescription(lastDescriptionList);
        metaNotifyDemo.setCanHide(canHideCheckBox.getValue());
        metaNotifyDemo.setDrawRays(raysCheckBox.getValue());

        // A negative x moves the preview to the left half, the mirror image of the panel.
        metaNotifyDemo.render(-between.get(), 0);

    }

    private void drawSimulateButtons(float y) {

        // Closes the matrix opened by drawScreen so the buttons draw in screen coordinates; the
        // push at the end reopens one to keep drawScreen's pop balanced.
        GL11.glPopMatrix();

        float x = ScaleManager.screenCenterX - between.get();

        // A button is buttonFontSize + 2*buttonInBetween tall (20 + 40 = 60 in base units), so
        // this puts the first button flush with the window's bottom edge.
        y += sizeWindowH.get() - (buttonFontSize.get() + buttonInBetween.get() * 2);

        if (drawButton("Просмотр появления", x, y, 0x138ABD) && isClicked())
            metaNotifyDemo.simulateManifestation();

        // Moves up by one button height plus a wider gap (20 + 44 = 64 base units), so the second
        // button sits above the first.
        y -= buttonFontSize.get() + buttonInBetween.get() * 2.2f;

        if (drawButton("Просмотр исчезновения", x, y, 0x138ABD) && isClicked())
            metaNotifyDemo.simulateDisappearance();

        GL11.glPushMatrix();

    }

    /**
     * Empty input gets the error frame and yields 0, and unparsable input is reset to "0" and
     * yields 0. The frame is cleared before the callback runs, so a callback can still set its own
     * frame color.
     */
    private void parseInputInteger(InputString inputString, Consumer<Integer> action) {
        if (inputString.isEmpty()) {
            inputString.setFrameColor(new Color(15544882));
            action.accept(0);
            return;
        }
        inputString.clearFrameColor();
        Integer value = inputString.parseInt();
        if (value == null) {
            inputString.setValue("0");
            action.accept(0);
            return;
        }
        action.accept(value);
    }

    /**
     * Returns the height it used. The type and time fields are drawn, indented, only while their
     * checkbox is ticked, and a cleared checkbox sets the animation to PASS.
     */
    private float drawAnimationsSettings(float x, float y) {

        float startY = y;

        y += hasManifestationAnimation.render(x, y) + ScaleManager.get(2); // отступ

        if (!hasManifestationAnimation.getValue())
            metaNotifyDemo.setTypeManifestation(lastTypeManifestationAnimation = TypeNotifyAnimation.PASS);
        else {

            // Uppercased before lookup. An unknown name falls back to PASS and gets the error
            // frame, while a known name gets the other frame color.
            TypeNotifyAnimation typeManifestation = TypeNotifyAnimation.find(manifestationAnimationTypeInput.getValue().toUpperCase());

            if (typeManifestation == null) {
                manifestationAnimationTypeInput.setFrameColor(new Color(15544882));
                metaNotifyDemo.setTypeManifestation(lastTypeManifestationAnimation = TypeNotifyAnimation.PASS);
            } else {
                manifestationAnimationTypeInput.setFrameColor(new Color(4388171));
                metaNotifyDemo.setTypeManifestation(lastTypeManifestationAnimation = typeManifestation);
            }

            y += manifestationAnimationTypeInput.render(x + ScaleManager.get(20), y) + ScaleManager.get(2); // отступ

            parseInputInteger(manifestationAnimationTimeInput, val -> {
                metaNotifyDemo.setTimeManifestation(lastTimeManifestationAnimation = val);
            });

            y += manifestationAnimationTimeInput.render(x + ScaleManager.get(20), y) + ScaleManager.get(2); // отступ

        }

        y += hasDisappearanceAnimation.render(x, y) + ScaleManager.get(2); // отступ

        if (!hasDisappearanceAnimation.getValue())
            metaNotifyDemo.setTypeDisappearance(lastTypeDisappearanceAnimation = TypeNotifyAnimation.PASS);
        else {

            TypeNotifyAnimation typeDisappearance = TypeNotifyAnimation.find(disappearanceAnimationTypeInput.getValue().toUpperCase());

            if (typeDisappearance == null) {
                disappearanceAnimationTypeInput.setFrameColor(new Color(15544882));
                metaNotifyDemo.setTypeDisappearance(lastTypeDisappearanceAnimation = TypeNotifyAnimation.PASS);
            } else {
                disappearanceAnimationTypeInput.setFrameColor(new Color(4388171));
                metaNotifyDemo.setTypeDisappearance(lastTypeDisappearanceAnimation = typeDisappearance);
            }

            y += disappearanceAnimationTypeInput.render(x + ScaleManager.get(20), y) + ScaleManager.get(2); // отступ

            parseInputInteger(disappearanceAnimationTimeInput, val -> {
                metaNotifyDemo.setTimeDisappearance(lastTimeDisappearanceAnimation = val);
            });

            y += disappearanceAnimationTimeInput.render(x + ScaleManager.get(20), y) + ScaleManager.get(2); // отступ

        }

        return y - startY;

    }

    /**
     * Draws a filled window, four black border strips of strokeSize, then an inner bevel inside
     * the border: dark strips on the bottom and right edges and light strips on the top and left.
     */
    public void drawBackGround(float x, float y) {

        float w = sizeWindowW.get();
        float h = sizeWindowH.get();

        RenderUtils.drawColoredRect(x, y, x + w, y + h, colorBG);

        float strokeSize = ScaleManager.get(5F);

        RenderUtils.drawColoredRectWidthHeight(x, y, w, strokeSize, Color.BLACK, 1);
        RenderUtils.drawColoredRectWidthHeight(x, y + h - strokeSize, w, strokeSize, Color.BLACK, 1);

        RenderUtils.drawColoredRect(x, y + strokeSize, x + strokeSize, y + h - strokeSize, Color.BLACK, 1);
        RenderUtils.drawColoredRect(x + w - strokeSize, y + strokeSize, x + w, y + h - strokeSize, Color.BLACK, 1);

        x += strokeSize;
        y += strokeSize;

        w -= strokeSize * 2;
        h -= strokeSize * 2;

        final float shadowSize = ScaleManager.get(5F);
        final float shadowOpacity = 0.4F;

        RenderUtils.drawColoredRect(x, y + h - shadowSize, x + w, y + h, Color.BLACK, shadowOpacity);
        RenderUtils.drawColoredRect(x + w - shadowSize, y, x + w, y + h - shadowSize, Color.BLACK, shadowOpacity);

        RenderUtils.drawColoredRect(x, y, x + w, y + shadowSize, Color.WHITE, shadowOpacity);
        RenderUtils.drawColoredRect(x, y + shadowSize, x + shadowSize, y + h, Color.WHITE, shadowOpacity);

    }

    /**
     * The focused text field, which receives key presses and which the description callbacks read;
     * null when no field is focused.
     */
    static InputString currentInput;

    @Override
    public void handleClick(int x, int y, int button) {
        super.handleClick(x, y, button);

        // Only button 0 changes focus or toggles checkboxes.
        if (button != 0) return;

        boolean needClear = true;

        // Every hovered checkbox is toggled, not only the first one.
        for (InputCheckbox inputCheckbox : inputCheckboxes)
            if (inputCheckbox.isHover(this)) inputCheckbox.click();

        for (final InputString inputString : inputStrings) {
            if (!inputString.isHover(this)) continue;
            needClear = false;
            // Clicking the field that already has focus keeps it. Focus goes to the first other
            // hovered field, and a click on no field clears focus.
            if (currentInput == inputString) continue;
            inputString.setSelected(true);
            if (currentInput != null) currentInput.setSelected(false);
            currentInput = inputString;
            break;
        }

        if (needClear && currentInput != null) {
            currentInput.setSelected(false);
            currentInput = null;
        }

    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) {
        super.keyTyped(typedChar, keyCode);
        if (currentInput != null) currentInput.keyTyped(typedChar, keyCode);
    }

    /**
     * The button is centred on x and as wide as the text plus padding on both sides; the return
     * value is the hover state reported by ButtonRenderUtils.
     */
    private boolean drawButton(String name, float x, float y, int rgb) {
        GL11.glPushMatrix();
        float strWidth = CustomFontRenderer.getStringWidth(FontTypes.minecraftFive, name, buttonFontSize.get());
        float buttonWidth = strWidth + buttonInBetween.get() * 2;
        boolean hovered = ButtonRenderUtils.drawButton(this, x - buttonWidth / 2, y, buttonWidth,
                buttonFontSize.get() + buttonInBetween.get() * 2, 0, new Color(rgb));
        CustomFontRenderer.drawShadowText(FontTypes.minecraftFive, name, x - buttonWidth / 2 + buttonInBetween.get(),
                y + buttonInBetween.get() / 1.3f, buttonFontSize.get(), 0xFFFFFF,
                ScaleManager.get(3), ScaleManager.get(3), PlaceType.DEFAULT, 1f, 1f);
        GL11.glPopMatrix();
        return hovered;
    }

    private static void createNewDescription() {
        // Does nothing while the last line is empty, so empty lines cannot pile up. This is
        // reached only from a line's Enter callback, with currentInput being that line.
        if (descriptions.get(descriptions.size() - 1).getValue().equals("")) return;
        currentInput.setSelected(false);
        // The new line copies the focused one but has no label and an empty value, and takes
        // focus.
        descriptions.add(currentInput = currentInput.copy().setName(null).setValue("").setSelected(true));
    }

    private static void deleteDescription() {
        // The single remaining line is never removed.
        if (descriptions.size() == 1) return;
        currentInput.delete();
        descriptions.remove(currentInput);
        // If the removed line carried the label, the label moves to the new first line. Focus then
        // goes to the last line.
        if (currentInput.getName() != null) descriptions.get(0).setName(currentInput.getName());
        currentInput = descriptions.get(descriptions.size() - 1);
        currentInput.setSelected(true);
    }

}
