package su.ixneren.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** A version API address that is not https is never asked, and the main menu stays as without a check. */
public class VersionAddressTest {

    private static final File ADDRESS_FILE = new File("config/MetaClientV.cfg");
    private static final AtomicInteger requests = new AtomicInteger();
    private static HttpServer api;

    @BeforeClass
    public static void startApiAndBoot() throws Exception {
        api = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        api.createContext("/version", ex -> {
            requests.incrementAndGet();
            byte[] body = "{\"version\":\"1.0\",\"text\":\"Новости\",\"activeWork\":true}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        api.start();
        ADDRESS_FILE.getParentFile().mkdirs();
        Files.write(ADDRESS_FILE.toPath(), ("http://127.0.0.1:" + api.getAddress().getPort() + "/version")
            .getBytes(StandardCharsets.UTF_8));
        Game.boot();
    }

    @AfterClass
    public static void stopApi() {
        if (api != null) api.stop(0);
        ADDRESS_FILE.delete();
    }

    @Test
    public void plainHttpAddressChangesNothing() throws Exception {
        for (int i = 0; i < 20; i++) {
            Game.tick();
            Thread.sleep(100);
        }
        assertEquals(0, requests.get());
        String frame = Game.frame();
        assertTrue(frame.contains("НАЧАТЬ ИГРАТЬ"));
        assertFalse(frame.contains("Новости") || frame.contains("Клиент:") || frame.contains("Технические работы"));
    }
}
