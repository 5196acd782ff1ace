package su.ixneren.client.client.chat.core.gui;

/**
 * Axis-aligned rectangle between the corners (x1, y1) and (x2, y2). A point hits it when
 * x1 <= x < x2 and y1 <= y < y2.
 */
public class TabShape {
    public int x1, y1, x2, y2;
    public int width, height;

    public TabShape(int x1, int y1, int x2, int y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.width = x2 - x1;
        this.height = y2 - y1;
    }

    public boolean isHit(int x, int y) {
        return x >= x1 && x < x2 && y >= y1 && y < y2;
    }

    /**
     * For a rectangle kept relative to an origin (offsetX, offsetY), tests a screen position.
     */
    public boolean isHitWithOffset(int x, int y, int offsetX, int offsetY) {
        return isHit(x - offsetX, y - offsetY);
    }
}
