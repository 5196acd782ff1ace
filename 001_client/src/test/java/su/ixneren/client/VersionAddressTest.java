package su.ixneren.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.HttpURLConnection;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** A version API address that is not https is never asked, and the main menu stays as without a check. */
public class VersionAddressTest {

    private static final AtomicInteger requests = new AtomicInteger();
    private static HttpServer api;

    @BeforeClass
    public static void startApiAndBoot() throws Exception {
        // This answer would set news and active work, so the request count alone proves the client
        // never asked.
        api = Game.startVersionApi(null, exchange -> {
            requests.incrementAndGet();
            Game.answer(exchange, HttpURLConnection.HTTP_OK, "{\"version\":\"1.0\",\"text\":\"Новости\",\"activeWork\":true}");
        });
        Game.boot();
    }

    @AfterClass
    public static void stopApi() {
        Game.stopVersionApi(api);
    }

    @Test
    public void plainHttpAddressChangesNothing() throws Exception {
        // About two seconds of ticks at 100 ms intervals, which gives the client time to ask if it
        // were going to.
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
