/*
 * Draws the sticker board in the bottom-right corner of the chat screen and handles its input: a
 * textured panel with a scrollable grid of smiles and a scrollbar. initGui must run before draw or
 * any input call, because it sets the screen offset and creates the scroller. Drawing and hit
 * tests work in board-local coordinates, and offsetX and offsetY convert from screen space.
 * Clicking a grid cell appends that smile's text token to the chat input; selectedTab -1 means the
 * smile grid is active.
 */
package su.ixneren.client.client.chat.core;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

import su.ixneren.client.Reference;
import su.ixneren.client.client.chat.collections.Smiles;
import su.ixneren.client.client.chat.core.gui.ChatTextField;
import su.ixneren.client.client.chat.core.gui.CustomGuiChat;
import su.ixneren.client.client.chat.core.gui.TabShape;
import su.ixneren.client.client.chat.events.TabHandler;
import su.ixneren.client.client.chat.utils.RenderCanvasHelper;
import su.ixneren.client.client.chat.utils.RenderTextureHelper;

public class Board {
    private static final int MAX_TAB_DISPLAYED = 5;
    public final ResourceLocation textureBoard = new ResourceLocation(Reference.MOD_ID, "textures/chat/stickBoard.png");
    public final ResourceLocation textureSmile = new ResourceLocation(Reference.MOD_ID, "textures/chat/smile.png");
    private final Minecraft mc = Minecraft.getMinecraft();
    public boolean show = false;
    public TabShape rectSmile;
    /**
     * Each cell is SMILE_ROOM = 10 pixels square (an 8-pixel icon plus 2 pixels of spacing), with
     * 9 cells per row.
     */
    private int SMILE_PER_ROW = 9, SMILE_SIZE = 8, SMILE_SPACING = 2;
    private int SMILE_PADDING_LEFT = 4, SMILE_PADDING_TOP = 4;
    private int SMILE_ROOM = SMILE_SIZE + SMILE_SPACING;
    public TabShape boardRect = new TabShape(0, 0, 100, 100),
        mainAreaRect = new TabShape(0, 0, 98, 85),
        smileRect = new TabShape(0, 85, 12, 99), decrOffsetRect = new TabShape(12, 85, 20, 99),
        addOffsetRect = new TabShape(90, 85, 98, 99);
    public BoardScroll scroller;
    public int selectedTab = -1;
    private int offsetX, offsetY;

    public void initGui(ScaledResolution sc) {
        // Anchors the board 105 pixels from the right edge and 110 from the bottom of the scaled
        // screen.
        offsetX = sc.getScaledWidth() - 105;
        offsetY = sc.getScaledHeight() - 110;

        scroller = new BoardScroll(2, 98, 0, 98, 3, 12);

        rectSmile = new TabShape(sc.getScaledWidth() - 15, sc.getScaledHeight() - 15, sc.getScaledWidth() - 2, sc.getScaledHeight() - 2);

        updateScrollBar();
    }

    public void draw(int mouseX, int mouseY, float parTick) {
        // The two matrix pushes in this method are matched by the two pops at its end; a missing
        // pop would leave later GUI drawing translated.
        GL11.glPushMatrix();

        GL11.glTranslated(offsetX, offsetY, 0);

        RenderTextureHelper.drawTextureRect(textureBoard, boardRect.x1, boardRect.y1, boardRect.width, boardRect.height);

        drawScrollBar(mouseX, mouseY, parTick);

        GL11.glEnable(GL11.GL_BLEND);

        OpenGlHelper.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

        GL11.glPushMatrix();

        // The canvas is drawn with the depth test set to GEQUAL and pushed back 201 units on z;
        // the test is then reset to LEQUAL before the smile icons are drawn.
        GL11.glDepthFunc(GL11.GL_GEQUAL);
        GL11.glTranslatef(0.0F, 0.0F, -201F);
        GL11.glEnable(GL11.GL_TEXTURE_2D);

        GL11.glDisable(GL11.GL_LIGHTING);

        drawCanvas();
        GL11.glEnable(GL11.GL_DEPTH_TEST);

        GL11.glDepthFunc(GL11.GL_LEQUAL);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        GL11.glEnable(GL11.GL_COLOR_MATERIAL);


        if (TabHandler.isStickerOnCooldown() && selectedTab >= 0 || selectedTab >= 0) {
            GL11.glColor4f(.5f, .5f, .5f, .4f);
        }

        if (selectedTab == -1) {

            // Shifts the grid up by the scroll offset in content pixels, so scrolling reveals
            // later rows.
            GL11.glTranslatef(0, -scroller.getCurrentOffset(), 0.0F);

            for (int smileId = 0; smileId < Smiles.smiles.size(); smileId++) {
                if (smileId < 80) {

                    ResourceLocation loc = Smiles.smiles.get(smileId).getResource();

                    // Position comes from the id: smile 20 is in column 20 % 9 = 2 and row 20 / 9
                    // = 2, so it is drawn at (24, 24) before scrolling.
                    RenderTextureHelper.drawTextureRect(loc, (smileId % SMILE_PER_ROW * SMILE_ROOM) + SMILE_PADDING_LEFT, (smileId / SMILE_PER_ROW * SMILE_ROOM) + SMILE_PADDING_TOP, SMILE_SIZE, SMILE_SIZE);
                }
            }
        }

        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glDisable(GL11.GL_DEPTH_TEST);

        GL11.glEnable(GL11.GL_BLEND);

        GL11.glPopMatrix();

        GL11.glPopMatrix();
    }

    private void drawCanvas() {
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glPushMatrix();
        GL11.glEnable(GL11.GL_BLEND);
        OpenGlHelper.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glColor4f(1, 1, 1, 1);

        RenderCanvasHelper.drawTexturedQuadFit(1, 1, 96, 84, 0);

        GL11.glPopMatrix();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
    }

    private void updateScrollBar() {
        if (selectedTab == -1) {
            // Content height is rows times 10, e.g. 45 smiles give 5 rows = 50 pixels. Subtracting
            // the main area's height can go negative, which setScrollableArea clamps to 0 so that
            // no scrollbar is drawn.
            scroller.setScrollableArea((Smiles.smiles.size() / SMILE_PER_ROW * SMILE_ROOM) - mainAreaRect.height);
            scroller.resetScroll();
        }
    }

    public void drawScrollBar(int mouseX, int mouseY, float parTick) {
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        scroller.render();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
    }

    public void mouseClicked(int mouseX, int mouseY, int button, ChatTextField inputField, CustomGuiChat chat) {
        if (smileRect.isHitWithOffset(mouseX, mouseY, offsetX, offsetY)) {
            selectedTab = -1;

            updateScrollBar();
        }

        if (mainAreaRect.isHitWithOffset(mouseX, mouseY, offsetX, offsetY)) {
            if (selectedTab == -1) {
                int gridX = mouseX - offsetX - SMILE_PADDING_LEFT;
                // Adding the scroll offset maps the click into content coordinates, matching the
                // translate used in draw.
                int gridY = mouseY - offsetY - SMILE_PADDING_TOP + (int) scroller.getCurrentOffset();
                // A click right of the last column inserts nothing.
                if (gridX / SMILE_ROOM >= SMILE_PER_ROW) return;
                // Example: a click at board-local (27, 17) with no scroll gives gridX 23 and gridY
                // 13, which is column 2, row 1, and id 1 * 9 + 2 = 11.
                int id = (gridY / SMILE_ROOM) * SMILE_PER_ROW + (gridX / SMILE_ROOM);

                if (Smiles.smiles.size() - 1 < id) return;

                Smile smile = Smiles.smiles.get(id);

                // The token is inserted only if the result stays within the chat length limit;
                // otherwise the click does nothing.
                if (inputField.getText().length() + smile.getTextId().length() <= CustomGuiChat.CHAT_MAX_INPUT) {
                    inputField.addText(smile.getTextId());
                }
            }

        }
    }

    public boolean hit(int x, int y) {
        return show && boardRect.isHitWithOffset(x, y, offsetX, offsetY);
    }

    public void handleMouseInput(int wheel, int mouseX, int mouseY) {
        // Wheel scrolling needs the board shown and the cursor over the grid area; the drag
        // handling below runs on every call regardless of either.
        if (wheel != 0 && hit(mouseX, mouseY)) {
            if (mainAreaRect.isHitWithOffset(mouseX, mouseY, offsetX, offsetY)) scroller.scroll(wheel);
        }

        scroller.handleInput(mouseX, mouseY, offsetX, offsetY);
    }
}
