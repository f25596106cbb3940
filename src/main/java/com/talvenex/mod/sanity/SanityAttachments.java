/*
 * Registers the per-player sanity attachment. It starts as a fresh SanityData, is stored as a
 * compound tag through SanityData's save and load, and is carried over to the new player on death.
 */
package com.talvenex.mod.sanity;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.attachment.IAttachmentHolder;
import net.neoforged.neoforge.attachment.IAttachmentSerializer;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class SanityAttachments {
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "talvenex");

    /**
     * Bridges the attachment to NBT; the holder and lookup provider are not used, because the tag
     * alone rebuilds the data.
     */
    private static final IAttachmentSerializer<CompoundTag, SanityData> SERIALIZER =
            new IAttachmentSerializer<CompoundTag, SanityData>() {
                @Override
                public SanityData read(IAttachmentHolder holder, CompoundTag tag, HolderLookup.Provider provider) {
                    return SanityData.load(tag);
                }

                @Override
                public @Nullable CompoundTag write(SanityData attachment, HolderLookup.Provider provider) {
                    return attachment.save();
                }
            };

    /**
     * copyOnDeath keeps sanity and the hallucination timer across respawns, instead of restarting
     * them at full sanity and a new delay.
     */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<SanityData>> SANITY =
            ATTACHMENT_TYPES.register("sanity", () ->
                    AttachmentType.builder(SanityData::new)
                            .serialize(SERIALIZER)
                            .copyOnDeath()
                            .build());
}
