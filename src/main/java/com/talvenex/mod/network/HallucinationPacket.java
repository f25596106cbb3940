package com.talvenex.mod.network;

import com.talvenex.mod.TalveNexMod;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

// packet sent server -> client: it carries the kind of hallucination and the whisper translation key.
public record HallucinationPacket(int kind, String whisperText) implements CustomPacketPayload {

    /**
     * Channel id talvenex:hallucination; client and server must both register it.
     */
    public static final Type<HallucinationPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath(TalveNexMod.MOD_ID, "hallucination")
    );

    /**
     * Field order in the codec defines the wire format: varint kind, then UTF-8 string.
     */
    public static final StreamCodec<ByteBuf, HallucinationPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, HallucinationPacket::kind,
            ByteBufCodecs.STRING_UTF8, HallucinationPacket::whisperText,
            HallucinationPacket::new
    );

    /**
     * Wire values of kind; the client switch matches on these constants, so renumbering breaks old
     * peers.
     */
    public static final int TYPE_FOOTSTEPS = 0;
    public static final int TYPE_WHISPER = 1;
    public static final int TYPE_SILHOUETTE = 2;

    @Override
    public Type<? extends CustomPacketPayload> type() {
        // Links this payload to the handler registered for TYPE.
        return TYPE;
    }
}
