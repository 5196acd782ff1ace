package net.minecraft.client.audio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Minecraft 1.7.10's SoundHandler: nothing is heard; every sound played is recorded in
 * {@link #played} (not the real class).
 */
public class SoundHandler {

    /** Host/test hook: every sound given to playSound, in order. */
    public final List<ISound> played = Collections.synchronizedList(new ArrayList<ISound>());

    public void playSound(ISound sound) {
        this.played.add(sound);
    }
}
