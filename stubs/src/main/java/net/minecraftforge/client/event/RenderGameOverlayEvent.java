package net.minecraftforge.client.event;

import cpw.mods.fml.common.eventhandler.Cancelable;
import cpw.mods.fml.common.eventhandler.Event;
import net.minecraft.client.gui.ScaledResolution;

/**
 * Stand-in for Forge 1.7.10's RenderGameOverlayEvent: posted around each part of the in-game
 * overlay; cancelling a Pre skips that part (not the real class).
 */
public class RenderGameOverlayEvent extends Event {

    /** The parts the host's overlay posts. */
    public static enum ElementType {
        ALL,
        CHAT,
        PLAYER_LIST
    }

    public final ScaledResolution resolution;
    public final ElementType type;

    /** Forge's arguments; only the resolution is kept, as nothing reads the others. */
    public RenderGameOverlayEvent(float partialTicks, ScaledResolution resolution, int mouseX, int mouseY) {
        this.resolution = resolution;
        this.type = null;
    }

    private RenderGameOverlayEvent(RenderGameOverlayEvent parent, ElementType type) {
        this.resolution = parent.resolution;
        this.type = type;
    }

    @Cancelable
    public static class Pre extends RenderGameOverlayEvent {

        public Pre(RenderGameOverlayEvent parent, ElementType type) {
            super(parent, type);
        }
    }

    public static class Post extends RenderGameOverlayEvent {

        public Post(RenderGameOverlayEvent parent, ElementType type) {
            super(parent, type);
        }
    }
}
