package su.ixneren.client;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLConstructionEvent;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.ClientCommandHandler;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.opengl.Display;

import su.ixneren.client.client.command.GLErrorCommand;
import su.ixneren.client.client.command.MetaNotifyBilderCommand;
import su.ixneren.client.client.command.NeiUnlockCommand;
import su.ixneren.client.client.command.OneBlockCommand;
import su.ixneren.client.client.config.MetaClientConfig;
import su.ixneren.client.client.inventory.InventoryEvents;
import su.ixneren.client.client.itemdumper.CommandDumpItems;
import su.ixneren.client.client.realms.packet.RealmGUIPacket;
import su.ixneren.client.client.settings.SettingsEventHandler;
import su.ixneren.client.client.thaumcraft.ThaumcraftEvent;
import su.ixneren.client.client.translation.ClientEvents;
import su.ixneren.client.client.translation.TranslationEventHandler;
import su.ixneren.client.client.versionclient.ClientVersion;
import su.ixneren.client.proxy.CommonProxy;

/**
 * The mod. The proxy wires what 002_client can name (config, chests, data, chat module, pinger,
 * HUD, tab packet); this class registers 001_client's handlers and commands, starts the version
 * updater and sets the window title and icons.
 */
@Mod(modid = Reference.MOD_ID, name = Reference.NAME, version = Reference.VERSION, dependencies = Reference.DEPENDENCIES)
public class MetaClient {

    @SidedProxy(clientSide = Reference.CLIENT_PROXY_LOCATION, serverSide = Reference.COMMON_PROXY_LOCATION)
    public static CommonProxy proxy;

    @Mod.EventHandler
    public void construction(FMLConstructionEvent event) {
        // The handlers read the config only when their events fire, after preInit.
        ClientEvents clientEvents = new ClientEvents();
        MinecraftForge.EVENT_BUS.register(clientEvents);
        FMLCommonHandler.instance().bus().register(clientEvents);
        MinecraftForge.EVENT_BUS.register(new TranslationEventHandler());
        MinecraftForge.EVENT_BUS.register(new SettingsEventHandler());
        MinecraftForge.EVENT_BUS.register(new InventoryEvents());
        if (Loader.isModLoaded("Thaumcraft")) {
            MinecraftForge.EVENT_BUS.register(new ThaumcraftEvent());
        }
        MinecraftForge.EVENT_BUS.register(new RealmGUIPacket());
    }

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // Config, chest screens and default data.
        proxy.preInit(event);
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        // Chat module, server pinger, HUD and tab packet.
        proxy.init(event);

        ClientCommandHandler.instance.registerCommand(new GLErrorCommand());
        ClientCommandHandler.instance.registerCommand(new MetaNotifyBilderCommand());
        ClientCommandHandler.instance.registerCommand(new OneBlockCommand());
        ClientCommandHandler.instance.registerCommand(new CommandDumpItems());
        ClientCommandHandler.instance.registerCommand(new NeiUnlockCommand());

        ClientVersion.readUrl();
        ClientVersion.startUpdater();

        Display.setTitle(MetaClientConfig.getTitle());
        if (MetaClientConfig.customIcons) {
            setIcons(MetaClientConfig.getIcons());
        }
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event) {
        proxy.postInit(event);
    }

    /**
     * Sets the window icons (16x16 then 32x32); none are set while getIcons gives the stock pair
     * (an empty array) or an icon cannot be read.
     */
    private static void setIcons(ResourceLocation[] icons) {
        if (icons.length == 0) {
            return;
        }
        ByteBuffer[] buffers = new ByteBuffer[icons.length];
        try {
            for (int i = 0; i < icons.length; i++) {
                buffers[i] = readIcon(icons[i]);
            }
        } catch (IOException e) {
            return;
        }
        Display.setIcon(buffers);
    }

    /**
     * The image as RGBA bytes, row by row, the form Display.setIcon takes.
     */
    private static ByteBuffer readIcon(ResourceLocation location) throws IOException {
        BufferedImage image;
        try (InputStream in = Minecraft.func_71410_x().func_110442_L().func_110536_a(location).func_110527_b()) {
            image = ImageIO.read(in);
        }
        if (image == null) {
            throw new IOException("Not an image: " + location);
        }
        int[] argb = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        ByteBuffer buffer = ByteBuffer.allocate(4 * argb.length);
        for (int pixel : argb) {
            buffer.putInt(pixel << 8 | pixel >>> 24);
        }
        buffer.flip();
        return buffer;
    }
}
