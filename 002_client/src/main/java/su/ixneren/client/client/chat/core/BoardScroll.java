/*
 * Tracks a vertical scroll position for a fixed-height area and draws its thumb. currentScroll
 * runs from 0 to maxScroll in track pixels. The wheel changes it through scroll, and dragging the
 * thumb changes it through handleInput. getCurrentOffset converts it to content pixels for the
 * caller to translate by.
 */
package su.ixneren.client.client.chat.core;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

import su.ixneren.client.client.chat.utils.RenderTextureHelper;

public class BoardScroll {
    private final int MIN_SCROLLBAR_HEIGHT, DEFAULT_STEP;
    private int maxScroll = 0;
    private int currentScroll = 0;
    private int width;
    private int areaStartX;
    private int areaStartY;
    private int areaEndY;
    private int areaHeight;
    private int step;
    private int areaScroll = 0;
    private int last_mouseY = 0;
    private boolean isScrolling = false;
    public boolean canScroll = true;

    public BoardScroll(int width, int areaStartX, int areaStartY, int areaEndY, int minScrollbarHeight, int defaultStep) {
        this.width = width;
        this.areaStartX = areaStartX;
        this.areaStartY = areaStartY;
        this.areaEndY = areaEndY;
        this.MIN_SCROLLBAR_HEIGHT = minScrollbarHeight;
        this.DEFAULT_STEP = defaultStep;
        this.step = defaultStep;
        this.areaHeight = this.areaEndY - this.areaStartY;
    }

    public void render() {
        if (maxScroll == 0) return;

        int scroll = getCurrentScroll();
        // The thumb is areaHeight - maxScroll pixels tall and moves down one pixel per scroll
        // unit, so at maxScroll its bottom meets areaEndY.
        RenderTextureHelper.drawRect(areaStartX, areaStartY + scroll, areaStartX + width, areaEndY - maxScroll + scroll, Integer.MAX_VALUE);
    }

    public boolean isHit(int x, int y, int offsetX, int offsetY) {
        int scroll = getCurrentScroll();
        return
            (x - offsetX >= areaStartX && x - offsetX < areaStartX + width)
                && (y - offsetY >= areaStartY + scroll && y - offsetY < areaEndY - maxScroll + scroll);
    }

    public void scroll(int amount) {
        if (!canScroll) return;
        // Holding left shift scrolls four times as far; a positive amount moves toward the top.
        currentScroll -= amount * (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) ? 4 : 1);
        currentScroll = Math.max(currentScroll, 0); // clip number at the lower side
        currentScroll = Math.min(currentScroll, maxScroll); // clip number at the upper side
    }

    public float getCurrentOffset() {
        // Example: with area 200 and maxScroll 16, scroll 8 gives 8 / 16 * 200 = 100 content
        // pixels.
        return maxScroll * areaScroll != 0 ? ((float) getCurrentScroll() / maxScroll) * areaScroll : 0;
    }

    public int getCurrentScroll() { // clamp in case maxScroll was reduced after scrolling
        return Math.min(currentScroll, maxScroll);
    }

    public void setScrollableArea(int area) {
        areaScroll = Math.max(0, area);
        // The step grows for large areas, so maxScroll never exceeds the track space left by the
        // minimum thumb. With height 98, minimum 3, default step 12 and area 200, the step stays
        // 12 and maxScroll is min(16, 95) = 16.
        step = Math.max(DEFAULT_STEP, areaScroll / (areaHeight - MIN_SCROLLBAR_HEIGHT));
        maxScroll = Math.min(areaScroll / step, areaHeight - MIN_SCROLLBAR_HEIGHT);
    }

    public void resetScroll() {
        currentScroll = 0;
    }

    public void handleInput(int mouseX, int mouseY, int offsetX, int offsetY) {
        boolean isLeftMouseButtonDown = Mouse.isButtonDown(0);

        if (!isScrolling && isHit(mouseX, mouseY, offsetX, offsetY) && canScroll && isLeftMouseButtonDown) {
            isScrolling = true;
        }

        if (!isLeftMouseButtonDown) isScrolling = false;

        // A stored Y of 0 counts as no previous sample. Because the thumb moves one pixel per
        // scroll unit, scrolling by the mouse's Y change keeps the thumb under the cursor.
        if (isScrolling && last_mouseY != 0) scroll(last_mouseY - mouseY);
        last_mouseY = mouseY;
    }
}
