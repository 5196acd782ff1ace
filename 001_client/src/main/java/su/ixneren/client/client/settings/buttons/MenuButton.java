/*
 * A button that, when the superclass accepts a press, opens ClientOptionsGui and hands it the
 * screen given at construction as its parent.
 */
package su.ixneren.client.client.settings.buttons;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

import su.ixneren.client.client.settings.gui.ClientOptionsGui;

public class MenuButton extends GuiButton {

    GuiScreen parentGui;

    public MenuButton(int id, int x, int y, int width, int height, String name, GuiScreen parentGui) {
        super(id, x, y, width, height, name);

        this.parentGui = parentGui;
    }

    @Override
    public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY) {
        if(super.func_146116_c(mc, mouseX, mouseY)) {
            Minecraft.func_71410_x().func_147108_a(new ClientOptionsGui(parentGui));
        }
        // The superclass check runs a second time for the return value instead of reusing the
        // first result.
        return super.func_146116_c(mc, mouseX, mouseY);
    }
}
