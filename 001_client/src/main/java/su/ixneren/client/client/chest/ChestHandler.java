/*
 * Builds the table that maps chest-title substrings to wrappers producing textured replacement
 * chest screens, and offers a flat coloured-quad helper. preInit registers ChestEventHandler and
 * fills chests; the handler reads chests whenever a chest screen opens, so entries must be in
 * place before then. Some entries are a plain ChestWrapper with a texture; others subclass it to
 * return a ChestCustomGui or SkillsChestGui with their own header drawing, hover and
 * item-visibility rules. The skill entries and the skills texture depend on
 * MetaLibCommonConfig.activeSkills as it stands when preInit runs.
 */
package su.ixneren.client.client.chest;

import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.inventory.GuiChest;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.init.Items;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import su.ixneren.client.client.chest.gui.ChestCustomGui;
import su.ixneren.client.client.chest.gui.SkillsChestGui;
import su.ixneren.client.client.chest.wrapper.ChestWrapper;
import su.ixneren.client.client.chest.wrapper.IChestWrapper;
import su.ixneren.lib.api.fonts.PlaceType;
import su.ixneren.lib.api.gui.utils.RenderUtils;
import su.ixneren.lib.api.mcfonts.MinecraftFontHandler;
import su.ixneren.lib.api.text.McTextRenderer;
import su.ixneren.lib.common.config.MetaLibCommonConfig;
import su.ixneren.lib.handlers.data.ClientDataHandler;
import su.ixneren.lib.handlers.skill.EnumSkill;
import su.ixneren.lib.utils.EnumMetaRarity;
import su.ixneren.lib.utils.RegistryUtils;

public class ChestHandler {

    /**
     * Keys are matched as substrings of the chest title, not as exact names, so a title containing
     * two keys matches both and ChestEventHandler keeps whichever it visits last.
     */
    public static Map<String, IChestWrapper> chests = new HashMap<>();

    /**
     * Expected to run before any chest opens; put replaces the entry for a key already present.
     */
    public static void preInit(FMLPreInitializationEvent event) {
        RegistryUtils.registerEventHandler(new ChestEventHandler());
        chests.put(
            "biomeshop",
            new ChestWrapper(new ResourceLocation("metaclient", "textures/gui/chest/biome_shop.png")));
        chests.put(
            "magicshop",
            new ChestWrapper(new ResourceLocation("metaclient", "textures/gui/chest/magic_shop.png")));
        chests.put("gmshop", new ChestWrapper(new ResourceLocation("metaclient", "textures/gui/chest/gm_shop.png")));
        chests.put(
            "styleshop",
            new ChestWrapper(new ResourceLocation("metaclient", "textures/gui/chest/style_shop.png")));
        chests.put(
            "confirmgui",
            new ChestWrapper(new ResourceLocation("metaclient", "textures/gui/chest/confirm_menu.png")));
        // The warp list draws its own centred title over the base foreground and limits hover on
        // two empty slots.
        chests.put(
            "warplistgui",
            new ChestWrapper(new ResourceLocation("metaclient", "textures/gui/chest/warp_list.png")) {

                @Override
                public GuiChest getChest(IInventory upperChestInventory, IInventory lowerChestInventory) {
                    return new ChestCustomGui(upperChestInventory, lowerChestInventory, getTexture()) {

                        @Override
                        protected void func_146979_b(int mouseX, int mouseY) {
                            // The title is split on underscores and only the part after the first
                            // one is shown as a suffix: 'warplistgui_2' gives 'Список варпов #2',
                            // 'warplistgui_2_x' still gives '#2', and 'warplistgui' alone gives
                            // the bare text.
                            String[] title = this.field_147015_w.func_145825_b()
                                .split("_");
                            String text = "Список варпов";

                            if (title.length > 1) text += " #" + title[1];
                            FontRenderer renderer = MinecraftFontHandler.getInstance()
                                .getFontRenderer("minecraft_five");
                            int textWidth = renderer.func_78256_a(text);
                            // Centred by subtracting half the text width from half of
                            // field_146999_f, using integer division: with field_146999_f at 176
                            // and a text width of 51 the x is 88 - 25 = 63.
                            renderer.func_78276_b(text, (this.field_146999_f / 2 - textWidth / 2), 4, 3421236);

                            // The custom title is drawn first, then the base class's foreground
                            // drawing runs.
                            super.func_146979_b(mouseX, mouseY);
                        }

                        @Override
                        public boolean shouldRenderHover(Slot slot) {
                            // Hover shows for any slot where func_75216_d is true, and otherwise
                            // for every index except 45 and 53; && binds tighter than ||, so an
                            // empty slot 45 gives false while a filled slot 45 gives true.
                            return slot.func_75216_d() || slot.field_75222_d != 45 && slot.field_75222_d != 53;
                        }
                    };
                }
            });
        // The base foreground drawing is replaced by an empty method, and stacks of
        // Items.field_151042_j are hidden and get no hover.
        chests.put(
            "gem_world",
            new ChestWrapper(new ResourceLocation("metaclient", "textures/gui/chest/gem_world.png")) {

                @Override
                public GuiChest getChest(IInventory upperChestInventory, IInventory lowerChestInventory) {
                    return new ChestCustomGui(upperChestInventory, lowerChestInventory, getTexture()) {

                        @Override
                        protected void func_146979_b(int mouseX, int mouseY) {}

                        @Override
                        public boolean shouldRenderHover(Slot slot) {
                            // The && short-circuits, so the item check, and the call on
                            // func_75211_c, runs only when func_75216_d is true.
                            return slot.func_75216_d() && slot.func_75211_c()
                                .func_77973_b() != Items.field_151042_j;
                        }

                        @Override
                        public boolean shouldRenderItem(ItemStack itemStack) {
                            // A null stack counts as renderable, and the null check comes first,
                            // which keeps func_77973_b from being called on null.
                            return itemStack == null || itemStack.func_77973_b() != Items.field_151042_j;
                        }
                    };
                }
            });
        // Same overrides as gem_world, with its own texture.
        chests.put(
            "dungeons_lifter",
            new ChestWrapper(
                new ResourceLocation("metaclient", "textures/gui/chest/dungeons_lifter.png")) {

                @Override
                public GuiChest getChest(IInventory upperChestInventory, IInventory lowerChestInventory) {
                    return new ChestCustomGui(upperChestInventory, lowerChestInventory, getTexture()) {

                        @Override
                        protected void func_146979_b(int mouseX, int mouseY) {}

                        @Override
                        public boolean shouldRenderHover(Slot slot) {
                            return slot.func_75216_d() && slot.func_75211_c()
                                .func_77973_b() != Items.field_151042_j;
                        }

                        @Override
                        public boolean shouldRenderItem(ItemStack itemStack) {
                            return itemStack == null || itemStack.func_77973_b() != Items.field_151042_j;
                        }
                    };
                }
            });
        // Like gem_world, except that hover is off for every slot whatever it holds.
        chests.put(
            "dungeons_piglin",
            new ChestWrapper(
                new ResourceLocation("metaclient", "textures/gui/chest/dungeons_piglin.png")) {

                @Override
                public GuiChest getChest(IInventory upperChestInventory, IInventory lowerChestInventory) {
                    return new ChestCustomGui(upperChestInventory, lowerChestInventory, getTexture()) {

                        @Override
                        protected void func_146979_b(int mouseX, int mouseY) {}

                        @Override
                        public boolean shouldRenderHover(Slot slot) {
                            return false;
                        }

                        @Override
                        public boolean shouldRenderItem(ItemStack itemStack) {
                            return itemStack == null || itemStack.func_77973_b() != Items.field_151042_j;
                        }
                    };
                }
            });
        chests.put(
            "kits_view",
            new ChestWrapper(new ResourceLocation("metaclient", "textures/gui/chest/kits_view.png")));
        // Paints a background behind each slot, coloured by the 'availability' value stored in its
        // stack's tag.
        chests.put(
            "kits_list",
            new ChestWrapper(new ResourceLocation("metaclient", "textures/gui/chest/kits_list.png")) {

                @Override
                public GuiChest getChest(IInventory upperChestInventory, IInventory lowerChestInventory) {
                    return new ChestCustomGui(upperChestInventory, lowerChestInventory, getTexture()) {

                        @Override
                        protected void func_146976_a(float ticks, int mouseX, int mouseY) {
                            // super runs first so the coloured backgrounds are drawn over the base
                            // background; the translate by field_147003_i and field_147009_r puts
                            // slot coordinates in the same space as the base slot drawing.
                            super.func_146976_a(ticks, mouseX, mouseY);
                            GL11.glPushMatrix();
                            GL11.glTranslatef(this.field_147003_i, this.field_147009_r, 0.0F);

                            for (int l = 0; l < this.field_147002_h.field_75151_b.size(); ++l) {
                                Slot slot = (Slot) this.field_147002_h.field_75151_b.get(l);
                                // Slots whose index is at or past field_147015_w.func_70302_i_()
                                // always qualify; lower slots qualify only when shouldRenderItem
                                // accepts their stack. For example, with func_70302_i_ at 54, slot
                                // 60 qualifies whatever it holds.
                                boolean shouldItem = slot.field_75222_d >= this.field_147015_w.func_70302_i_()
                                    || this.shouldRenderItem(slot.func_75211_c());

                                if (shouldItem) {
                                    this.drawSlotBackground(slot);
                                }
                            }

                            GL11.glPopMatrix();
                        }

                        @Override
                        public void drawSlotBackground(Slot slot) {
                            if (slot.func_75216_d()) {
                                if (slot.func_75211_c()
                                    .func_77942_o()
                                    && slot.func_75211_c()
                                        .func_77978_p()
                                        .func_74764_b("availability")) {
                                    // Fallback colours for an availability value that matches no
                                    // case, so an unknown value still gets a flat background.
                                    Color colorOne = Color.decode("#8B8B8B");
                                    Color colorTwo = Color.decode("#8B8B8B");

                                    // A String switch compares with equals, so the values are
                                    // case-sensitive; 'delay' pairs LEGENDARY's main colour with
                                    // its second background colour, unlike the other rarity cases,
                                    // which use both background colours.
                                    switch (slot.func_75211_c()
                                        .func_77978_p()
                                        .func_74779_i("availability")) {
                                        case "available":
                                            colorOne = EnumMetaRarity.COMMON.getBackgroundColors()
                                                .getFirst();
                                            colorTwo = EnumMetaRarity.COMMON.getBackgroundColors()
                                                .getSecond();
                                            break;

                                        case "delay":
                                            colorOne = EnumMetaRarity.LEGENDARY.getColor();
                                            colorTwo = EnumMetaRarity.LEGENDARY.getBackgroundColors()
                                                .getSecond();
                                            break;

                                        case "playtime":
                                            colorOne = EnumMetaRarity.EPIC.getBackgroundColors()
                                                .getFirst();
                                            colorTwo = EnumMetaRarity.EPIC.getBackgroundColors()
                                                .getSecond();
                                            break;

                                        // 'used' gets a single flat colour, with no gradient.
                                        case "used":
                                            colorOne = Color.decode("#707070");
                                            colorTwo = Color.decode("#707070");
                                            break;

                                        case "unavailable":
                                            colorOne = EnumMetaRarity.MYTHIC.getBackgroundColors()
                                                .getFirst();
                                            colorTwo = EnumMetaRarity.MYTHIC.getBackgroundColors()
                                                .getSecond();
                                            break;
                                    }

                                    // Fills the 16 by 16 area starting at the slot's position,
                                    // with colorTwo passed before colorOne; a slot at (8, 18) is
                                    // filled to (24, 34).
                                    RenderUtils.drawGradientRect(
                                        slot.field_75223_e,
                                        slot.field_75221_f,
                                        0F,
                                        slot.field_75223_e + 16,
                                        slot.field_75221_f + 16,
                                        colorTwo.getRGB(),
                                        colorOne.getRGB(),
                                        1F);
                                }
                            }
                        }
                    };
                }
            });
        // The texture is picked once, when preInit runs: exactly three active skills select
        // skills_main.png, and any other count selects the no-attack variant.
        chests.put(
            "skills",
            new ChestWrapper(
                new ResourceLocation(
                    "metaclient",
                    MetaLibCommonConfig.activeSkills.size() == 3 ? "textures/gui/chest/skills_main.png"
                        : "textures/gui/chest/skills_main_no_attack.png")) {

                @Override
                public GuiChest getChest(IInventory upperChestInventory, IInventory lowerChestInventory) {
                    return new ChestCustomGui(upperChestInventory, lowerChestInventory, getTexture()) {

                        @Override
                        protected void func_146979_b(int mouseX, int mouseY) {
                            // The base foreground is drawn first, so the level labels appear on
                            // top of it.
                            super.func_146979_b(mouseX, mouseY);

                            // Whether attack is active moves the other labels: with attack, mining
                            // and trading sit at x 88 and 141 beside attack at 35; without it they
                            // move to 53 and 124.
                            boolean attackEnabled = MetaLibCommonConfig.activeSkills.contains(EnumSkill.ATTACK);

                            if (MetaLibCommonConfig.activeSkills.contains(EnumSkill.ATTACK)) {
                                // Each label is the level value from ClientDataHandler followed by
                                // ' уровень', centred at y 47 with 0.6 scale and a darker shadow
                                // colour.
                                McTextRenderer.drawTextWithShadow(
                                    ClientDataHandler.getDataValue("attack_level") + " уровень",
                                    35F,
                                    47F,
                                    0.6F,
                                    Color.decode("#55FF55"),
                                    PlaceType.CENTERED,
                                    0.6F,
                                    0.6F,
                                    Color.decode("#153F15"));
                            }

                            if (MetaLibCommonConfig.activeSkills.contains(EnumSkill.MINING)) {
                                float xPos = attackEnabled ? 88F : 53F;

                                McTextRenderer.drawTextWithShadow(
                                    ClientDataHandler.getDataValue("mining_level") + " уровень",
                                    xPos,
                                    47F,
                                    0.6F,
                                    Color.decode("#55FF55"),
                                    PlaceType.CENTERED,
                                    0.6F,
                                    0.6F,
                                    Color.decode("#153F15"));
                            }

                            if (MetaLibCommonConfig.activeSkills.contains(EnumSkill.TRADING)) {
                                float xPos = attackEnabled ? 141F : 124F;

                                McTextRenderer.drawTextWithShadow(
                                    ClientDataHandler.getDataValue("trading_level") + " уровень",
                                    xPos,
                                    47F,
                                    0.6F,
                                    Color.decode("#55FF55"),
                                    PlaceType.CENTERED,
                                    0.6F,
                                    0.6F,
                                    Color.decode("#153F15"));
                            }
                        }

                        @Override
                        public boolean shouldRenderItem(ItemStack stack) {
                            // Items.field_151042_j stacks stay hidden here too; null counts as
                            // renderable.
                            return stack == null || stack.func_77973_b() != Items.field_151042_j;
                        }

                        @Override
                        public boolean shouldRenderHover(Slot slot) {
                            // Hover is disabled for every slot of the main skills screen.
                            return false;
                        }
                    };
                }
            });

        // Adds one entry per active skill, keyed 'skill_' plus the skill id, with a texture named
        // after the same id; an id of 'foo' would give the key skill_foo and skills_foo.png.
        // Inactive skills get no entry.
        for (EnumSkill skill : MetaLibCommonConfig.activeSkills) {
            chests.put(
                "skill_" + skill.getId(),
                new ChestWrapper(
                    new ResourceLocation("metaclient", "textures/gui/chest/skills_" + skill.getId() + ".png")) {

                    @Override
                    public GuiChest getChest(IInventory upperChestInventory, IInventory lowerChestInventory) {
                        // Each loop iteration has its own skill variable, so each wrapper hands
                        // its own skill to SkillsChestGui.
                        return new SkillsChestGui(upperChestInventory, lowerChestInventory, getTexture(), skill) {

                            @Override
                            public boolean shouldRenderHover(Slot slot) {
                                return false;
                            }

                            @Override
                            public boolean shouldRenderItem(ItemStack stack) {
                                return stack == null || stack.func_77973_b() != Items.field_151042_j;
                            }
                        };
                    }
                });
        }
    }

    /**
     * width and height are used as the right and bottom coordinates, not as sizes:
     * drawColoredRect(10, 20, 50, 40, ...) fills x from 10 to 50 and y from 20 to 40.
     */
    public static void drawColoredRect(float x, float y, float width, float height, Color color, float opacity) {
        GL11.glPushMatrix();

        // Channels are scaled from 0-255 to 0-1, and the opacity argument takes the place of the
        // Color's own alpha.
        GL11.glColor4f(color.getRed() / 255F, color.getGreen() / 255F, color.getBlue() / 255F, opacity);

        Tessellator tessellator = Tessellator.field_78398_a;
        // Texture and blend state are not changed here, so the caller's GL state decides whether
        // the quad is textured or translucent.
        tessellator.func_78382_b();
        tessellator.func_78377_a(x, height, 0.0D);
        tessellator.func_78377_a(width, height, 0.0D);
        tessellator.func_78377_a(width, y, 0.0D);
        tessellator.func_78377_a(x, y, 0.0D);
        tessellator.func_78381_a();

        // Resets the GL colour to opaque white so later drawing is not tinted by this colour.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glPopMatrix();
    }

}
