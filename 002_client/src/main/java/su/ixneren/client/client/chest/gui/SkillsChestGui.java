/*
 * Chest screen for one skill that adds a 16-cell progress bar and level labels above the normal
 * foreground. Level, max level, XP and max XP are read from ClientDataHandler once in the
 * constructor, so the screen shows the values from when it was opened. The current level is
 * centred, the previous level appears at the left when level is at least 1, and the next level at
 * the right unless level equals maxLevel. Each label is drawn twice: a grey copy shifted 0.4 px
 * and a white copy on top, which gives a shadow.
 */
package su.ixneren.client.client.chest.gui;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.awt.Color;

import net.minecraft.client.gui.Gui;
import net.minecraft.inventory.IInventory;
import net.minecraft.util.ResourceLocation;

import su.ixneren.lib.api.fonts.PlaceType;
import su.ixneren.lib.api.text.McTextRenderer;
import su.ixneren.lib.handlers.data.ClientDataHandler;
import su.ixneren.lib.handlers.skill.EnumSkill;

@SideOnly(Side.CLIENT)
public class SkillsChestGui extends ChestCustomGui {

    int level;
    int currentXp;
    int maxLevel;
    int maxXp;

    public SkillsChestGui(IInventory upperChestInventory, IInventory lowerChestInventory, ResourceLocation texture, EnumSkill skill) {
        super(upperChestInventory, lowerChestInventory, texture);

        this.level = ClientDataHandler.getIntDataValue(skill.getLevelDataValueId());
        this.maxLevel = ClientDataHandler.getIntDataValue(skill.getMaxLevelDataValueId());

        this.currentXp = ClientDataHandler.getIntDataValue(skill.getXpDataValueId());
        this.maxXp = ClientDataHandler.getIntDataValue(skill.getMaxXpDataValueId());
    }

    @Override
    protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
        // The inventory name from the parent is drawn first, and the bar and labels go over it.
        super.drawGuiContainerForegroundLayer(mouseX, mouseY);

        drawProgress();

        float textScale = 0.8f;

        McTextRenderer.drawText(
                "УР. §2" + level,
                this.xSize / 2.0f + 0.4f,
                68.4f,
                textScale, Color.decode("#3D3D3D"),
                PlaceType.CENTERED
        );
        McTextRenderer.drawText(
                "УР. §a" + level,
                this.xSize / 2.0f,
                68f,
                textScale,
                Color.decode("#FFFFFF"),
                PlaceType.CENTERED
        );


        if (level >= 1) {
            McTextRenderer.drawText(
                    "УР. §2" + (level - 1),
                    34.4f,
                    68.4f,
                    textScale,
                    Color.decode("#3D3D3D"),
                    PlaceType.CENTERED
            );
            McTextRenderer.drawText(
                    "УР. §a" + (level - 1),
                    34f,
                    68f,
                    textScale,
                    Color.decode("#FFFFFF"),
                    PlaceType.CENTERED
            );
        }

        if (level != maxLevel) {
            McTextRenderer.drawText(
                    "УР. §2" + (level + 1),
                    142.4f,
                    68.4f,
                    textScale,
                    Color.decode("#3D3D3D"),
                    PlaceType.CENTERED
            );
            McTextRenderer.drawText(
                    "УР. §a" + (level + 1),
                    142f,
                    68f,
                    textScale,
                    Color.decode("#FFFFFF"),
                    PlaceType.CENTERED
            );
        }
    }

    public void drawProgress() {
        float progress = (float) currentXp / (float) maxXp;
        // At or above the max level the bar is full. Otherwise, for example, 50 of 200 XP gives
        // 0.25 * 16 = 4 cells, truncated toward zero.
        int tiles = (level >= maxLevel) ? 16 : (int) (progress * 16.f);
        for (int i = 0; i < tiles; i++) {
            // Cells sit 9 px apart from x=17, so the 16th cell starts at 152 and ends at 159.
            drawLevelSquare(
                    17 + (9 * i),
                    40
            );
        }
    }

    /**
     * Four rects are painted in order, each smaller than the last. The first shows only as the
     * right and bottom edge, and the second only as the top and left edge. The third shows as an
     * inner right and bottom edge, and the fourth fills the centre.
     */
    public void drawLevelSquare(int x, int y) {
        int width = 7;
        int height = 8;

        Gui.drawRect(x, y, x + width, y + height, Color.decode("#592B01").getRGB());
        Gui.drawRect(x, y, x + width - 1, y + height - 1, Color.decode("#FFE17E").getRGB());
        Gui.drawRect(x + 1, y + 1, x + width - 1, y + height - 1, Color.decode("#9D5700").getRGB());
        Gui.drawRect(x + 1, y + 1, x + width - 2, y + height - 2, Color.decode("#F58C00").getRGB());
    }
}
