/*
 * Screen for composing a notification and sending it through the server. Each frame it draws a
 * framed panel right of centre holding the title, description lines, life time, two flags and the
 * appearance and disappearance animation settings. The draw helpers validate the inputs as they
 * go, recolour frames, and push the results both into a MetaNotifyDemo preview drawn left of
 * centre and into the last* fields. The send button is drawn after all of that, so the packet
 * carries values validated in the same frame. The inputs are static, so their contents persist
 * across instances of the screen. A click selects one InputString as currentInput, and that field
 * then receives keystrokes.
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

    private static final Color colorBG = new Color(0x706F6F);

    final MetaScaleValue sizeWindowW = new MetaScaleValue(600);
    /**
     * Horizontal offset from screen centre: the panel is centred at +between, and the preview and
     * simulate buttons sit at -between.
     */
    final MetaScaleValue between = new MetaScaleValue(400);
    final MetaScaleValue titleFontSize = new MetaScaleValue(30);
    final MetaScaleValue buttonFontSize = new MetaScaleValue(20);
    final MetaScaleValue buttonInBetween = new MetaScaleValue(20);
    MetaScaleValue sizeWindowH = new MetaScaleValue(800);
    final MetaNotifyDemo metaNotifyDemo = new MetaNotifyDemo();

    static final Set<InputString> inputStrings = new HashSet<>();
    static final Set<InputCheckbox> inputCheckboxes = new HashSet<>();

    /**
     * Ordered description fields. The static block creates the first one and deleteDescription
     * never removes the last one left, so this list always has at least one entry.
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
            .setValidChars("[A-Z]")
            .setAutoUpper(true);

    /**
     * Shares the type input's label and rules but starts at "TOP". The time copy below keeps
     * "250".
     */
    static final InputString disappearanceAnimationTypeInput = manifestationAnimationTypeInput.copy().setValue("TOP");

    static final InputString manifestationAnimationTimeInput = InputString.of("Время анимации в МС", "250", new MetaScaleValue(520))
            .setValidChars("[0-9]");

    static final InputString disappearanceAnimationTimeInput = manifestationAnimationTimeInput.copy();

    /**
     * Values last accepted by the draw helpers. The send button uses these, not the raw text, so
     * the packet matches what the preview shows.
     */
    List<String> lastDescriptionList = new ArrayList<>();
    TypeNotifyAnimation lastTypeManifestationAnimation;
    TypeNotifyAnimation lastTypeDisappearanceAnimation;
    int lastTimeManifestationAnimation;
    int lastTimeDisappearanceAnimation;
    int lastLifeTime;


    @Override
    public void func_73863_a(int mx, int my, float ticks) {
        super.func_73863_a(mx, my, ticks);

        GL11.glPushMatrix();

        RenderUtils.drawColoredRect(0, 0, field_146294_l, field_146295_m, Color.BLACK, 0.7F);

        float startY;

        // The window top is placed so the window of height sizeWindowH is vertically centred;
        // startY keeps that top for the simulate buttons.
        float y = startY = ScaleManager.screenCenterY - sizeWindowH.get() / 2F;
        float x = ScaleManager.screenCenterX + between.get();

        drawBackGround(x - sizeWindowW.get() / 2F, y);

        y = y + ScaleManager.get(10);
        CustomFontRenderer.drawShadowText(FontTypes.minecraftFive, "Билдер уведомлений", x, y, titleFontSize.get(),
                0xFFAA00, ScaleManager.get(5), ScaleManager.get(5), PlaceType.CENTERED, 1, 1);

        y = y + titleFontSize.get() + ScaleManager.get(10);

        GL11.glPopMatrix();

        GL11.glPushMatrix();

        // Left edge of the panel plus 15 scaled units of padding; every input column starts here.
        float xLeft = ScaleManager.screenCenterX + between.get() - sizeWindowW.get() / 2F + ScaleManager.get(15);

        // Each render returns the element's height, and elements are stacked with 2 scaled units
        // between them.
        float stringHeight = titleInput.render(xLeft, y) + ScaleManager.get(2);
        y += stringHeight;

        for (InputString inputString : descriptions) {
            stringHeight = inputString.render(xLeft, y) + ScaleManager.get(2);
            y += stringHeight;
        }

        float heightAll = drawLifeTimeInput(xLeft, y);
        y += heightAll + ScaleManager.get(4);

        stringHeight = raysCheckBox.render(xLeft, y) + ScaleManager.get(2);
        y += stringHeight;

        stringHeight = canHideCheckBox.render(xLeft, y) + ScaleManager.get(2);
        y += stringHeight;

        y += drawAnimationsSettings(xLeft, y);

        // Anchored to the panel top rather than the running y, so these buttons stay at the bottom
        // of the fixed-height window whatever the form height.
        drawSimulateButtons(startY);

        // Must run before the send button, because it refreshes lastDescriptionList.
        drawNotifyDemo();

        GL11.glPopMatrix();

        // Drawn below the last form element, centred on the panel. The title is read live, while
        // the other values come from the last* fields.
        if (drawButton(
                "Отправить на все клиенты",
                x,
                y,
                0x40A832
        ) && isClicked()) {
            new PacketMetaNotifyC2S(
                    titleInput.getValue(),
                    lastDescriptionList,
                    raysCheckBox.getValue(),
                    canHideCheckBox.getValue(),
                    lastLifeTime,
                    lastTypeManifestationAnimation,
                    lastTimeManifestationAnimation,
                    lastTypeDisappearanceAnimation,
                    lastTimeDisappearanceAnimation
            ).sendToServer();
        }
    }

    /**
     * 0 means endless (-1 for the demo) only when the notification can be hidden. For example, "0"
     * with can-hide off gets a red frame and 5000 ms, "0" with it on gives -1, and "3000" gives
     * 3000. The red frame is set after parseInputInteger clears it, so it sticks this frame.
     */
    private float drawLifeTimeInput(float x, float y) {
        parseInputInteger(lifeTimeInput, val -> {
            if (val == 0 && !canHideCheckBox.getValue()) {
                lifeTimeInput.setFrameColor(new Color(0xED3232));
                metaNotifyDemo.setLifeTime(lastLifeTime = 5000);
            } else {
                metaNotifyDemo.setLifeTime(lastLifeTime = val == 0 ? -1 : val);
            }
        });


        return lifeTimeInput.render(x, y) + ScaleManager.get(2);
    }

    private void drawNotifyDemo() {
        metaNotifyDemo.setTitle(titleInput.getValue());
        // Rebuilt every frame, skipping blank fields: fields "a", "", "b" give [a, b].
        lastDescriptionList.clear();
        for (InputString description : descriptions) {
            if (!description.getValue().equals("")) {
                lastDescriptionList.add(description.getValue());
            }
        }
        metaNotifyDemo.setDescription(lastDescriptionList);
        metaNotifyDemo.setCanHide(canHideCheckBox.getValue());
        metaNotifyDemo.setDrawRays(raysCheckBox.getValue());
        metaNotifyDemo.render(-between.get(), 0);
    }

    private void drawSimulateButtons(float y) {
        GL11.glPushMatrix();
        float buttonX = ScaleManager.screenCenterX - between.get();
        // Places the bottom button's lower edge on the window's bottom edge, since a button is
        // font size plus twice the padding tall.
        float buttonY = y + sizeWindowH.get() - (buttonFontSize.get() + buttonInBetween.get() * 2);

        if (drawButton(
                "Просмотр появления",
                buttonX,
                buttonY,
                0x138ABD
        ) && isClicked()) {
            metaNotifyDemo.simulateManifestation();
        }

        // Moves up one button height plus an extra 0.2 of padding as the gap.
        buttonY -= buttonFontSize.get() + buttonInBetween.get() * 2.2f;

        if (drawButton(
                "Просмотр исчезновения",
                buttonX,
                buttonY,
                0x138ABD
        ) && isClicked()) {
            metaNotifyDemo.simulateDisappearance();
        }
        GL11.glPopMatrix();
    }

    /**
     * An empty field gets a red frame and reports 0. Otherwise the frame is cleared and the text
     * parsed; text that parseInt returns null for is reset to "0" and also reports 0. The action
     * runs after this, so it can still recolour the frame.
     */
    private void parseInputInteger(InputString inputString, Consumer<Integer> action) {
        if (inputString.isEmpty()) {
            inputString.setFrameColor(new Color(0xED3232));
            action.accept(0);
            return;
        } else inputString.clearFrameColor();
        Integer value = inputString.parseInt();

        if (value == null) {
            inputString.setValue("0");
            action.accept(0);
        } else action.accept(value);
    }

    /**
     * Returns the height used. When a checkbox is off, its type and time inputs are not drawn and
     * the animation becomes PASS. An unknown type name gets a red frame and PASS; a known one gets
     * a green frame.
     */
    private float drawAnimationsSettings(float x, float y) {
        float startY = y;
        float checkboxHeight, inputHeight;

        checkboxHeight = hasManifestationAnimation.render(x, y) + ScaleManager.get(2);
        y += checkboxHeight;

        if (!hasManifestationAnimation.getValue()) {
            metaNotifyDemo.setTypeManifestation(lastTypeManifestationAnimation = TypeNotifyAnimation.PASS);
        } else {
            // Upper-casing before find lets lowercase text still match.
            TypeNotifyAnimation type = TypeNotifyAnimation.find(manifestationAnimationTypeInput.getValue().toUpperCase());

            if (type == null) {
                manifestationAnimationTypeInput.setFrameColor(new Color(0xED3232));
                metaNotifyDemo.setTypeManifestation(lastTypeManifestationAnimation = TypeNotifyAnimation.PASS);
            } else {
                manifestationAnimationTypeInput.setFrameColor(new Color(0x42F54B));
                metaNotifyDemo.setTypeManifestation(lastTypeManifestationAnimation = type);
            }

            inputHeight = manifestationAnimationTypeInput.render(x + ScaleManager.get(20), y) + ScaleManager.get(2);
            y += inputHeight;

            parseInputInteger(manifestationAnimationTimeInput, val -> {
                metaNotifyDemo.setTimeManifestation(lastTimeManifestationAnimation = val);
            });

            inputHeight = manifestationAnimationTimeInput.render(x + ScaleManager.get(20), y) + ScaleManager.get(2);
            y += inputHeight;
        }

        checkboxHeight = hasDisappearanceAnimation.render(x, y) + ScaleManager.get(2);
        y += checkboxHeight;

        if (!hasDisappearanceAnimation.getValue()) {
            metaNotifyDemo.setTypeDisappearance(lastTypeDisappearanceAnimation = TypeNotifyAnimation.PASS);
        } else {
            TypeNotifyAnimation type = TypeNotifyAnimation.find(disappearanceAnimationTypeInput.getValue().toUpperCase());

            if (type == null) {
                disappearanceAnimationTypeInput.setFrameColor(new Color(0xED3232));
                metaNotifyDemo.setTypeDisappearance(lastTypeDisappearanceAnimation = TypeNotifyAnimation.PASS);
            } else {
                disappearanceAnimationTypeInput.setFrameColor(new Color(0x42F54B));
                metaNotifyDemo.setTypeDisappearance(lastTypeDisappearanceAnimation = type);
            }

            inputHeight = disappearanceAnimationTypeInput.render(x + ScaleManager.get(20), y) + ScaleManager.get(2);
            y += inputHeight;

            parseInputInteger(disappearanceAnimationTimeInput, val -> {
                metaNotifyDemo.setTimeDisappearance(lastTimeDisappearanceAnimation = val);
            });

            inputHeight = disappearanceAnimationTimeInput.render(x + ScaleManager.get(20), y) + ScaleManager.get(2);
            y += inputHeight;
        }

        return y - startY;
    }

    /**
     * Fills the window, then draws a black border 5 scaled units thick. The side strips run only
     * between the top and bottom strips, so corners are not painted twice. Inside the border, a
     * 0.4-opacity bevel is drawn: dark on the bottom and right, light on the top and left.
     */
    public void drawBackGround(float x, float y) {
        float w = sizeWindowW.get();
        float h = sizeWindowH.get();

        RenderUtils.drawColoredRect(x, y, x + w, y + h, colorBG);

        float strokeSize = ScaleManager.get(5);
        RenderUtils.drawColoredRectWidthHeight(x, y, w, strokeSize, Color.BLACK, 1f);
        RenderUtils.drawColoredRectWidthHeight(x, y + h - strokeSize, w, strokeSize, Color.BLACK, 1f);

        RenderUtils.drawColoredRect(x, y + strokeSize, x + strokeSize, y + h - strokeSize, Color.BLACK, 1f);
        RenderUtils.drawColoredRect(x + w - strokeSize, y + strokeSize, x + w, y + h - strokeSize, Color.BLACK, 1f);

        x += strokeSize;
        y += strokeSize;
        w -= strokeSize * 2;
        h -= strokeSize * 2;

        float shadowSize = ScaleManager.get(5);
        float shadowOpacity = 0.4f;

        RenderUtils.drawColoredRect(x, y + h - shadowSize, x + w, y + h, Color.BLACK, shadowOpacity);
        RenderUtils.drawColoredRect(x + w - shadowSize, y, x + w, y + h - shadowSize, Color.BLACK, shadowOpacity);

        RenderUtils.drawColoredRect(x, y, x + w, y + shadowSize, Color.WHITE, shadowOpacity);
        RenderUtils.drawColoredRect(x, y + shadowSize, x + shadowSize, y + h, Color.WHITE, shadowOpacity);
    }

    @Override
    public void handleClick(int x, int y, int button) {
        super.handleClick(x, y, button);

        // Only the primary button is handled past the superclass.
        if (button != 0) return;

        boolean needClear = true;

        // Every hovered checkbox toggles, independently of which text field is selected.
        for (InputCheckbox inputCheckbox : inputCheckboxes) {
            if (inputCheckbox.isHover(this)) {
                inputCheckbox.click();
            }
        }

        // Clicking a different field selects it, deselects the previous one and returns. Clicking
        // the already selected field leaves it selected, and clicking outside all fields clears
        // the selection.
        for (InputString inputString : inputStrings) {
            if (inputString.isHover(this)) {
                needClear = false;
                if (currentInput != inputString) {
                    inputString.setSelected(true);
                    if (currentInput != null) currentInput.setSelected(false);
                    currentInput = inputString;
                    return;
                }
            }
        }

        if (needClear && currentInput != null) {
            currentInput.setSelected(false);
            currentInput = null;
        }
    }

    /**
     * Static so the static description callbacks can reach the selected field.
     */
    static InputString currentInput;

    @Override
    protected void func_73869_a(char typedChar, int keyCode) {
        super.func_73869_a(typedChar, keyCode);
        if (currentInput != null) {
            currentInput.keyTyped(typedChar, keyCode);
        }
    }

    /**
     * The button is text width plus padding on both sides, centred on x. It returns only the hover
     * state, so callers pair it with isClicked.
     */
    private boolean drawButton(String text, float x, float y, int color) {
        GL11.glPushMatrix();

        float textW = CustomFontRenderer.getStringWidth(FontTypes.minecraftFive, text, buttonFontSize.get());
        float buttonW = textW + buttonInBetween.get() * 2;

        boolean hovered = ButtonRenderUtils.drawButton(
                this,
                x - buttonW / 2,
                y,
                buttonW,
                buttonFontSize.get() + buttonInBetween.get() * 2,
                0,
                new Color(color)
        );

        CustomFontRenderer.drawShadowText(FontTypes.minecraftFive, text,
                x - buttonW / 2 + buttonInBetween.get(),
                y + buttonInBetween.get() / 1.3f,
                buttonFontSize.get(),
                0xFFFFFF,
                ScaleManager.get(3),
                ScaleManager.get(3),
                PlaceType.DEFAULT,
                1,
                1
        );

        GL11.glPopMatrix();
        return hovered;
    }

    static {
        // The first description field is the only one created with the label. Enter and
        // backspace-on-empty on it act through currentInput.
        descriptions.add(InputString.of(
                "Описание",
                "Введите описание",
                new MetaScaleValue(570)
        ).setOnEnter(MetaNotifyBuilderGui::createNewDescription)
                .setOnBackSpaceWithEmpty(MetaNotifyBuilderGui::deleteDescription));
    }

    private static void createNewDescription() {
        // Enter does nothing while the last field is still blank, so blank lines cannot pile up.
        if (descriptions.get(descriptions.size() - 1).getValue().equals("")) return;
        currentInput.setSelected(false);

        // The new field is a copy of the current one with no label and an empty value, and it
        // becomes the selected input.
        descriptions.add(currentInput = currentInput.copy().setName(null).setValue("").setSelected(true));
    }

    private static void deleteDescription() {
        // The last remaining field cannot be deleted.
        if (descriptions.size() == 1) return;
        currentInput.delete();
        descriptions.remove(currentInput);
        // When the labelled first field is removed, its label moves to the new first field.
        // Selection then jumps to the last field.
        if (currentInput.getName() != null) descriptions.get(0).setName(currentInput.getName());
        currentInput = descriptions.get(descriptions.size() - 1);
        currentInput.setSelected(true);
    }

}
