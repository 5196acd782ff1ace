package su.ixneren.lib.api.gui;

/**
 * Stand-in for metalib's modal pane (not the real type; its name is not visible to the project):
 * a pane drawn over a GuiScreenMeta. Nothing in the project opens one.
 */
public interface ModalPane {

    void draw(int mouseX, int mouseY, boolean active);
}
