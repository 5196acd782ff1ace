package su.ixneren.client;

import java.io.File;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.main.Main;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/** Test helper: boots the program through the stand-in host and acts as a user through it. */
public final class Game {

    /** Starts the host with the late-mixin plugin and the @Mod class, once per JVM (one JVM per test class). */
    public static Minecraft boot() {
        return Main.start(new File("."), "su.ixneren.client.MetaClientLateLoadingPlugin", "su.ixneren.client.MetaClient");
    }

    public static Minecraft mc() {
        return Minecraft.func_71410_x();
    }

    public static GuiScreen screen() {
        return mc().field_71462_r;
    }

    public static void tick() {
        mc().runTick();
    }

    /** Draws one frame with the mouse at the given scaled position and returns the text drawn in it. */
    public static String frame(int mouseX, int mouseY) {
        FontRenderer.clearLog();
        mc().runFrame(mouseX, mouseY);
        return FontRenderer.drawnText();
    }

    public static String frame() {
        return frame(0, 0);
    }

    /** Presses one key (down and up) and runs a tick. */
    public static void key(int key, char ch) {
        Keyboard.press(key, ch);
        tick();
    }

    /** Types the text character by character, then runs a tick. */
    public static void type(String text) {
        for (char ch : text.toCharArray()) {
            Keyboard.press(0, ch);
        }
        tick();
    }

    /** A left click at a scaled screen position (pressed and released), then a tick. */
    public static void click(int x, int y) {
        clickRaw(x * mc().field_71443_c / screen().field_146294_l, y * mc().field_71440_d / screen().field_146295_m);
    }

    /** A left click at a display-pixel position (y from the top), then a tick. */
    public static void clickRaw(int x, int y) {
        int rawY = mc().field_71440_d - y - 1;
        Mouse.setPosition(x, rawY);
        Mouse.addEvent(x, rawY, 0, true, 0);
        Mouse.addEvent(x, rawY, 0, false, 0);
        tick();
    }

    private Game() {
    }
}
