/*
 * Draws a smile picker panel near the bottom-right of the scaled screen, made of a background
 * texture, a scroll bar, a blank canvas and a scrolled grid of smile icons, and turns clicks on
 * the grid into smile codes added to the chat input. initGui must run before draw, mouseClicked or
 * handleMouseInput, because it sets the panel offsets and builds the scroller they all use. All
 * hit rectangles are in panel-local coordinates, and every hit test adds offsetX and offsetY.
 * selectedTab is shared state: -1 means the smile grid, and both drawing and clicking act on the
 * grid only in that state.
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

    public final ResourceLocation textureBoard;

    public final ResourceLocation textureSmile;

    private final Minecraft mc;

    public TabShape mainAreaRect;

    public TabShape smileRect;

    public TabShape decrOffsetRect;

    public TabShape addOffsetRect;

    public int selectedTab;

    public TabShape rectSmile;

    public boolean show;

    private int SMILE_PER_ROW;

    private int SMILE_SIZE;

    private int SMILE_SPACING;

    private int SMILE_PADDING_LEFT;

    private int SMILE_PADDING_TOP;

    private int SMILE_ROOM;

    private int offsetX;

    private int offsetY;

    public TabShape boardRect;

    public BoardScroll scroller;

    public Board() {

        textureBoard = new ResourceLocation(Reference.MOD_ID, "textures/chat/stickBoard.png");
        textureSmile = new ResourceLocation(Reference.MOD_ID, "textures/chat/smile.png");

        mc = Minecraft.func_71410_x();

        show = false;

        SMILE_PER_ROW = 9;
        SMILE_SIZE = 8;
        SMILE_SPACING = 2;
        SMILE_PADDING_LEFT = 4;
        SMILE_PADDING_TOP = 4;

        // Pitch of one grid cell: an 8 px icon plus a 2 px gap gives 10, used by both drawing and
        // click mapping.
        SMILE_ROOM = SMILE_SIZE + SMILE_SPACING;

        boardRect = new TabShape(0, 0, 100, 100);

        mainAreaRect = new TabShape(0, 0, 98, 85);
        smileRect = new TabShape(0, 85, 12, 99);
        decrOffsetRect = new TabShape(12, 85, 20, 99);
        addOffsetRect = new TabShape(90, 85, 98, 99);

        // Start in the smile grid view, the only view that draw and mouseClicked act on.
        selectedTab = -1;
    }

    public void initGui(ScaledResolution sc) {
        // Anchors the panel 105 px from the right and 110 px from the bottom; a 480x270 scaled
        // screen gives an offset of (375, 160).
        offsetX = sc.func_78326_a() - 105;
        offsetY = sc.func_78328_b() - 110;
        // A new scroller is built on every call, so a resize starts from a fresh scroll state.
        scroller = new BoardScroll(2, 98, 0, 98, 3, 12);
        // Unlike the panel rects, this one is in screen coordinates: a 13 px square 2 px in from
        // the bottom-right corner.
        rectSmile = new TabShape(sc.func_78326_a() - 15, sc.func_78328_b() - 15, sc.func_78326_a() - 2, sc.func_78328_b() - 2);
        // Must follow the scroller creation, since it writes to the scroller.
        updateScrollBar();
    }

    public void draw(int mouseX, int mouseY, float parTick) {
        GL11.glPushMatrix();
        // From here on, drawing uses panel-local coordinates, matching the rects that the hit
        // tests offset.
        GL11.glTranslated(offsetX, offsetY, 0);
        RenderTextureHelper.drawTextureRect(textureBoard, boardRect.x1, boardRect.y1, boardRect.width, boardRect.height);

        drawScrollBar(mouseX, mouseY, parTick);

        GL11.glEnable(GL11.GL_BLEND);
        // Ordinary alpha blending.
        OpenGlHelper.func_148821_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glPushMatrix();

        GL11.glDepthFunc(GL11.GL_GEQUAL); //задаётся условие для прохождения теста глубины
        GL11.glTranslatef(0.0F, 0.0F, -201F);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_LIGHTING);

        // The blank canvas goes behind the grid before depth testing is set back to LEQUAL.
        drawCanvas();
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glDepthFunc(GL11.GL_LEQUAL);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        GL11.glEnable(GL11.GL_COLOR_MATERIAL);

        if ((TabHandler.isStickerOnCooldown() && selectedTab >= 0) || selectedTab >= 0) {
            GL11.glColor4f(0.5f, 0.5f, 0.5f, 0.4f);
        }

        if (selectedTab == -1) {
            // Shifts the grid up by the scroll amount; mouseClicked adds the same amount back, so
            // clicks match what is drawn.
            GL11.glTranslatef(0.0F, -scroller.getCurrentOffset(), 0.0F);

            for (int smileId = 0; smileId < Smiles.smiles.size(); smileId++) {
                // Only the first 80 entries are drawn. Entry 10 lands in column 1, row 1, at x =
                // 1*10+4 = 14 and y = 14.
                if (smileId < 80) {
                    ResourceLocation loc = Smiles.smiles.get(smileId).getResource();
                    RenderTextureHelper.drawTextureRect(
                        loc,
                        ((smileId % SMILE_PER_ROW) * SMILE_ROOM + SMILE_PADDING_LEFT),
                        ((smileId / SMILE_PER_ROW) * SMILE_ROOM + SMILE_PADDING_TOP),
                        SMILE_SIZE,
                        SMILE_SIZE);
                }
            }

        }
        // Resets colour and GL state so later GUI drawing is not tinted.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glEnable(GL11.GL_BLEND);

        // These two pops balance the pushes made at the start of draw and before the canvas.
        GL11.glPopMatrix();
        GL11.glPopMatrix();
    }

    private void drawCanvas() {
        // Texturing is off while the flat quad is drawn and is turned back on afterwards.
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glPushMatrix();
        GL11.glEnable(GL11.GL_BLEND);
        OpenGlHelper.func_148821_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        RenderCanvasHelper.drawTexturedQuadFit(1, 1, 96, 84, 0);
        GL11.glPopMatrix();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
    }

    private void updateScrollBar() {
        if (selectedTab == -1) {
            // Scroll range is the height of the full rows minus the visible area; 45 smiles give 5
            // rows of 10 px, so 50 minus the area height.
            scroller.setScrollableArea(((Smiles.smiles.size() / SMILE_PER_ROW) * (SMILE_ROOM)) - mainAreaRect.height);
            scroller.resetScroll();
        }
    }

    public void drawScrollBar(int mouseX, int mouseY, float parTick) {
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        scroller.render();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
    }

    public void mouseClicked(int mouseX, int mouseY, int button, ChatTextField inputField, CustomGuiChat chat) {
        // Clicking the tab button returns to the grid and recomputes and resets the scroll range.
        if (smileRect.isHitWithOffset(mouseX, mouseY, offsetX, offsetY)) {
            selectedTab = -1;
            updateScrollBar();
        }

        if (mainAreaRect.isHitWithOffset(mouseX, mouseY, offsetX, offsetY)) {
            if (selectedTab == -1) {
                // Both values are relative to the grid's top-left; gridY includes the scroll
                // offset so it matches the drawn content.
                int gridX = mouseX - offsetX - SMILE_PADDING_LEFT, gridY = mouseY - offsetY - SMILE_PADDING_TOP + (int) scroller.getCurrentOffset();
                // Inverse of the draw layout: a point 14 px right and 14 px down (unscrolled)
                // gives id 1*9+1 = 10. A click right of the last column inserts nothing.
                if (gridX / SMILE_ROOM >= SMILE_PER_ROW) return;
                int id = (gridY / SMILE_ROOM) * SMILE_PER_ROW + gridX / SMILE_ROOM;

                // Ids beyond the list end insert nothing; with 30 smiles, a click mapping to id 35
                // returns.
                if (Smiles.smiles.size() - 1 < id) {
                    return;
                }

                Smile smile = Smiles.smiles.get(id);
                // The code is added only if the whole of it fits within the input limit; a
                // 5-character code like %073$ needs 5 free characters.
                if (inputField.func_146179_b().length() + smile.getTextId().length() <= CustomGuiChat.CHAT_MAX_INPUT) {
                    inputField.addText(smile.getTextId());
                }
            }
        }
    }

    public boolean hit(int x, int y) {
        // While hidden, the panel takes no hits.
        return show && boardRect.isHitWithOffset(x, y, offsetX, offsetY);
    }

    public void handleMouseInput(int wheel, int mouseX, int mouseY) {
        if (wheel != 0 && hit(mouseX, mouseY) && mainAreaRect.isHitWithOffset(mouseX, mouseY, offsetX, offsetY)) {
            // The wheel scrolls only when the pointer is inside both the panel and its main area.
            scroller.scroll(wheel);
        }

        // Called for every mouse event, whatever the wheel value, so the scroller can follow the
        // pointer.
        scroller.handleInput(mouseX, mouseY, offsetX, offsetY);
    }
}
