package su.ixneren.client;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.security.KeyStore;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import net.minecraft.client.multiplayer.ServerData;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.input.Keyboard;

import su.ixneren.client.client.menu.MainMenuGUI;
import su.ixneren.client.client.versionclient.OlderClientVersionGUI;

/** The client version check against a stand-in version API over HTTPS on loopback. */
public class VersionCheckTest {

    private static final String NEWS = "Вышло обновление острова";

    private static HttpServer api;
    private static volatile String version = "1.0";
    private static volatile boolean activeWork = true;
    private static volatile int status = HttpURLConnection.HTTP_OK;
    private static volatile boolean hardAsked;
    private static final AtomicInteger requests = new AtomicInteger();

    @BeforeClass
    public static void startApiAndBoot() throws Exception {
        File keys = new File("../version-api.p12").getAbsoluteFile();
        // Deleted first so keytool starts without a store, rather than reusing one left by an
        // earlier run.
        keys.delete();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
            "-keyalg", "RSA", "-alias", "api", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "2",
            "-storetype", "PKCS12", "-keystore", keys.getPath(), "-storepass", "testpass", "-keypass", "testpass")
            .inheritIO().start();
        assertTrue(keytool.waitFor() == 0);
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            store.load(in, "testpass".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, "testpass".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        // Null trust managers and a null random source take the defaults, because the server only
        // needs its own key.
        ssl.init(kmf.getKeyManagers(), null, null);

        api = Game.startVersionApi(ssl, exchange -> {
            requests.incrementAndGet();
            // The query hard=true is recorded so the test can require that the client sent it.
            if ("hard=true".equals(exchange.getRequestURI().getQuery())) hardAsked = true;
            Game.answer(exchange, status, String.format("{\"version\":\"%s\",\"text\":\"%s\",\"activeWork\":%s}", version, NEWS, activeWork));
        });

        // The client has to trust the self-signed key through the default trust store, which is
        // read when the default SSL context is first made. These properties must therefore be set
        // before boot.
        System.setProperty("javax.net.ssl.trustStore", keys.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "testpass");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        Game.boot();
    }

    @AfterClass
    public static void stopApi() {
        Game.stopVersionApi(api);
    }

    @Test
    public void clientFollowsTheVersionApi() throws Exception {
        Game.until("news line, client version and greyed PLAY in the main menu", () -> {
            String frame = Game.frame();
            return frame.contains(NEWS) && frame.contains("Клиент: §a1.0") && frame.contains("Технические работы");
        });
        assertTrue(hardAsked);
        // With activeWork true, PLAY is greyed and the click leaves the menu in place.
        Game.clickRaw(427, 230); // PLAY
        Game.frame();
        Game.tick();
        assertTrue(Game.screen() instanceof MainMenuGUI);

        Game.mc().enterWorld();
        Game.mc().setServerData(new ServerData("Остров", "127.0.0.1:25565"));
        // Once the client is in a world on a server, a newer API version must bring up
        // OlderClientVersionGUI and leave field_71441_e null.
        version = "1.1";
        Game.until("outdated-client screen", () -> Game.screen() instanceof OlderClientVersionGUI);
        assertNull(Game.mc().field_71441_e);
        assertTrue(Game.frame().contains("§7Сейчас: §81.0 §7→ §7§a1.1"));
        Game.key(Keyboard.KEY_ESCAPE, '\0'); // leaving it is refused
        // Setting a null screen is refused just like Escape.
        Game.mc().func_147108_a(null);
        assertTrue(Game.screen() instanceof OlderClientVersionGUI);
        Game.clickRaw(427, 262); // "Перезапустить игру"
        Game.frame();
        // The restart button clears running.
        assertFalse(Game.mc().running);

        // Back at 1.0, the outdated screen must give way to the main menu.
        version = "1.0";
        Game.until("main menu back", () -> Game.screen() instanceof MainMenuGUI);

        // An API that answers with an error changes nothing, and the updater backs off (0 s, 2 s, 4 s ...).
        status = HttpURLConnection.HTTP_UNAVAILABLE;
        // 2.0 only ever comes with a 503, so it must not reach the menu.
        version = "2.0";
        int before = requests.get();
        Thread.sleep(3000);
        Game.tick();
        // With delays of 0, 2 and 4 seconds, a 3-second wait allows only a few attempts, and at
        // most 4 are accepted.
        assertTrue("requests while failing: " + (requests.get() - before), requests.get() - before <= 4);
        String frame = Game.frame();
        assertTrue(Game.screen() instanceof MainMenuGUI);
        assertTrue(frame.contains(NEWS) && frame.contains("Клиент: §a1.0"));
    }

}
