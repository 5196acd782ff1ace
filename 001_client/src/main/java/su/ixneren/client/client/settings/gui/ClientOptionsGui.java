/*
 * Lays out two columns of option buttons, 110 px apart around the screen centre. The first three
 * rows are fixed and cover player hiding, the chat time stamp and GL error reporting. After them
 * comes one row per HUD element, with a scale slider and a background opacity slider, and then a
 * Done button. The screen holds no option state of its own, only the parent it returns to.
 * func_73863_a repeats the row arithmetic of func_73866_w_ to place each element's name, so both
 * methods must walk HudElement.getElements() in the same order with the same ROW_HEIGHT.
 */
package su.ixneren.client.client.settings.gui;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

import su.ixneren.client.client.hud.element.HudElement;
import su.ixneren.client.client.settings.OptionTemplate;
import su.ixneren.client.client.settings.buttons.CarouselValue;
import su.ixneren.client.client.settings.buttons.GuiBooleanButton;
import su.ixneren.client.client.settings.buttons.GuiCarouselButton;
import su.ixneren.client.client.settings.buttons.GuiCustomSlider;
import su.ixneren.lib.handlers.options.OptionValue;
import su.ixneren.lib.handlers.options.OptionsHandler;

/**
 * "Настройки клиента": the client's own options, stored through OptionsHandler by the buttons
 * themselves. Done returns to the screen it was opened from.
 */
public class ClientOptionsGui extends GuiScreen {
    private static final String TITLE = "Настройки клиента";
    private static final int DONE_ID = 200;
    private static final int ROW_HEIGHT = 24;

    private final GuiScreen parent;

    public ClientOptionsGui(GuiScreen parent) {
        this.parent = parent;
    }

    @Override
    public void func_73866_w_() {
        // The left column starts 105 px left of centre and the right column starts 5 px right of
        // it; with a width of 400 that gives x = 95 and x = 205.
        int left = this.field_146294_l / 2 - 105;
        int right = this.field_146294_l / 2 + 5;
        int y = this.field_146295_m / 6;

        // The button shows the Russian labels but stores only "small" or "hide" under
        // hidePlayers.mode.
        this.field_146292_n.add(new GuiCarouselButton(1, left, y, "hidePlayers.mode",
                CarouselValue.of("Игроки: рядом", "small"),
                CarouselValue.of("Игроки: скрыты", "hide")));
        this.field_146292_n.add(new GuiBooleanButton(2, right, y, "hidePlayers.showTeamMembers", "Команда: видна", "Команда: скрыта"));
        y += ROW_HEIGHT;
        this.field_146292_n.add(new GuiCustomSlider(3, left, y, OptionTemplate.RADIUS, "Радиус: %s", "hidePlayers.radius"));
        this.field_146292_n.add(new GuiBooleanButton(4, right, y, "chat.timestamp", "Время в чате: вкл", "Время в чате: выкл"));
        y += ROW_HEIGHT;
        this.field_146292_n.add(new GuiBooleanButton(5, left, y, "glError.isEnabled", "Ошибки GL: вкл", "Ошибки GL: выкл"));
        // After the third fixed row, y is height / 6 + 72. func_73863_a starts its name labels at
        // that same value, so adding or removing a fixed row here means changing its 3 *
        // ROW_HEIGHT too.
        y += ROW_HEIGHT;

        // Element slider ids run 10, 11, 12 and up, two per element. They stay clear of ids 1 to 5
        // and of DONE_ID while there are at most 95 elements, since the last id used is 9 + 2n.
        int id = 10;
        for (HudElement element : HudElement.getElements()) {
            // Each key is the element id plus a suffix constant from HudElement, so every element
            // gets its own pair of options.
            String scaleId = element.getId() + HudElement.SCALE_OPTION;
            String opacityId = element.getId() + HudElement.BACKGROUND_OPACITY_OPTION;
            // The sliders create a missing option as 1.0; the element's own values go first.
            OptionsHandler.getOrCreate(scaleId, OptionValue.of(element.getScale()));
            OptionsHandler.getOrCreate(opacityId, OptionValue.of(element.getBackgroundOpacity()));
            this.field_146292_n.add(new GuiCustomSlider(id++, left, y, OptionTemplate.ELEMENT_SCALE, "Масштаб: %s%", scaleId));
            this.field_146292_n.add(new GuiCustomSlider(id++, right, y, OptionTemplate.ELEMENT_BACKGROUND_OPACITY, "Фон: %s%", opacityId));
            y += ROW_HEIGHT;
        }

        // Done sits 8 px below the last row, so its height moves with the number of HUD elements.
        this.field_146292_n.add(new GuiButton(DONE_ID, this.field_146294_l / 2 - 100, y + 8, 200, 20, "Готово"));
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        // Any other button id has no effect in this method.
        if (button.field_146127_k == DONE_ID) {
            this.field_146297_k.func_147108_a(parent);
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        this.field_146289_q.func_78261_a(TITLE, (this.field_146294_l - this.field_146289_q.func_78256_a(TITLE)) / 2, 15, 0xFFFFFF);

        // Each HUD element's name stands left of its row of sliders.
        int y = this.field_146295_m / 6 + 3 * ROW_HEIGHT;
        for (HudElement element : HudElement.getElements()) {
            String name = element.getDisplayName();
            // Names are right-aligned to end 110 px left of centre, which is 5 px left of the left
            // column. They are dropped 6 px into their row.
            this.field_146289_q.func_78261_a(name, this.field_146294_l / 2 - 110 - this.field_146289_q.func_78256_a(name), y + 6, 0xFFFFFF);
            y += ROW_HEIGHT;
        }
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}
