package net.minecraftforge.client.event;

import java.util.List;

import cpw.mods.fml.common.eventhandler.Cancelable;
import cpw.mods.fml.common.eventhandler.Event;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

/** Stand-in for Forge 1.7.10's GuiScreenEvent and its init / button events (not the real class). */
public class GuiScreenEvent extends Event {

    public final GuiScreen gui;

    public GuiScreenEvent(GuiScreen gui) {
        this.gui = gui;
    }

    public static class InitGuiEvent extends GuiScreenEvent {

        public List buttonList;

        public InitGuiEvent(GuiScreen gui, List buttonList) {
            super(gui);
            this.buttonList = buttonList;
        }

        /** Posted before initGui; cancelling skips initGui. */
        @Cancelable
        public static class Pre extends InitGuiEvent {

            public Pre(GuiScreen gui, List buttonList) {
                super(gui, buttonList);
            }
        }

        public static class Post extends InitGuiEvent {

            public Post(GuiScreen gui, List buttonList) {
                super(gui, buttonList);
            }
        }
    }

    public static class ActionPerformedEvent extends GuiScreenEvent {

        public GuiButton button;

        /** Forge's arguments; the button list is not kept, as nothing reads it from this event. */
        public ActionPerformedEvent(GuiScreen gui, GuiButton button, List buttonList) {
            super(gui);
            this.button = button;
        }

        /** Posted before actionPerformed; cancelling skips it. */
        @Cancelable
        public static class Pre extends ActionPerformedEvent {

            public Pre(GuiScreen gui, GuiButton button, List buttonList) {
                super(gui, button, buttonList);
            }
        }

        public static class Post extends ActionPerformedEvent {

            public Post(GuiScreen gui, GuiButton button, List buttonList) {
                super(gui, button, buttonList);
            }
        }
    }
}
