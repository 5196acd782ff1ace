/*
 * Checks config/metaclient.cfg through a real boot. The file is deleted before booting so
 * Game.boot writes a fresh default, and deleted again after the class so the edited copy is not
 * left behind. The config test reads the default sections, replaces the splash list in the file,
 * re-runs MetaClientConfig.init and finds the new splash in a frame with no screen set. It then
 * changes the value in memory, posts the change event, and sees both the frame and the file
 * follow. The tooltip test checks that a stack with a marked display name gets an empty tooltip
 * while an unmarked stack keeps its name line.
 */
package su.ixneren.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.client.event.ConfigChangedEvent;
import cpw.mods.fml.common.FMLCommonHandler;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import su.ixneren.client.client.config.MetaClientConfig;

/** config/metaclient.cfg (first write, edit, re-read) and the tooltip filter. */
public class ConfigAndTooltipTest {

    private static final File CONFIG = new File("config/metaclient.cfg");

    @BeforeClass
    public static void boot() {
        // Deleting the file first makes the assertions read the file this boot writes, not one
        // left over from an earlier run.
        CONFIG.delete();
        Game.boot();
    }

    @AfterClass
    public static void dropEditedConfig() {
        CONFIG.delete();
    }

    @Test
    public void configIsWrittenAndAnEditIsUsed() throws Exception {
        String text = new String(Files.readAllBytes(CONFIG.toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("title {") && text.contains("S:title=%partnerMcProjectName% | %serverName% | %player%"));
        assertTrue(text.contains("\"main menu\" {") && text.contains("        Админ, дай ресов!\n"));
        assertTrue(text.contains("\"playtime rewards\" {") && text.contains("B:playTimeRewardsEnabled=true"));

        // A user edits the file; the next start reads it (the start's config step, run again here).
        text = text.replaceFirst("(?s)S:splashTexts <.*?\\n\\s*>", "S:splashTexts <\n        Свой сплэш в меню\n    >");
        Files.write(CONFIG.toPath(), text.getBytes(StandardCharsets.UTF_8));
        MetaClientConfig.init(Reference.MOD_ID);
        Game.mc().func_147108_a(null);
        assertTrue(Game.frame().contains("Свой сплэш в меню"));

        // Forge's config GUI sets the value in memory and posts OnConfigChangedEvent: resynced and saved.
        MetaClientConfig.config.get("Main Menu", "splashTexts", new String[0], null).set(new String[] {"Сплэш из настроек"});
        // The two false arguments mark the change as made with no world running and with no
        // restart required.
        FMLCommonHandler.instance().bus().post(new ConfigChangedEvent.OnConfigChangedEvent("metaclient", null, false, false));
        Game.mc().func_147108_a(null);
        assertTrue(Game.frame().contains("Сплэш из настроек"));
        // The file on disk now holds the new entry, which shows the handler saved the config as
        // well as resyncing it.
        assertTrue(new String(Files.readAllBytes(CONFIG.toPath()), StandardCharsets.UTF_8).contains("        Сплэш из настроек\n"));
    }

    @Test
    public void tooltipDropsLuxinfineLines() {
        Item sword = new Item().setUnlocalizedName("swordDiamond");
        ItemStack marked = new ItemStack(sword);
        NBTTagCompound display = new NBTTagCompound();
        display.setString("Name", "§6Меч §dLuxinfine§6 +5");
        marked.stackTagCompound = new NBTTagCompound();
        marked.stackTagCompound.setTag("display", display);

        // A marked stack loses every tooltip line, the name line included; an unmarked stack keeps
        // its single unlocalized name line.
        assertEquals(Collections.emptyList(), marked.getTooltip(null, false));
        assertEquals(Arrays.asList("item.swordDiamond.name"), new ItemStack(sword).getTooltip(null, false));
    }
}
