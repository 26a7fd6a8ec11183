// Stand-in for Minecraft's PacketByteBuf (class_2540): reads big-endian numbers, and strings as a VarInt
// byte length followed by UTF-8.
package net.minecraft;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class class_2540 {
    private final ByteBuffer buf;

    public class_2540(ByteBuffer buf) {
        this.buf = buf;
    }

    public int readInt() {
        return buf.getInt();
    }

    public long readLong() {
        return buf.getLong();
    }

    public String method_19772() {
        int length = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = buf.get();
            length |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) break;
        }
        byte[] bytes = new byte[length];
        buf.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
