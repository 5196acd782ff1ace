/*
 * Reads a server's online and maximum player counts over the status protocol. ping() parses the
 * port, connects, then sends two frames through writePacket, each a VarInt length before its body.
 * It reads one frame back through readPacket, and parseStatus takes the counts from that frame's
 * JSON text. An instance keeps only host and port, and each ping opens and closes its own socket.
 */
package su.ixneren.client.client.menu.pinger;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;

/**
 * One server-list ping of a Minecraft 1.7 server: handshake (next state 1), status request and the
 * JSON status response; the optional ping packet is not sent. Every failure comes out as an IOException, the only
 * exception PingerThread catches.
 */
public class ServerPinger {

    /**
     * Protocol version of Minecraft 1.7.6 - 1.7.10.
     */
    public static final int PROTOCOL_VERSION = 5;
    /**
     * Limits both the connect and each blocking read, so a server that accepts but stays silent
     * fails with a timeout IOException after about this long per read.
     */
    public static final int TIMEOUT_MILLIS = 3000;
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final String host;
    private final String port;

    public ServerPinger(String host, String port) {
        this.host = host;
        this.port = port;
    }

    public static class Result {
        public int onlinePlayers;
        public int maxPlayers;
    }

    public Result ping() throws IOException {
        int portNumber;
        try {
            portNumber = Integer.parseInt(port.trim());
        } catch (RuntimeException e) {
            throw new IOException("Bad port: " + port);
        }

        Socket socket = new Socket();
        try {
            socket.setSoTimeout(TIMEOUT_MILLIS);
            socket.connect(new InetSocketAddress(host, portNumber), TIMEOUT_MILLIS);

            OutputStream out = socket.getOutputStream();
            DataInputStream in = new DataInputStream(socket.getInputStream());

            // Handshake: id 0, protocol version, address, port, next state 1 (status).
            ByteArrayOutputStream handshakeBytes = new ByteArrayOutputStream();
            DataOutputStream handshake = new DataOutputStream(handshakeBytes);
            writeVarInt(handshake, 0);
            writeVarInt(handshake, PROTOCOL_VERSION);
            writeString(handshake, host);
            // Writes two bytes, high byte first, keeping only the low 16 bits: 25565 goes out as
            // 0x63 0xDD.
            handshake.writeShort(portNumber);
            writeVarInt(handshake, 1);
            writePacket(out, handshakeBytes.toByteArray());

            // Status request: id 0, no payload.
            writePacket(out, new byte[]{0});

            DataInputStream response = readPacket(in);
            if (readVarInt(response) != 0) {
                throw new IOException("Unexpected status packet");
            }
            return parseStatus(readString(response));
        } catch (RuntimeException e) {
            // For example an unresolvable address or a security manager refusal.
            throw new IOException(e);
        } finally {
            // Runs on success and on every failure, so no path leaves the socket open.
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Reads players.online and players.max of a status response such as
     * {"version":{...},"players":{"max":100,"online":5},"description":"..."}.
     */
    static Result parseStatus(String json) throws IOException {
        try {
            // A missing players, online or max member yields a null that the next call
            // dereferences. That, and any Gson parse or type error, is a RuntimeException and
            // leaves as IOException.
            JsonObject status = new JsonParser().parse(json).getAsJsonObject();
            JsonObject players = status.getAsJsonObject("players");
            Result result = new Result();
            result.onlinePlayers = players.get("online").getAsInt();
            result.maxPlayers = players.get("max").getAsInt();
            return result;
        } catch (RuntimeException e) {
            throw new IOException("Bad status response", e);
        }
    }

    private static void writePacket(OutputStream out, byte[] packet) throws IOException {
        DataOutputStream data = new DataOutputStream(out);
        writeVarInt(data, packet.length);
        data.write(packet);
        data.flush();
    }

    private static DataInputStream readPacket(DataInputStream in) throws IOException {
        int length = readVarInt(in);
        // A negative length throws NegativeArraySizeException, which ping rewraps as IOException.
        // readFully throws EOFException if the frame ends early.
        byte[] packet = new byte[length];
        in.readFully(packet);
        return new DataInputStream(new ByteArrayInputStream(packet));
    }

    static void writeVarInt(DataOutputStream out, int value) throws IOException {
        // Sends seven bits per byte, lowest first, with the high bit set while more bytes follow:
        // 300 becomes 0xAC 0x02. The unsigned shift lets a negative value end, after five bytes.
        while ((value & ~0x7F) != 0) {
            out.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.writeByte(value);
    }

    static int readVarInt(InputStream in) throws IOException {
        int value = 0;
        // Five bytes hold 35 bits, enough for any int. Reading 0xAC 0x02 gives 0x2C | 2 << 7 =
        // 300.
        for (int i = 0; i < 5; i++) {
            int b = in.read();
            if (b < 0) {
                throw new IOException("End of stream");
            }
            value |= (b & 0x7F) << (7 * i);
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        throw new IOException("VarInt too big");
    }

    private static void writeString(DataOutputStream out, String text) throws IOException {
        // The length prefix counts UTF-8 bytes, not chars, so é is sent with length 2.
        byte[] bytes = text.getBytes(UTF_8);
        writeVarInt(out, bytes.length);
        out.write(bytes);
    }

    private static String readString(DataInputStream in) throws IOException {
        int length = readVarInt(in);
        byte[] bytes = new byte[length];
        in.readFully(bytes);
        return new String(bytes, UTF_8);
    }
}
