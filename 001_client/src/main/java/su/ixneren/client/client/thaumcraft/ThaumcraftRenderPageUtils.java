/*
 * Turns a research page markup string into drawable blocks and draws them top to bottom in a
 * GuiResearchRecipe. listFormattedStringToWidth turns <BR> tags into line breaks, cuts the text at
 * <LINE> or <LINE/> separators and <IMG>...</IMG> images, and word-wraps the text between them to
 * maxWidth in a fixed font. renderPage then renders each block in order, threading y through them:
 * each block draws at the y it receives and returns the y just below itself.
 */
package su.ixneren.client.client.thaumcraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.util.ResourceLocation;

import su.ixneren.lib.api.fonts.CustomFont;
import su.ixneren.lib.api.fonts.FontTypes;
import su.ixneren.lib.api.fonts.PlaceType;
import su.ixneren.lib.api.gui.utils.MinecraftScaleRenderUtils;
import su.ixneren.lib.api.gui.utils.RenderUtils;

import thaumcraft.client.gui.GuiResearchRecipe;
import thaumcraft.client.lib.UtilsFX;

import static org.lwjgl.opengl.GL11.*;
import static su.ixneren.lib.api.fonts.CustomFontRenderer.drawString;
import static su.ixneren.lib.api.fonts.CustomFontRenderer.getStringHeight;
import static su.ixneren.lib.api.fonts.CustomFontRenderer.getStringWidth;

public class ThaumcraftRenderPageUtils {

    private static final CustomFont FONT = FontTypes.minecraftRus;
    /**
     * Size used for measuring text; text blocks multiply it by the GUI scale factor only when
     * drawing.
     */
    private static final int FONT_SIZE = 6;

    public interface IPageObject {
        /**
         * Draws at y and returns the y where the next block should start.
         */
        float render(final GuiResearchRecipe gui, final int x, float y, final int maxWidth);
    }

    public static void renderPage(String content, final int x, float y, final int maxWidth, final GuiResearchRecipe gui) {
        // Called once for the whole page, before any block renders.
        RenderUtils.enable2DRender();

        for (final IPageObject pageObject : listFormattedStringToWidth(content, maxWidth)) {
            y = pageObject.render(gui, x, y, maxWidth);
        }
    }

    /**
     * Each pass handles whichever comes first, the first <LINE> (or <LINE/>) or the first <IMG>.
     * Text before a tag becomes its own wrapped block. The loop ends when neither tag remains.
     */
    public static List<IPageObject> listFormattedStringToWidth(String content, final float maxWidth) {
        final List<IPageObject> pageObjects = new ArrayList<IPageObject>();

        // Both spellings become newlines, which wrapFormattedStringToWidth later treats as
        // paragraph breaks.
        content = content.replaceAll("<BR>", "\n");
        content = content.replaceAll("<BR/>", "\n");

        boolean found = true;
        while (found) {
            found = false;
            // The index of <LINE/> is used only when no <LINE> is left anywhere in the content.
            int startLineIndex = content.indexOf("<LINE>");
            if (startLineIndex == -1) {
                startLineIndex = content.indexOf("<LINE/>");
            }
            final int startImgIndex = content.indexOf("<IMG>");
            // A separator is handled first when it comes before the next image or when no image
            // remains.
            if (startLineIndex != -1 && (startImgIndex == -1 || startLineIndex < startImgIndex)) {
                if (startLineIndex > 0) {
                    pageObjects.add(new TextLinesPageObject(wrapFormattedStringToWidth(content.substring(0, startLineIndex), maxWidth)));
                }
                // Cuts the preceding text off, then removes that tag; the pattern matches both
                // <LINE> and <LINE/>.
                content = content.substring(startLineIndex).replaceFirst("<LINE(/>|>)", "");
                pageObjects.add(new LinePageObject());
                found = true;
            } else if (startImgIndex != -1) {
                if (startImgIndex > 0) {
                    pageObjects.add(new TextLinesPageObject(wrapFormattedStringToWidth(content.substring(0, startImgIndex), maxWidth)));
                }
                // A closing tag must follow; 5 and 6 are the lengths of "<IMG>" and "</IMG>". For
                // "ab<IMG>x</IMG>c" the start is 2, the end is 8, the body is "x" and "c" remains.
                final int imgEnd = content.indexOf("</IMG>");
                final String body = content.substring(startImgIndex + 5, imgEnd);
                content = content.substring(imgEnd + 6);
                pageObjects.add(new IMGPageObject(body));
                found = true;
            }
        }

        // Text after the last tag, or the whole content when it has no tags.
        if (!content.isEmpty()) {
            pageObjects.add(new TextLinesPageObject(wrapFormattedStringToWidth(content, maxWidth)));
        }

        return pageObjects;
    }

    private static List<String> wrapFormattedStringToWidth(String text, final float maxWidth) {
        List<String> lines = new ArrayList<>();
        // §0 is rewritten as §r, so that code resets the formatting instead of setting a colour.
        text = text.replaceAll("§0", "§r").replaceAll("§[lno]", ""); // убираем жирный, подчёркнутый, курсив
        // Words are never broken. A word wider than maxWidth sits alone on an over-wide line.
        // Each line break (a <BR>) starts a new line.
        for (String paragraph : text.split("\n")) {
        // An empty paragraph splits to a single empty word, leaves currentLine empty and so adds
        // no line, which means consecutive breaks never produce blank lines.
        String[] words = paragraph.trim().split("\\s+");
        StringBuilder currentLine = new StringBuilder();
        float currentLineWidth = 0;

        for (String word : words) {
            float wordWidth = getStringWidth(FONT, word, FONT_SIZE);

            if (currentLine.length() == 0) {
                currentLine.append(word);
                currentLineWidth = wordWidth;
            } else if (currentLineWidth + wordWidth + getStringWidth(FONT, " ", FONT_SIZE) <= maxWidth) {
                currentLine.append(" ").append(word);
                currentLineWidth += wordWidth + getStringWidth(FONT, " ", FONT_SIZE);
            } else {
                lines.add(currentLine.toString());
                currentLine = new StringBuilder(word);
                currentLineWidth = wordWidth;
            }
        }

        if (currentLine.length() > 0) {
            lines.add(currentLine.toString());
        }
        }

        return lines;
    }

    public static class TextLinesPageObject implements IPageObject {
        final List<String> lines;

        public TextLinesPageObject(final List<String> lines) {
            this.lines = lines;
        }

        @Override
        public float render(final GuiResearchRecipe gui, final int x, float y, final int maxWidth) {
            MinecraftScaleRenderUtils.startDrawing();
            // Drawing positions and font size are multiplied by the func_78325_e value of a
            // ScaledResolution built from the gui's Minecraft fields.
            float scaleFactor = new ScaledResolution(
                    gui.field_146297_k,
                    gui.field_146297_k.field_71443_c,
                    gui.field_146297_k.field_71440_d).func_78325_e();

            for (String line : lines) {
                glPushMatrix();
                glTranslatef(x * scaleFactor, y * scaleFactor, 0);
                drawString(FONT, line, 0, 0, FONT_SIZE * scaleFactor, 0x1a0806, PlaceType.DEFAULT);
                // y advances in unscaled units, by the line height plus 2 of spacing.
                y += getStringHeight(FONT, line, FONT_SIZE) + 2;
                glPopMatrix();
            }

            MinecraftScaleRenderUtils.stopDrawing();
            return y;
        }
    }

    public static class LinePageObject implements IPageObject {

        @Override
        public float render(final GuiResearchRecipe gui, final int x, final float y, final int maxWidth) {
            glPushMatrix();
            glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            glEnable(GL_BLEND);
            glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
            UtilsFX.bindTexture("textures/gui/gui_researchbook.png");
            // Centres a 96-wide, 4-high strip from the book texture at (24, 184), placed 4 units
            // below y.
            gui.func_73729_b(x + maxWidth / 2 - 48, (int) (y + 4.0f), 24, 184, 96, 4);
            glDisable(GL_BLEND);
            glPopMatrix();
            // Reserves 12 units in total, leaving space above and below the strip.
            return y + 8.0f + 4.0f;
        }
    }

    public static class IMGPageObject implements IPageObject {
        final ResourceLocation location;
        final int texturePosX;
        final int texturePosY;
        final int textureWidth;
        final int textureHeight;
        final float scale;

        /**
         * The body holds seven colon-separated fields (domain, path, u, v, width, height, scale),
         * as in "mod:tex.png:0:0:64:32:0.5"; fewer fields or non-numeric values throw.
         */
        public IMGPageObject(final String body) {
            final String[] args = body.split(":");
            location = new ResourceLocation(args[0], args[1]);
            texturePosX = Integer.parseInt(args[2]);
            texturePosY = Integer.parseInt(args[3]);
            textureWidth = Integer.parseInt(args[4]);
            textureHeight = Integer.parseInt(args[5]);
            scale = Float.parseFloat(args[6]);
        }

        @Override
        public float render(final GuiResearchRecipe gui, final int x, final float y, final int maxWidth) {
            Minecraft.func_71410_x().field_71446_o.func_110577_a(location);
            glPushMatrix();
            glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            glEnable(GL_BLEND);
            glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
            // Centres the scaled width in the column, shifted 3 left; with x 10, maxWidth 100,
            // width 64 and scale 0.5 the image starts at 10 - 3 + 50 - 16 = 41.
            glTranslatef(x - 3 + maxWidth / 2.0f - textureWidth / 2.0f * scale, y, 0.0f);
            glScalef(scale, scale, scale);
            gui.func_73729_b(0, 0, texturePosX, texturePosY, textureWidth, textureHeight);
            glDisable(GL_BLEND);
            glPopMatrix();
            // Advances by the scaled height, for example 32 * 0.5 = 16.
            return y + textureHeight * scale;
        }
    }



}
