package su.ixneren.client.client.itemdumper;

import cpw.mods.fml.common.registry.GameData;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;

import org.lwjgl.opengl.GL11;

/**
 * The item dumper screen opened by /dumpitems. One item a frame, it draws the icon of every
 * registered item size x size pixels big in the window's top left corner, reads those pixels back
 * and writes them to itemdump/&lt;domain&gt;/&lt;name&gt;.png in the game directory, showing its
 * progress. When all are written it says where in chat and closes. Esc closes it earlier.
 */
public class GuiItemDumper extends GuiScreen {
    private static final int DEFAULT_SIZE = 32;

    private final int size;
    private final File folder = new File(Minecraft.func_71410_x().field_71412_D, "itemdump");
    private final List<Object> items = new ArrayList<>();
    private int dumped;

    public GuiItemDumper(int size) {
        // A zero or negative size falls back to the default.
        this.size = size > 0 ? size : DEFAULT_SIZE;
        for (Object item : GameData.getItemRegistry()) {
            items.add(item);
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        if (dumped == items.size()) {
            this.field_146297_k.field_71439_g.func_146105_b(new ChatComponentText("Иконки предметов сохранены в " + folder.getAbsolutePath()));
            this.field_146297_k.func_147108_a(null);
            return;
        }
        dump((Item) items.get(dumped++));
        this.func_146276_q_();
        String progress = "Выгрузка иконок предметов: " + dumped + " из " + items.size();
        this.field_146289_q.func_78261_a(progress, (this.field_146294_l - this.field_146289_q.func_78256_a(progress)) / 2, this.field_146295_m / 2 - 10, 0xFFFFFF);
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    private void dump(Item item) {
        int height = this.field_146297_k.field_71440_d;
        GL11.glClearColor(0f, 0f, 0f, 0f);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        // Window pixels, and the 16 x 16 icon scaled to size x size.
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glPushMatrix();
        GL11.glLoadIdentity();
        GL11.glOrtho(0, this.field_146297_k.field_71443_c, height, 0, 1000, 3000);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glPushMatrix();
        GL11.glLoadIdentity();
        GL11.glTranslatef(0f, 0f, -2000f);
        GL11.glScalef(size / 16f, size / 16f, 1f);
        RenderHelper.func_74520_c();
        field_146296_j.func_82406_b(this.field_146289_q, this.field_146297_k.func_110434_K(), new ItemStack(item), 0, 0);
        RenderHelper.func_74518_a();
        GL11.glPopMatrix();
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glPopMatrix();
        GL11.glMatrixMode(GL11.GL_MODELVIEW);

        ByteBuffer pixels = ByteBuffer.allocateDirect(size * size * 4);
        GL11.glReadPixels(0, height - size, size, size, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // GL's rows run from the bottom up.
                int i = ((size - 1 - y) * size + x) * 4;
                image.setRGB(x, y, (pixels.get(i + 3) & 0xFF) << 24 | (pixels.get(i) & 0xFF) << 16 | (pixels.get(i + 1) & 0xFF) << 8 | (pixels.get(i + 2) & 0xFF));
            }
        }
        File file = new File(folder, GameData.getItemRegistry().func_148750_c(item).replace(':', '/') + ".png");
        file.getParentFile().mkdirs();
        try {
            ImageIO.write(image, "png", file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
