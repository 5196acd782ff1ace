package su.ixneren.lib.api.gui;

import net.minecraft.client.gui.GuiScreen;

import org.lwjgl.input.Mouse;

import su.ixneren.lib.api.gui.utils.ScaleManager;

/**
 * Stand-in for metalib's GuiScreenMeta (not the real class): an immediate-mode screen laid out
 * in display pixels.
 * - initGui sets width/height to the display size, so the vanilla mouse handling hands
 *   mouseClicked display pixels (y from the top).
 * - drawScreen refreshes ScaleManager and mouseX/mouseY from the LWJGL mouse position (display
 *   pixels, y flipped to run from the top); a left press latched by mouseClicked since the last
 *   frame makes isClicked() true for this one frame, with mouseX/mouseY at the press position.
 * - mouseClicked (any button) moves mouseX/mouseY to the press and calls handleClick.
 * - isHover: the element's layer equals the screen's layer and the mouse lies in
 *   [x, x + w) x [y, y + h).
 */
public class GuiScreenMeta extends GuiScreen {

    protected int mouseX;
    protected int mouseY;
    protected int layer;

    private boolean clicked;
    private boolean pendingClick;
    private int pendingX;
    private int pendingY;

    public GuiScreenMeta() {
    }

    @Override
    public void initGui() {
        super.initGui();
        ScaleManager.update();
        this.width = this.mc.displayWidth;
        this.height = this.mc.displayHeight;
    }

    @Override
    public void drawScreen(int x, int y, float partialTicks) {
        ScaleManager.update();
        this.mouseX = Mouse.getX();
        this.mouseY = this.mc.displayHeight - Mouse.getY() - 1;
        this.clicked = this.pendingClick;
        if (this.pendingClick) {
            this.mouseX = this.pendingX;
            this.mouseY = this.pendingY;
            this.pendingClick = false;
        }
        super.drawScreen(x, y, partialTicks);
    }

    @Override
    protected void mouseClicked(int x, int y, int button) {
        super.mouseClicked(x, y, button);
        this.mouseX = x;
        this.mouseY = y;
        if (button == 0) {
            this.pendingClick = true;
            this.pendingX = x;
            this.pendingY = y;
        }
        handleClick(x, y, button);
    }

    /** Called on each mouse press (0 = left); hit tests go through isHover. */
    public void handleClick(int x, int y, int button) {
    }

    public boolean isClicked() {
        return clicked;
    }

    public boolean isHover(float x, float y, float w, float h, int layer) {
        return layer == this.layer
            && mouseX >= x && mouseX < x + w
            && mouseY >= y && mouseY < y + h;
    }

    /** Nothing in the project opens a modal pane, so there never is one. */
    public ModalPane getCurrentModalPane() {
        return null;
    }

    /** Hides the in-game crosshair while this screen is open; the stand-in host draws none. */
    public void setHideCrosshair(boolean hideCrosshair) {
    }
}
