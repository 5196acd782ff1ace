// Stand-in (not the real class): see the class comment below.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * Stand-in for Minecraft 1.7.10's GuiScreen (with Forge's events): set-up and init with
 * InitGuiEvent.Pre/Post, button drawing and clicks with ActionPerformedEvent.Pre/Post, vanilla input
 * handling from the Mouse/Keyboard stand-ins, Esc closes (not the real class).
 */
public class GuiScreen extends Gui {

    public Minecraft mc;
    public int width;
    public int height;
    /** Protected in vanilla; public here as Forge's event users reach it from outside. */
    public List buttonList = new ArrayList();
    protected FontRenderer fontRendererObj;
    protected static RenderItem itemRender = new RenderItem();
    private GuiButton selectedButton;
    private int eventButton;
    private long lastMouseEvent;

    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        for (int i = 0; i < this.buttonList.size(); ++i) {
            ((GuiButton) this.buttonList.get(i)).drawButton(this.mc, mouseX, mouseY);
        }
    }

    protected void keyTyped(char typedChar, int keyCode) {
        if (keyCode == Keyboard.KEY_ESCAPE) {
            this.mc.displayGuiScreen(null);
        }
    }

    /** Draws the lines of the stack's tooltip next to the mouse, the first one at the top. */
    protected void renderToolTip(ItemStack stack, int x, int y) {
        List<String> lines = stack.getTooltip(this.mc.thePlayer, false);
        int left = x + 12;
        int top = y - 12;
        for (int i = 0; i < lines.size(); ++i) {
            this.fontRendererObj.drawStringWithShadow(lines.get(i), left, top, -1);
            top += i == 0 ? 12 : 10;
        }
    }

    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        if (mouseButton == 0) {
            for (int i = 0; i < this.buttonList.size(); ++i) {
                GuiButton button = (GuiButton) this.buttonList.get(i);
                if (button.mousePressed(this.mc, mouseX, mouseY)) {
                    GuiScreenEvent.ActionPerformedEvent.Pre event = new GuiScreenEvent.ActionPerformedEvent.Pre(this, button, this.buttonList);
                    if (MinecraftForge.EVENT_BUS.post(event)) break;
                    this.selectedButton = event.button;
                    this.actionPerformed(event.button);
                    if (this.equals(this.mc.currentScreen)) {
                        MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.ActionPerformedEvent.Post(this, event.button, this.buttonList));
                    }
                }
            }
        }
    }

    protected void mouseMovedOrUp(int mouseX, int mouseY, int state) {
        if (this.selectedButton != null && state == 0) {
            this.selectedButton.mouseReleased(mouseX, mouseY);
            this.selectedButton = null;
        }
    }

    protected void mouseClickMove(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
    }

    protected void actionPerformed(GuiButton button) {
    }

    /** As Forge: InitGuiEvent.Pre, then (unless cancelled) buttonList cleared and initGui(), then InitGuiEvent.Post. */
    public void setWorldAndResolution(Minecraft mc, int width, int height) {
        this.mc = mc;
        this.fontRendererObj = mc.fontRenderer;
        this.width = width;
        this.height = height;
        if (!MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.InitGuiEvent.Pre(this, this.buttonList))) {
            this.buttonList.clear();
            this.initGui();
        }
        MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.InitGuiEvent.Post(this, this.buttonList));
    }

    public void initGui() {
    }

    /** Drains the mouse events, then the keyboard events, as vanilla. */
    public void handleInput() {
        while (Mouse.next()) {
            this.handleMouseInput();
        }
        while (Keyboard.next()) {
            this.handleKeyboardInput();
        }
    }

    public void handleMouseInput() {
        int x = Mouse.getEventX() * this.width / this.mc.displayWidth;
        int y = this.height - Mouse.getEventY() * this.height / this.mc.displayHeight - 1;
        int button = Mouse.getEventButton();
        if (Mouse.getEventButtonState()) {
            this.eventButton = button;
            this.lastMouseEvent = Minecraft.getSystemTime();
            this.mouseClicked(x, y, this.eventButton);
        } else if (button != -1) {
            this.eventButton = -1;
            this.mouseMovedOrUp(x, y, button);
        } else if (this.eventButton != -1 && this.lastMouseEvent > 0L) {
            long held = Minecraft.getSystemTime() - this.lastMouseEvent;
            this.mouseClickMove(x, y, this.eventButton, held);
        }
    }

    public void handleKeyboardInput() {
        if (Keyboard.getEventKeyState()) {
            this.keyTyped(Keyboard.getEventCharacter(), Keyboard.getEventKey());
        }
    }

    public void updateScreen() {
    }

    public void onGuiClosed() {
    }

    /** In a world the translucent gradient; the dirt background of the menus is not drawn. */
    public void drawDefaultBackground() {
        if (this.mc.theWorld != null) {
            this.drawGradientRect(0, 0, this.width, this.height, -1072689136, -804253680);
        }
    }

    public boolean doesGuiPauseGame() {
        return true;
    }
}
