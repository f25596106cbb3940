package com.talvenex.mod.network;

import com.talvenex.mod.TalveNexMod;
import com.talvenex.mod.client.ClientHallucinationHandler;

import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

// registers the payload used to ship hallucination packets from the server to clients.
public class NetworkHandler {

    public static void register(RegisterPayloadHandlersEvent event) {
        // Version "1" must match on both sides, or the connection is refused; bump it when the
        // wire format changes.
        PayloadRegistrar registrar = event.registrar(TalveNexMod.MOD_ID).versioned("1");

        // playToClient only: a client cannot send this payload to the server.
        registrar.playToClient(
                HallucinationPacket.TYPE,
                HallucinationPacket.STREAM_CODEC,
                (packet, context) -> {
                    // handled on the client's main thread
                    context.enqueueWork(() -> ClientHallucinationHandler.handle(packet));
                }
        );
    }
}
