/*
 * Gson-mapped link button with text, two hex colour strings and a URL, plus transient runtime
 * data. The colours are decoded once and cached, and the rectangle from the last draw is kept for
 * hit-testing. isOver only works after the drawing code has called setLast.
 */
package su.ixneren.client.client.loader;

import com.google.gson.annotations.SerializedName;

import java.awt.Color;

public class LoadingButton {

    @SerializedName("text")
    private String text;

    @SerializedName("colorOne")
    private String colorOne;

    @SerializedName("colorTwo")
    private String colorTwo;

    @SerializedName("url")
    private String url;

    /**
     * Transient fields are skipped by Gson, so caches and positions never reach the JSON file.
     */
    private transient Color cacheColorOne;

    private transient Color cacheColorTwo;

    /**
     * Written by setLast on each draw.
     */
    public transient float lastX, lastY, lastW, lastH;

    public static LoadingButton of(String text, String colorOne, String colorTwo, String url) {
        // Passes -1 for the whole rectangle. With x = -1 and w = -1, isOver needs mx > -1 and mx <
        // -2, which cannot both hold, so a button that has not been drawn cannot be clicked.
        return of(text, colorOne, colorTwo, url, null, null, -1, -1, -1, -1);
    }

    /**
     * Horizontal edges are exclusive and vertical edges inclusive. For x = 10 and w = 20, mx must
     * be 11 to 29.
     */
    public boolean isOver(int mx, int my) {
        return mx > lastX &&
                mx < lastX + this.lastW &&
                my >= lastY &&
                my <= lastY + this.lastH;
    }

    public void setLast(float x, float y, float w, float h) {
        this.lastX = x;
        this.lastY = y;
        this.lastW = w;
        this.lastH = h;
    }

    public Color getColorOne() {
        if (cacheColorOne != null)
            return cacheColorOne;

        // Parses strings such as "#FFFFFF". A malformed string throws NumberFormatException and
        // caches nothing, so it throws again on every call.
        return cacheColorOne = Color.decode(this.colorOne);
    }

    public Color getColorTwo() {
        if (cacheColorTwo != null)
            return cacheColorTwo;

        return cacheColorTwo = Color.decode(this.colorTwo);
    }

    /**
     * No-argument constructor that Gson uses when reading the config.
     */
    public LoadingButton() {
    }

    private LoadingButton(String text,
                          String colorOne,
                          String colorTwo,
                          String url,
                          Color cacheColorOne,
                          Color cacheColorTwo,
                          float lastX,
                          float lastY,
                          float lastW,
                          float lastH) {
        this.text = text;
        this.colorOne = colorOne;
        this.colorTwo = colorTwo;
        this.url = url;
        this.cacheColorOne = cacheColorOne;
        this.cacheColorTwo = cacheColorTwo;
        this.lastX = lastX;
        this.lastY = lastY;
        this.lastW = lastW;
        this.lastH = lastH;
    }

    public static LoadingButton of(String text, String colorOne, String colorTwo, String url, Color cacheColorOne, Color cacheColorTwo, float lastX, float lastY, float lastW, float lastH) {
        return new LoadingButton(text, colorOne, colorTwo, url, cacheColorOne, cacheColorTwo, lastX, lastY, lastW, lastH);
    }

    public String getText() {
        return this.text;
    }

    public String getUrl() {
        return this.url;
    }
}
