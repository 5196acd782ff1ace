package su.ixneren.client.proxy;

import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.network.EnumConnectionState;
import net.minecraftforge.common.MinecraftForge;

import su.ixneren.client.Reference;
import su.ixneren.client.client.chat.core.ChatCore;
import su.ixneren.client.client.chat.utils.ModuleBase;
import su.ixneren.client.client.chest.ChestHandler;
import su.ixneren.client.client.config.ClientConfigs;
import su.ixneren.client.client.config.MetaClientConfig;
import su.ixneren.client.client.data.DataLoader;
import su.ixneren.client.client.hud.element.HudElement;
import su.ixneren.client.client.hud.scoreboard.ScoreBoardHudElement;
import su.ixneren.client.client.hud.watermark.WaterMarkElement;
import su.ixneren.client.client.loader.ProgressDisplayer;
import su.ixneren.client.client.menu.pinger.PingerThread;
import su.ixneren.client.client.network.MetaTabPacket;
import su.ixneren.client.client.tab.TabHandler;

/**
 * The client proxy: wires everything 002_client can name. The @Mod class calls preInit, init and
 * postInit with the FML events and registers 001_client's own handlers and commands itself.
 */
public class ClientProxy extends CommonProxy {

    /**
     * Read by the main menu every tick for its online line; set in init.
     */
    public static PingerThread SERVER_PINGER;

    /**
     * Id of MetaTabPacket in the PLAY state's clientbound table, the first id after vanilla's
     * 0x00 - 0x3F.
     */
    public static final int META_TAB_PACKET_ID = 0x40;

    private final List<ModuleBase> modules = Collections.<ModuleBase>singletonList(new ChatCore());

    @Override
    public void preInit(FMLPreInitializationEvent event) {
        // The loading screen reads its colours and logo from the config, so the config comes first.
        MetaClientConfig.init(Reference.MOD_ID);
        ProgressDisplayer.start();
        ProgressDisplayer.displayProgress("Загрузка настроек", 0.1f);

        ChestHandler.preInit(event);
        DataLoader.of();
        ClientConfigs.registerSynced();
        for (ModuleBase module : modules) {
            module.preInit(event);
        }

        ProgressDisplayer.displayProgress("Загрузка настроек", 0.33f);
    }

    @Override
    public void init(FMLInitializationEvent event) {
        ProgressDisplayer.displayProgress("Загрузка модулей", 0.4f);

        for (ModuleBase module : modules) {
            module.init(event);
        }

        SERVER_PINGER = new PingerThread();

        HudElement.register(ScoreBoardHudElement.of("scoreboard", "Скорборд", 0f, 0f, 300f, 400f));
        HudElement.register(WaterMarkElement.of());
        MinecraftForge.EVENT_BUS.register(new HudElement.OverlayRenderer());

        MinecraftForge.EVENT_BUS.register(TabHandler.getInstance());
        registerMetaTabPacket();

        ProgressDisplayer.displayProgress("Загрузка модулей", 0.66f);
    }

    @Override
    public void postInit(FMLPostInitializationEvent event) {
        ProgressDisplayer.displayProgress("Завершение загрузки", 0.8f);

        for (ModuleBase module : modules) {
            module.postInit(event);
        }

        ProgressDisplayer.displayProgress("Загрузка завершена", 1f);
        ProgressDisplayer.close();
    }

    /**
     * Puts MetaTabPacket into the PLAY state's clientbound packets under META_TAB_PACKET_ID.
     */
    @SuppressWarnings("unchecked")
    public static void registerMetaTabPacket() {
        EnumConnectionState.PLAY.func_150755_b().put(META_TAB_PACKET_ID, MetaTabPacket.class);
        // The class-to-state map is private; vanilla fills it from the tables once, at class load.
        try {
            Field states = EnumConnectionState.class.getDeclaredField("field_150761_f");
            states.setAccessible(true);
            ((Map<Class<?>, EnumConnectionState>) states.get(null)).put(MetaTabPacket.class, EnumConnectionState.PLAY);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot register MetaTabPacket", e);
        }
    }
}
