/*
 * Tracks the client version reported by a remote HTTPS endpoint and moves the game to an update
 * notice when it changes. readUrl loads the endpoint address from a config file. startUpdater then
 * runs one hard request followed by an endless polling loop on a single background thread. Each
 * response goes through updateClientData into the shared static fields that ClientEvents and
 * OlderClientVersionGUI read. The first successful response fixes START_CLIENT_VERSION, and later
 * responses are compared against it.
 */
package su.ixneren.client.client.versionclient;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.net.ssl.HttpsURLConnection;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;

import su.ixneren.client.client.menu.MainMenuGUI;

/**
 * <p>Utility class that tracks the client version state and polls the version API for changes</p>
 */
public final class ClientVersion {
    /**
     * With one thread, the hard request from startUpdater finishes before the polling loop starts,
     * and the loop then holds that thread for good.
     */
    private static ScheduledExecutorService UPDATER = Executors.newScheduledThreadPool(1);

    public static String START_CLIENT_VERSION;
    public static String CURRENT_CLIENT_VERSION;
    public static boolean VERSION_DOES_NOT_MATCH = false;
    public static String TEXT = "";
    public static boolean ACTIVE_WORK = false;

    private static String API_URL = null;
    /**
     * Count of consecutive failed polls, capped at 20, which sets the back-off delay in
     * startUpdater.
     */
    private static int FAILED_REQUEST = 0;

    /**
     * Must run before startUpdater. If API_URL stays null, the formatted URL begins with null, so
     * every request throws and counts as a failure. A missing file is created with a default
     * address. If creation fails, the method returns with API_URL unchanged. Any error is
     * swallowed.
     */
    public static void readUrl() {
        try {
            File configFile = new File("config/MetaClientV.cfg");

            if (!configFile.exists()) {
                if (!configFile.createNewFile()) return;
                try (FileWriter fileWriter = new FileWriter(configFile)) {
                    fileWriter.write("https://localhost:8542");
                }
            }

            // The whole file content, exactly as read, becomes the base URL.
            API_URL = new String(Files.readAllBytes(configFile.toPath()));
        } catch (Throwable ignored){}
    }

    /**
     * Returns false on any failure so the caller can back off. Failures include a null response
     * and any exception, such as a response without a version, which throws at the comparison
     * below.
     */
    public static boolean updateClientData(boolean hard) {
        try {
            ClientData clientData = requestClientVersion(hard);
            if (clientData == null) return false;

            // Core
            TEXT = clientData.text;
            ACTIVE_WORK = clientData.activeWork;
            CURRENT_CLIENT_VERSION = clientData.version;

            // Init
            if (START_CLIENT_VERSION == null) {
                // The first successful response only records the baseline; comparison starts with
                // the next one.
                START_CLIENT_VERSION = clientData.getVersion();
                return true;
            }

            if (!clientData.version.equals(START_CLIENT_VERSION)) {
                // The flag guard schedules versionDoesNotMatch once per change rather than on
                // every poll. It is handed to func_152344_a instead of being called directly from
                // the updater thread.
                if (!VERSION_DOES_NOT_MATCH) {
                    Minecraft.func_71410_x().func_152344_a(ClientVersion::versionDoesNotMatch);
                    ClientVersion.VERSION_DOES_NOT_MATCH = true;
                }
            } else if (VERSION_DOES_NOT_MATCH) {
                // When the endpoint reports the starting version again, the flag is cleared and a
                // new MainMenuGUI goes to func_147108_a through func_152344_a.
                ClientVersion.VERSION_DOES_NOT_MATCH = false;
                Minecraft.func_71410_x().func_152344_a(() -> Minecraft.func_71410_x().func_147108_a(new MainMenuGUI()));
            }
            return true;
        } catch (Throwable throwable) {
            return false;
        }
    }

    public static void versionDoesNotMatch() {
        final Minecraft mc = Minecraft.func_71410_x();
        final ServerData serverData = mc.func_147104_D();
        // The server branch runs only when both the server entry and field_71441_e are non-null.
        // The notice is set only if it is not already the current screen.
        if (serverData != null && mc.field_71441_e != null) {
            mc.field_71441_e.func_72882_A();
            mc.func_71403_a(null);
        }
        if (!(mc.field_71462_r instanceof OlderClientVersionGUI)) {
            mc.func_147108_a(new OlderClientVersionGUI());
        }
    }


    public static void startUpdater() {
        CompletableFuture.runAsync(() -> updateClientData(true), UPDATER);
        UPDATER.execute(() -> {
            while (true) {
                if (!updateClientData(false)) {
                    // The first failure sleeps 0 ms because the counter is still 0. Later failures
                    // sleep 2000, 4000 and so on, up to 40000 ms once the counter reaches 20. A
                    // success resets the counter, and the next poll starts at once.
                    sleep(2_000L * FAILED_REQUEST);
                    FAILED_REQUEST = Math.min(++FAILED_REQUEST, 20);
                } else {
                    if (FAILED_REQUEST > 0) FAILED_REQUEST = 0;
                }
            }
        });
    }

    public static ClientData requestClientVersion(boolean hard) throws IOException {
        // hard appends ?hard=true, so API_URL must already carry any path it needs.
        URL url = new URL(String.format("%s%s", API_URL, hard ? "?hard=true" : ""));
        // A non-HTTPS address fails this cast, and updateClientData counts that as a failure.
        HttpsURLConnection con = (HttpsURLConnection) url.openConnection();
        con.setRequestMethod("GET");
        // Connect and read each wait up to 120000 ms, so one poll can hold the updater thread that
        // long.
        con.setConnectTimeout(120000);
        con.setReadTimeout(120000);

        try {
            int responseCode = con.getResponseCode();
            if (responseCode == HttpsURLConnection.HTTP_OK) {
                BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream(), StandardCharsets.UTF_8));
                String inputLine;
                StringBuffer content = new StringBuffer();
                // Lines are joined without separators, which does not affect JSON parsing.
                while ((inputLine = in.readLine()) != null) {
                    content.append(inputLine);
                }
                in.close();

                // Gson fills the final fields by name; keys missing from the JSON leave them null
                // or false.
                return new Gson().fromJson(content.toString(), ClientData.class);
            } else {
                System.out.println("GET request not worked");
            }
            // Any non-200 status yields null, which updateClientData treats as a failure.
            return null;
        } finally {
            // Non-200 answers and failed reads release the connection too.
            con.disconnect();
        }
    }

    private static void sleep(long ms){
        try {
            Thread.sleep(ms);
        } catch (Throwable ignored){}
    }

    private ClientVersion() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    /**
     * Response body shape, bound by field name: version, text and activeWork.
     */
    public static class ClientData {
        private final String version;
        private final String text;
        private final boolean activeWork;

        public String toString(){
            return String.format("{version: %s, text: %s, activeWork: %s}",version, text, activeWork);
        }
        public String getVersion() {
            return version;
        }
        public String getText() {
            return text;
        }
        public boolean isActiveWork() {
            return activeWork;
        }
        public ClientData(String version, String text, boolean activeWork) {
            this.version = version;
            this.text = text;
            this.activeWork = activeWork;
        }
    }
}
