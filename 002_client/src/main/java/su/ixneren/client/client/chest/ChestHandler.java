/*
 * Builds the table that decides which chest screens get a custom look, and registers the event
 * handler that reads it. Each entry pairs a title fragment with a ChestWrapper holding a texture
 * under the metaclient domain. Entries that need more than a new background override getChest to
 * return an anonymous ChestCustomGui or SkillsChestGui with its own text, hover and
 * item-visibility rules. preInit has to run before any chest opens, because the map starts empty
 * and the handler leaves screens unchanged when nothing matches. A standalone helper fills a
 * flat-colored quad through the Tessellator.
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
import su.ixneren.lib.handlers.data.ClientDataHandler;
import su.ixneren.lib.handlers.skill.EnumSkill;
import su.ixneren.lib.utils.EnumMetaRarity;
import su.ixneren.lib.utils.RegistryUtils;

public class ChestHandler {

    /**
     * Keys are fragments tested with contains against a chest's title, and values build the
     * replacement screen; a later put with the same key overwrites the earlier entry.
     */
    public static Map<String, IChestWrapper> chests = new HashMap<>();

    /**
     * Registering the handler first is harmless, because it only reads the map when a screen
     * opens, and by then every entry below is in place.
     */
    public static void preInit(FMLPreInitializationEvent event) {
        RegistryUtils.registerEventHandler(new ChestEventHandler());

        // Plain wrappers change only the texture and keep ChestWrapper's own getChest.
        chests.put("biomeshop", new ChestWrapper(new ResourceLocation("metaclient", "textures/gui/chest/biome_shop.png")));
        chests.put("magicshop", new ChestWrapper(new ResourceLocation("metaclient", "textures/gui/chest/magic_shop.png")));
        chests.put("styleshop", new ChestWrapper(new ResourceLocation("metaclient", "textures/gui/chest/style_shop.png")));

        chests.put("confirmgui", new ChestWrapper(new ResourceLocation("metaclient", "textures/gui/chest/confirm_menu.png")));

        chests.put("warplistgui", new ChestWrapper(new ResourceLocation("metaclient", "textures/gui/chest/warp_list.png")) {
            @Override
            public GuiChest getChest(IInventory upperInventory, IInventory lowerInventory) {
                return new ChestCustomGui(upperInventory, lowerInventory, this.getTexture()) {

                    @Override
                    protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
                        // The part after the first underscore is shown as a page number: a title
                        // of warplistgui_3 splits into [warplistgui, 3] and adds the suffix #3,
                        // while a title with no underscore gets no suffix.
                        String[] title = this.lowerChestInventory.getInventoryName().split("_");

                        String text = "Список варпов";
                        if (title.length > 1) {
                            text += " #" + title[1];
                        }

                        FontRenderer fontRenderer = MinecraftFontHandler.getInstance().getFontRenderer("minecraft_five");
                        int textWidth = fontRenderer.getStringWidth(text);
                        // Centers the heading horizontally: with a 176-pixel-wide screen and
                        // 60-pixel text, x = 88 - 30 = 58.
                        fontRenderer.drawString(text, this.xSize / 2 - textWidth / 2, 4, 3421236);
                        // Called after the heading is drawn, so whatever the base class draws in
                        // this pass lands on top of it.
                        super.drawGuiContainerForegroundLayer(mouseX, mouseY);
                    }

                    @Override
                    public boolean shouldRenderHover(Slot slot) {
                        // Slots holding an item always highlight; empty slots highlight too,
                        // except slot numbers 45 and 53.
                        return slot.getHasStack() || (slot.slotNumber != 45 && slot.slotNumber != 53);
                    }

                };
            }
        });

        chests.put("gem_world", new ChestWrapper(new ResourceLocation("metaclient", "textures/gui/chest/gem_world.png")) {
            @Override
            public GuiChest getChest(IInventory upperInventory, IInventory lowerInventory) {
                return new ChestCustomGui(upperInventory, lowerInventory, this.getTexture()) {
                    // Left empty with no super call, so nothing is drawn in the foreground pass of
                    // this screen.
                    @Override
                    protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
                    }

                    @Override
                    public boolean shouldRenderHover(Slot slot) {
                        // Empty slots and slots holding an iron ingot get no hover highlight.
                        return slot.getHasStack() && slot.getStack().getItem() != Items.iron_ingot;
                    }

                    @Override
                    public boolean shouldRenderItem(ItemStack stack) {
                        // A null stack returns true before getItem is reached, so empty slots
                        // never throw here; iron ingots are not drawn.
                        return stack == null || stack.getItem() != Items.iron_ingot;
                    }
                };
            }
        });

        // Same rules as gem_world, with its own texture.
        chests.put("dungeons_lifter", new ChestWrapper(new ResourceLocation("metaclient", "textures/gui/chest/dungeons_lifter.png")) {
            @Override
            public GuiChest getChest(IInventory upperInventory, IInventory lowerInventory) {
                return new ChestCustomGui(upperInventory, lowerInventory, this.getTexture()) {
                    @Override
                    protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
                    }

                    @Override
                    public boolean shouldRenderHover(Slot slot) {
                        return slot.getHasStack() && slot.getStack().getItem() != Items.iron_ingot;
                    }

                    @Override
                    public boolean shouldRenderItem(ItemStack stack) {
                        return stack == null || stack.getItem() != Items.iron_ingot;
                    }
                };
            }
        });

        chests.put("dungeons_piglin", new ChestWrapper(new ResourceLocation("metaclient", "textures/gui/chest/dungeons_piglin.png")) {
            @Override
            public GuiChest getChest(IInventory upperInventory, IInventory lowerInventory) {
                return new ChestCustomGui(upperInventory, lowerInventory, this.getTexture()) {
                    @Override
                    protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
                    }

                    @Override
                    public boolean shouldRenderHover(Slot slot) {
                        // No slot on this screen highlights under the mouse.
                        return false;
                    }

                    @Override
                    public boolean shouldRenderItem(ItemStack stack) {
                        return stack == null || stack.getItem() != Items.iron_ingot;
                    }
                };
            }
        });

        chests.put("kits_view", new ChestWrapper(new ResourceLocation("metaclient", "textures/gui/chest/kits_view.png")));

        chests.put("kits_list", new ChestWrapper(new ResourceLocation("metaclient", "textures/gui/chest/kits_list.png")) {
            @Override
            public GuiChest getChest(IInventory upperInventory, IInventory lowerInventory) {
                return new ChestCustomGui(upperInventory, lowerInventory, this.getTexture()) {

                    @Override
                    protected void drawGuiContainerBackgroundLayer(float ticks, int mouseX, int mouseY) {
                        // The base background comes first, so the slot tints below are drawn over
                        // the texture.
                        super.drawGuiContainerBackgroundLayer(ticks, mouseX, mouseY);

                        GL11.glPushMatrix();
                        // Slot display positions are relative to the screen's top-left corner, so
                        // the matrix is shifted by guiLeft and guiTop; the pop afterwards undoes
                        // the shift for later drawing.
                        GL11.glTranslatef(this.guiLeft, this.guiTop, 0F);

                        for (int i = 0; i < this.inventorySlots.inventorySlots.size(); ++i) {
                            Slot slot = (Slot) this.inventorySlots.inventorySlots.get(i);

                            // Slots numbered at or past the chest's size belong to the player's
                            // side and always get a background check; chest slots are checked only
                            // when their item would be drawn, so hidden iron ingots get no tint.
                            boolean shouldItem = slot.slotNumber >= lowerChestInventory.getSizeInventory() ||
                                    this.shouldRenderItem(slot.getStack());

                            if (shouldItem) {
                                this.drawSlotBackground(slot);
                            }
                        }
                        GL11.glPopMatrix();
                    }

                    @Override
                    public void drawSlotBackground(Slot slot) {
                        // Only stacks whose NBT carries an availability string get a tint; all
                        // other slots are left as the texture draws them.
                        if (slot.getHasStack()) {
                            if (slot.getStack().hasTagCompound() && slot.getStack().getTagCompound().hasKey("availability")) {
                                // Grey is the fallback kept for any availability value the switch
                                // does not list.
                                Color colorOne = Color.decode("#8B8B8B");
                                Color colorTwo = Color.decode("#8B8B8B");

                                switch (slot.getStack().getTagCompound().getString("availability")) {
                                    case "available":
                                        colorOne = EnumMetaRarity.COMMON.getBackgroundColors().getFirst();
                                        colorTwo = EnumMetaRarity.COMMON.getBackgroundColors().getSecond();
                                        break;
                                    case "unavailable":
                                        colorOne = EnumMetaRarity.MYTHIC.getBackgroundColors().getFirst();
                                        colorTwo = EnumMetaRarity.MYTHIC.getBackgroundColors().getSecond();
                                        break;
                                    case "used":
                                        colorOne = Color.decode("#707070");
                                        colorTwo = Color.decode("#707070");
                                        break;
                                    case "playtime":
                                        colorOne = EnumMetaRarity.EPIC.getBackgroundColors().getFirst();
                                        colorTwo = EnumMetaRarity.EPIC.getBackgroundColors().getSecond();
                                        break;
                                    case "delay":
                                        // Unlike the other cases, delay pairs the rarity's main
                                        // color with its second background color.
                                        colorOne = EnumMetaRarity.LEGENDARY.getColor();
                                        colorTwo = EnumMetaRarity.LEGENDARY.getBackgroundColors().getSecond();
                                        break;
                                }

                                // Fills the slot's 16x16 item area with a gradient, passing the
                                // second color before the first.
                                RenderUtils.drawGradientRect(slot.xDisplayPosition, slot.yDisplayPosition, 0, slot.xDisplayPosition + 16, slot.yDisplayPosition + 16,
                                        colorTwo.getRGB(), colorOne.getRGB(), 1f);
                            }
                        }
                    }
                };
            }
        });

        chests.put("skills", new ChestWrapper(new ResourceLocation("metaclient", "textures/gui/chest/skills_main.png")) {
            @Override
            public GuiChest getChest(IInventory upperInventory, IInventory lowerInventory) {
                return new ChestCustomGui(upperInventory, lowerInventory, this.getTexture()) {
                    @Override
                    protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
                        // The base foreground is drawn first, and the three level labels go on top
                        // of it.
                        super.drawGuiContainerForegroundLayer(mouseX, mouseY);

                        // The three labels share y = 47, scale 0.6 and centered placement, with x
                        // positions of 35, half the screen width and 141; each shows the value
                        // stored under its key in ClientDataHandler, followed by the word for
                        // level.
                        McTextRenderer.drawTextWithShadow(ClientDataHandler.getDataValue("attack_level") + " уровень", 35,
                                47, 0.6f, Color.decode("#55FF55"),
                                PlaceType.CENTERED, 0.6f, 0.6f, Color.decode("#153F15"));

                        McTextRenderer.drawTextWithShadow(ClientDataHandler.getDataValue("mining_level") + " уровень", this.xSize / 2f,
                                47, 0.6f, Color.decode("#55FF55"),
                                PlaceType.CENTERED, 0.6f, 0.6f, Color.decode("#153F15"));

                        McTextRenderer.drawTextWithShadow(ClientDataHandler.getDataValue("trading_level") + " уровень", 141,
                                47, 0.6f, Color.decode("#55FF55"),
                                PlaceType.CENTERED, 0.6f, 0.6f, Color.decode("#153F15"));
                    }

                    @Override
                    public boolean shouldRenderItem(ItemStack stack) {
                        return stack == null || stack.getItem() != Items.iron_ingot;
                    }

                    @Override
                    public boolean shouldRenderHover(Slot slot) {
                        return false;
                    }
                };
            }
        });

        // Adds one entry per EnumSkill, keyed skill_ plus the skill id and using
        // textures/gui/chest/skills_<id>.png; each anonymous wrapper captures its own loop
        // variable, so the SkillsChestGui it builds gets the matching skill.
        for (EnumSkill skill : EnumSkill.values()) {
            chests.put("skill_" + skill.getId(), new ChestWrapper(new ResourceLocation("metaclient", "textures/gui/chest/skills_" + skill.getId() + ".png")) {
                @Override
                public GuiChest getChest(IInventory upperInventory, IInventory lowerInventory) {
                    return new SkillsChestGui(upperInventory, lowerInventory, this.getTexture(), skill) {
                        // Skill screens turn off hover for every slot and hide iron ingots, the
                        // same as the main skills screen.
                        @Override
                        public boolean shouldRenderHover(Slot slot) {
                            return false;
                        }

                        @Override
                        public boolean shouldRenderItem(ItemStack stack) {
                            return stack == null || stack.getItem() != Items.iron_ingot;
                        }
                    };
                }
            });
        }

    }

    /**
     * Draws a quad spanning left to right and top to bottom in one color, with the given alpha.
     */
    public static void drawColoredRect(float left, float top, float right, float bottom, Color color, float opacity) {
        GL11.glPushMatrix();
        // Color channels are scaled from 0-255 to 0-1, so red 255 becomes 1.0 and 128 becomes
        // about 0.502; opacity goes in directly as alpha, so it is expected in 0-1.
        GL11.glColor4f(color.getRed() / 255.0f, color.getGreen() / 255.0f, color.getBlue() / 255.0f, opacity);
        Tessellator tessellator = Tessellator.instance;
        tessellator.startDrawingQuads();
        // Corners are added left-bottom, right-bottom, right-top, left-top, so the four vertices
        // trace the rectangle's outline in order.
        tessellator.addVertex(left, bottom, 0);
        tessellator.addVertex(right, bottom, 0);
        tessellator.addVertex(right, top, 0);
        tessellator.addVertex(left, top, 0);
        tessellator.draw();

        // Resets the GL color to opaque white so later draws are not tinted by this rectangle's
        // color.
        GL11.glColor4f(1, 1, 1, 1);
        GL11.glPopMatrix();
    }

}
