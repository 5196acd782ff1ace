package net.minecraft.network;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;

/**
 * Stand-in for Minecraft 1.7.10's PacketBuffer: wraps a netty ByteBuf (vanilla also extends ByteBuf; here only the
 * ByteBuf calls used are delegated): VarInts and VarInt-prefixed UTF-8 strings as vanilla (not the real class).
 */
public class PacketBuffer {

    private final ByteBuf buffer;

    public PacketBuffer(ByteBuf buffer) {
        this.buffer = buffer;
    }

    public int readVarIntFromBuffer() {
        int value = 0;
        int bytes = 0;
        byte b;
        do {
            b = this.buffer.readByte();
            value |= (b & 127) << bytes++ * 7;
            if (bytes > 5) {
                throw new RuntimeException("VarInt too big");
            }
        } while ((b & 128) == 128);
        return value;
    }

    public void writeVarIntToBuffer(int value) {
        while ((value & -128) != 0) {
            this.buffer.writeByte(value & 127 | 128);
            value >>>= 7;
        }
        this.buffer.writeByte(value);
    }

    public String readStringFromBuffer(int maxLength) throws IOException {
        int length = this.readVarIntFromBuffer();
        if (length > maxLength * 4) {
            throw new IOException("The received encoded string buffer length is longer than maximum allowed (" + length + " > " + maxLength * 4 + ")");
        } else if (length < 0) {
            throw new IOException("The received encoded string buffer length is less than zero! Weird string!");
        }
        byte[] bytes = new byte[length];
        this.buffer.readBytes(bytes);
        String text = new String(bytes, StandardCharsets.UTF_8);
        if (text.length() > maxLength) {
            throw new IOException("The received string length is longer than maximum allowed (" + length + " > " + maxLength + ")");
        }
        return text;
    }

    public void writeStringToBuffer(String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        if (bytes.length > 32767) {
            throw new IOException("String too big (was " + text.length() + " bytes encoded, max " + 32767 + ")");
        }
        this.writeVarIntToBuffer(bytes.length);
        this.buffer.writeBytes(bytes);
    }

    public boolean readBoolean() {
        return this.buffer.readBoolean();
    }

    public long readLong() {
        return this.buffer.readLong();
    }
}
