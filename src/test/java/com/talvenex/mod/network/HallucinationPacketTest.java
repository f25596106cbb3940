/*
 * Encodes a packet and checks its exact bytes: the kind as a VarInt, then the key as
 * length-prefixed UTF-8. It then decodes them back to an equal packet, using every byte.
 */
package com.talvenex.mod.network;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import org.junit.jupiter.api.Test;

class HallucinationPacketTest {

    @Test
    void wireFormatIsVarIntKindThenUtf8Key() {
        ByteBuf buffer = Unpooled.buffer();
        HallucinationPacket packet = new HallucinationPacket(300, "talvenex.whisper.generic.1");

        HallucinationPacket.STREAM_CODEC.encode(buffer, packet);

        // 300 takes two VarInt bytes, then the key's byte length and its bytes.
        assertEquals(2 + 1 + 26, buffer.readableBytes());
        // 300 is 2·128+44. The low seven bits, 44 (0x2C), are written with the continue bit to
        // make 0xAC, followed by the remaining 2.
        assertEquals(0xAC, buffer.getUnsignedByte(0));
        assertEquals(0x02, buffer.getUnsignedByte(1));
        assertEquals(26, buffer.getUnsignedByte(2));
        assertEquals(packet, HallucinationPacket.STREAM_CODEC.decode(buffer));
        assertEquals(0, buffer.readableBytes());
    }
}
