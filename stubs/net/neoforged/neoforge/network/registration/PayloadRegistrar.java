// Stand-in for NeoForge 21.1: the registered channels, each a payload type with its codec and handler.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    private static final Map<CustomPacketPayload.Type<?>, Channel<?>> CHANNELS = new HashMap<>();

    /**
     * Server and client share one process here, so their versions always match.
     */
    public PayloadRegistrar versioned(String version) {
        return this;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(
            CustomPacketPayload.Type<T> type, StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
        CHANNELS.put(type, new Channel<>(codec, handler));
        return this;
    }

    /**
     * Encodes the payload into a real buffer, decodes it back and hands it to the client's handler.
     */
    public static void deliver(CustomPacketPayload payload) {
        CHANNELS.get(payload.type()).deliver(payload);
    }

    private record Channel<T>(StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
        @SuppressWarnings("unchecked")
        void deliver(CustomPacketPayload payload) {
            ByteBuf buffer = Unpooled.buffer();
            codec.encode(buffer, (T) payload);
            // Work runs at once on this thread; NeoForge queues it for the client main thread.
            handler.handle(codec.decode(buffer), Runnable::run);
        }
    }
}
