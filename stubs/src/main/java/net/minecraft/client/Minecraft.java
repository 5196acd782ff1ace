// Stand-in (not the real class): see the class comment below.
package net.minecraft.client;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executors;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;

import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.gui.GuiIngame;
import net.minecraft.client.gui.GuiIngameMenu;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.resources.SimpleReloadableResourceManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Session;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * Stand-in for Minecraft 1.7.10's Minecraft (with Forge's GuiOpenEvent): the client singleton with
 * display size, screens, the scheduled-task queue, the world and player, settings, session, game
 * directory, textures, resources and the font renderer. Nothing is rendered; the host drives it with
 * {@link #runTick()} and {@link #runFrame(int, int)} (not the real class).
 */
public class Minecraft {

    private static Minecraft theMinecraft;

    public int displayWidth;
    public int displayHeight;
    public WorldClient theWorld;
    public EntityClientPlayerMP thePlayer;
    public GuiScreen currentScreen;
    public TextureManager renderEngine;
    public FontRenderer fontRenderer;
    public GuiIngame ingameGUI;
    public GameSettings gameSettings;
    public final File mcDataDir;
    /** False once {@link #shutdown()} was called. */
    public volatile boolean running = true;
    private final Session session;
    private final SimpleReloadableResourceManager mcResourceManager;
    private final SoundHandler mcSoundHandler = new SoundHandler();
    private ServerData currentServerData;
    private final Queue<ListenableFutureTask<?>> scheduledTasks = new ArrayDeque<ListenableFutureTask<?>>();

    /** Host: creates the client and makes it the singleton. */
    public Minecraft(File gameDir, int displayWidth, int displayHeight) {
        theMinecraft = this;
        this.mcDataDir = gameDir;
        this.displayWidth = displayWidth;
        this.displayHeight = displayHeight;
        this.session = new Session("Player");
        this.gameSettings = new GameSettings();
        this.mcResourceManager = new SimpleReloadableResourceManager();
        this.renderEngine = new TextureManager(this.mcResourceManager);
        this.fontRenderer = new FontRenderer(this.gameSettings, new ResourceLocation("textures/font/ascii.png"), this.renderEngine, false);
        this.ingameGUI = new GuiIngame(this);
    }

    public static Minecraft getMinecraft() {
        return theMinecraft;
    }

    /** Milliseconds from a monotonic clock. */
    public static long getSystemTime() {
        return System.nanoTime() / 1000000L;
    }

    /**
     * Opens a screen as Forge's Minecraft does: null with no world means the main menu, null in a
     * world closes the screen; GuiOpenEvent may cancel or replace it; the old screen is closed, the
     * new one set up and initialised.
     */
    public void displayGuiScreen(GuiScreen screen) {
        if (screen == null && this.theWorld == null) {
            screen = new GuiMainMenu();
        }
        GuiScreen old = this.currentScreen;
        GuiOpenEvent event = new GuiOpenEvent(screen);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        screen = event.gui;
        if (old != null && screen != old) {
            old.onGuiClosed();
        }
        this.currentScreen = screen;
        if (screen != null) {
            ScaledResolution res = new ScaledResolution(this, this.displayWidth, this.displayHeight);
            screen.setWorldAndResolution(this, res.getScaledWidth(), res.getScaledHeight());
        }
    }

    /** Queues the task to run on the client thread at the next {@link #runTick()}. */
    public ListenableFuture func_152344_a(Runnable task) {
        ListenableFutureTask<Object> future = ListenableFutureTask.create(Executors.callable(task));
        synchronized (this.scheduledTasks) {
            this.scheduledTasks.add(future);
        }
        return future;
    }

    /**
     * Host: one client tick. Runs the scheduled tasks, then handles input: the open screen drains the
     * Mouse and Keyboard events and is updated; in a world with no screen the in-game keys open the
     * pause menu (Esc), the inventory, the chat and the chat with "/".
     */
    public void runTick() {
        while (true) {
            ListenableFutureTask<?> task;
            synchronized (this.scheduledTasks) {
                task = this.scheduledTasks.poll();
            }
            if (task == null) break;
            task.run();
        }
        if (this.theWorld != null) {
            this.ingameGUI.updateTick();
        }
        if (this.currentScreen != null) {
            this.currentScreen.handleInput();
            if (this.currentScreen != null) {
                this.currentScreen.updateScreen();
            }
        }
        if (this.currentScreen == null) {
            while (Mouse.next()) {
                // In-game mouse input (attack, use, hotbar scroll) has no use in the host.
            }
            while (Keyboard.next()) {
                if (!Keyboard.getEventKeyState()) continue;
                if (this.currentScreen != null) {
                    this.currentScreen.handleKeyboardInput();
                } else if (this.theWorld != null) {
                    int key = Keyboard.getEventKey();
                    if (key == Keyboard.KEY_ESCAPE) {
                        this.displayGuiScreen(new GuiIngameMenu());
                    } else if (key == this.gameSettings.keyBindInventory.getKeyCode()) {
                        this.displayGuiScreen(new GuiInventory(this.thePlayer));
                    } else if (key == this.gameSettings.keyBindChat.getKeyCode()) {
                        this.displayGuiScreen(new GuiChat());
                    } else if (key == this.gameSettings.keyBindCommand.getKeyCode()) {
                        this.displayGuiScreen(new GuiChat("/"));
                    }
                }
            }
        }
    }

    /**
     * Host: one frame at the given scaled mouse position: in a world the in-game overlay first, then
     * the open screen.
     */
    public void runFrame(int mouseX, int mouseY) {
        if (this.theWorld != null) {
            this.ingameGUI.renderGameOverlay(0.0F, this.currentScreen != null, mouseX, mouseY);
        }
        if (this.currentScreen != null) {
            this.currentScreen.drawScreen(mouseX, mouseY, 0.0F);
        }
    }

    public void shutdown() {
        this.running = false;
    }

    /** Null leaves the world (and drops the player). */
    public void loadWorld(WorldClient world) {
        this.theWorld = world;
        if (world == null) {
            this.thePlayer = null;
        }
    }

    /** Host: joins a world with a player connected to a recorded server side, and closes the screen. */
    public void enterWorld() {
        WorldClient world = new WorldClient();
        this.loadWorld(world);
        this.thePlayer = new EntityClientPlayerMP(this, world, this.session, new NetHandlerPlayClient(this));
        this.displayGuiScreen(null);
    }

    public ServerData func_147104_D() {
        return this.currentServerData;
    }

    public void setServerData(ServerData serverData) {
        this.currentServerData = serverData;
    }

    public Session getSession() {
        return this.session;
    }

    public TextureManager getTextureManager() {
        return this.renderEngine;
    }

    public IResourceManager getResourceManager() {
        return this.mcResourceManager;
    }

    public SoundHandler getSoundHandler() {
        return this.mcSoundHandler;
    }
}
