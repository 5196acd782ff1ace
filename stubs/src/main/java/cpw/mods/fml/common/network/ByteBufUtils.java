/*
 * Reads and writes VarInt-length-prefixed UTF-8 strings.
 */
package cpw.mods.fml.common.network;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.PacketBuffer;

/** Stand-in for FML's ByteBufUtils: UTF-8 strings behind a VarInt length of at most 2 bytes, as FML (not the real class). */
public class ByteBufUtils {

    public static String readUTF8String(ByteBuf from) {
        int length = readVarInt(from, 2);
        String text = from.toString(from.readerIndex(), length, StandardCharsets.UTF_8);
        from.readerIndex(from.readerIndex() + length);
        return text;
    }

    public static void writeUTF8String(ByteBuf to, String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        if (bytes.length >= 1 << 14) {
            throw new IllegalArgumentException("The string is too long for this encoding.");
        }
        new PacketBuffer(to).writeVarIntToBuffer(bytes.length);
        to.writeBytes(bytes);
    }

    /**
     * Private here, unlike FML, whose public readVarInt also rejects maxSize outside 1 to 5.
     */
    private static int readVarInt(ByteBuf buf, int maxSize) {
        int value = 0;
        int bytes = 0;
        byte b;
        do {
            b = buf.readByte();
            value |= (b & 127) << bytes++ * 7;
            if (bytes > maxSize) {
                throw new RuntimeException("VarInt too big");
            }
        } while ((b & 128) == 128);
        return value;
    }
}
