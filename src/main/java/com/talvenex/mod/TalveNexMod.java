package com.talvenex.mod;

import com.talvenex.mod.config.Config;
import com.talvenex.mod.network.NetworkHandler;
import com.talvenex.mod.registry.ModSounds;
import com.talvenex.mod.sanity.SanityAttachments;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

// Entry point of the mod. It registers the sanity attachments, custom sounds, the network channel used to
// trigger client side hallucination effects, and the common config.
@Mod(TalveNexMod.MOD_ID)
public class TalveNexMod {

    /**
     * Namespace shared by the packet id, the payload registrar and the client event subscriber, so
     * changing it renames all three at once.
     */
    public static final String MOD_ID = "talvenex";

    /**
     * NeoForge calls this constructor with the mod event bus and the container used for config
     * registration.
     */
    public TalveNexMod(IEventBus modEventBus, ModContainer modContainer) {
        // registries for sanity attachments and sound events
        SanityAttachments.ATTACHMENT_TYPES.register(modEventBus);
        // Both deferred registers must join the mod bus here, before registry events fire, or
        // their entries never exist.
        ModSounds.SOUNDS.register(modEventBus);

        // network channel setup for hallucination packets
        modEventBus.addListener(NetworkHandler::register);

        // register the common config file
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }
}
