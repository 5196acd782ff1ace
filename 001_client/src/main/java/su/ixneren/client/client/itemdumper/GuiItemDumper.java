package su.ixneren.client.client.itemdumper;

import net.minecraft.client.gui.GuiScreen;

/**
 * The item dumper screen opened by /dumpitems, showing the icon size it was opened with. Esc
 * closes it.
 */
public class GuiItemDumper extends GuiScreen {
    private static final int DEFAULT_SIZE = 32;

    private final int size;

    public GuiItemDumper(int value) {
        // A zero or negative size falls back to the default.
        this.size = value > 0 ? value : DEFAULT_SIZE;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        String title = "Item dumper: " + size + "x" + size;
        this.field_146289_q.func_78261_a(title, (this.field_146294_l - this.field_146289_q.func_78256_a(title)) / 2, this.field_146295_m / 2 - 10, 0xFFFFFF);
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}
