package net.minecraft.client.settings;

import org.lwjgl.input.Keyboard;

/**
 * Stand-in for Minecraft 1.7.10's KeyBinding: a named key code; "pressed" reads the Keyboard
 * stand-in's held state (not the real class).
 */
public class KeyBinding {

    private int keyCode;

    public KeyBinding(String description, int keyCode, String category) {
        this.keyCode = keyCode;
    }

    public int getKeyCode() {
        return this.keyCode;
    }

    /** Whether the key is held down now. */
    public boolean getIsKeyPressed() {
        return this.keyCode > 0 && Keyboard.isKeyDown(this.keyCode);
    }
}
