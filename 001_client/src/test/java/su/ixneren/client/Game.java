package su.ixneren.client;

import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.net.ssl.SSLContext;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiChest;
import net.minecraft.client.main.Main;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.item.ItemStack;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

import su.ixneren.lib.handlers.branding.BrandingProject;

/** Test helper: boots the program through the stand-in host and acts as a user through it. */
public final class Game {

    /** The file the client reads the version API's address from (its raw bytes: no trailing newline). */
    public static final File VERSION_ADDRESS_FILE = new File("config/MetaClientV.cfg");

    /** Starts the host with the late-mixin plugin and the @Mod class, once per JVM (one JVM per test class). */
    public static Minecraft boot() {
        return Main.start(new File("."), "su.ixneren.client.MetaClientLateLoadingPlugin", "su.ixneren.client.MetaClient");
    }

    public static Minecraft mc() {
        return Minecraft.func_71410_x();
    }

    public static GuiScreen screen() {
        return mc().field_71462_r;
    }

    public static void tick() {
        mc().runTick();
    }

    /** Draws one frame with the mouse at the given scaled position and returns the text drawn in it. */
    public static String frame(int mouseX, int mouseY) {
        FontRenderer.clearLog();
        mc().runFrame(mouseX, mouseY);
        return FontRenderer.drawnText();
    }

    public static String frame() {
        return frame(0, 0);
    }

    /** Presses one key (down and up) and runs a tick. */
    public static void key(int key, char ch) {
        Keyboard.press(key, ch);
        tick();
    }

    /** Types the text character by character, then runs a tick. */
    public static void type(String text) {
        for (char ch : text.toCharArray()) {
            Keyboard.press(0, ch);
        }
        tick();
    }

    /** A left click at a scaled screen position (pressed and released), then a tick. */
    public static void click(int x, int y) {
        clickRaw(x * mc().field_71443_c / screen().field_146294_l, y * mc().field_71440_d / screen().field_146295_m);
    }

    /** A left click at a display-pixel position (y from the top), then a tick. */
    public static void clickRaw(int x, int y) {
        int rawY = mc().field_71440_d - y - 1;
        Mouse.setPosition(x, rawY);
        Mouse.addEvent(x, rawY, 0, true, 0);
        Mouse.addEvent(x, rawY, 0, false, 0);
        tick();
    }

    /** Clicks the middle of the button with this label on the current screen. */
    public static void pressButton(String label) {
        pressButton(button -> label.equals(button.field_146126_j), label);
    }

    /** Clicks the middle of the button with this id on the current screen. */
    public static void pressButton(int id) {
        pressButton(button -> button.field_146127_k == id, String.valueOf(id));
    }

    private static void pressButton(Predicate<GuiButton> which, String what) {
        for (Object o : screen().field_146292_n) {
            GuiButton button = (GuiButton) o;
            if (which.test(button)) {
                click(button.field_146128_h + button.field_146120_f / 2, button.field_146129_i + button.field_146121_g / 2);
                return;
            }
        }
        throw new AssertionError("no button " + what);
    }

    /** A copy of the draw log, taken under its lock. */
    public static List<FontRenderer.Drawn> drawLog() {
        synchronized (FontRenderer.DRAW_LOG) {
            return new ArrayList<FontRenderer.Drawn>(FontRenderer.DRAW_LOG);
        }
    }

    /** The first entry of the draw log with exactly this text. */
    public static FontRenderer.Drawn drawn(String text) {
        for (FontRenderer.Drawn d : drawLog()) {
            if (d.text.equals(text)) {
                return d;
            }
        }
        throw new AssertionError("not drawn: " + text);
    }

    /** Runs ticks until the condition holds, failing after 15 seconds. */
    public static void until(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < deadline) {
            tick();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("Timed out waiting for " + what);
    }

    public static <T> T last(List<T> list) {
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** Writes a VarInt as Minecraft's protocol does (7 bits a byte, low first). */
    public static void writeVarInt(DataOutputStream out, int value) throws IOException {
        for (; (value & ~0x7F) != 0; value >>>= 7) {
            out.writeByte(value & 0x7F | 0x80);
        }
        out.writeByte(value);
    }

    /** A branding project with the given server and buy-group link (may be null), partner and links fixed. */
    public static BrandingProject project(String serverId, String serverName, String linkBuyGroup) {
        return new BrandingProject(serverId, serverName, "a", "Partner", "partner", "b",
            "https://discord.example", "https://vk.example", "https://support.example", linkBuyGroup);
    }

    /** Opens a 27-slot chest with this title the way the game does; slots are filled from stacks. */
    public static InventoryBasic openChest(String title, ItemStack... stacks) {
        InventoryBasic chest = new InventoryBasic(title, false, 27);
        for (int i = 0; i < stacks.length; i++) {
            chest.func_70299_a(i, stacks[i]);
        }
        mc().func_147108_a(new GuiChest(mc().field_71439_g.field_71071_by, chest));
        return chest;
    }

    /**
     * Starts a stand-in version API on loopback, over HTTPS with this context (plain HTTP without one),
     * answering /version with the handler, and writes its address into the client's address file.
     */
    public static HttpServer startVersionApi(SSLContext ssl, HttpHandler handler) throws IOException {
        InetSocketAddress loopback = new InetSocketAddress("127.0.0.1", 0);
        HttpServer api;
        if (ssl == null) {
            api = HttpServer.create(loopback, 0);
        } else {
            HttpsServer https = HttpsServer.create(loopback, 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            api = https;
        }
        api.createContext("/version", handler);
        api.start();
        VERSION_ADDRESS_FILE.getParentFile().mkdirs();
        Files.write(VERSION_ADDRESS_FILE.toPath(), ((ssl == null ? "http" : "https") + "://127.0.0.1:"
            + api.getAddress().getPort() + "/version").getBytes(StandardCharsets.UTF_8));
        return api;
    }

    /** Answers a request to the stand-in version API. */
    public static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void stopVersionApi(HttpServer api) {
        if (api != null) api.stop(0);
        VERSION_ADDRESS_FILE.delete();
    }

    private Game() {
    }
}
