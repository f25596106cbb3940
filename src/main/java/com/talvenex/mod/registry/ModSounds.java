/*
 * Declares a deferred register of sound events with two entries, each a variable-range event whose
 * ID matches its registry name; the holders resolve to the events only once registration has run.
 */
package com.talvenex.mod.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModSounds {
    /**
     * Both sounds register under the "talvenex" namespace, and each path matches the registry name
     * passed to register.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(Registries.SOUND_EVENT, "talvenex");

    /**
     * The supplier runs at registration time, not when this class loads, so the event does not
     * exist before then.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> WHISPER = SOUNDS.register("whisper",
            () -> SoundEvent.createVariableRangeEvent(
                    ResourceLocation.fromNamespaceAndPath("talvenex", "whisper")));

    public static final DeferredHolder<SoundEvent, SoundEvent> PHANTOM_STEP = SOUNDS.register("phantom_step",
            () -> SoundEvent.createVariableRangeEvent(
                    ResourceLocation.fromNamespaceAndPath("talvenex", "phantom_step")));
}
