/*
 * Declares the mod's common config as one NeoForge ModConfigSpec with two sections, sanity and
 * hallucinations, holding ranged numbers and on/off switches. A single static block fills every
 * field in order: each define call on the shared builder returns a typed handle, which is stored
 * in a static final field. SPEC is built only after all entries are defined and both sections are
 * popped. The handles give their current values once the spec is registered and loaded.
 */
package com.talvenex.mod.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {

    /**
     * Built last in the static block; the handles below belong to it, so this is the object that
     * gets registered as the common config.
     */
    public static final ModConfigSpec SPEC;

    /**
     * These fields are handles, not plain numbers; each is assigned exactly once in the static
     * block, which Java requires for static final fields.
     */
    public static final ModConfigSpec.DoubleValue MAX_SANITY;
    public static final ModConfigSpec.DoubleValue DARK_DRAIN_PER_TICK;
    public static final ModConfigSpec.DoubleValue UNDERGROUND_EXTRA_DRAIN;
    public static final ModConfigSpec.DoubleValue FOG_NIGHT_EXTRA_DRAIN;
    public static final ModConfigSpec.DoubleValue LIGHT_REGEN_PER_TICK;
    public static final ModConfigSpec.IntValue LIGHT_THRESHOLD;
    public static final ModConfigSpec.IntValue UNDERGROUND_Y_THRESHOLD;

    public static final ModConfigSpec.DoubleValue HALLUCINATION_LOW_THRESHOLD;
    public static final ModConfigSpec.DoubleValue HALLUCINATION_CRITICAL_THRESHOLD;
    public static final ModConfigSpec.IntValue MIN_HALLUCINATION_COOLDOWN_TICKS;
    public static final ModConfigSpec.IntValue MAX_HALLUCINATION_COOLDOWN_TICKS;

    public static final ModConfigSpec.BooleanValue ENABLE_PHANTOM_SILHOUETTE;
    public static final ModConfigSpec.BooleanValue ENABLE_FALSE_FOOTSTEPS;
    public static final ModConfigSpec.BooleanValue ENABLE_WHISPERS;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        // Entries defined between push and pop land under this section, so this key is stored as
        // sanity.maxSanity in the file.
        builder.push("sanity");

        MAX_SANITY = builder
                .comment("Maximum sanity value (0-100 scale by default).")
                .defineInRange("maxSanity", 100.0D, 1.0D, 1000.0D);

        DARK_DRAIN_PER_TICK = builder
                .comment("Sanity lost per tick while standing in light level <= lightThreshold.")
                .defineInRange("darkDrainPerTick", 0.006D, 0.0D, 10.0D);

        UNDERGROUND_EXTRA_DRAIN = builder
                .comment("Extra sanity drain per tick while below undergroundYThreshold and in the dark.")
                .defineInRange("undergroundExtraDrainPerTick", 0.004D, 0.0D, 10.0D);

        FOG_NIGHT_EXTRA_DRAIN = builder
                .comment("Extra sanity drain per tick during night-time fog weather conditions.")
                .defineInRange("fogNightExtraDrainPerTick", 0.010D, 0.0D, 10.0D);

        LIGHT_REGEN_PER_TICK = builder
                .comment("Sanity regained per tick while in well-lit areas (light level above threshold) or sleeping.")
                .defineInRange("lightRegenPerTick", 0.020D, 0.0D, 10.0D);

        // The integer bounds 0 to 15 match the game's light level scale.
        LIGHT_THRESHOLD = builder
                .comment("Block light level at/below which darkness drain applies.")
                .defineInRange("lightThreshold", 4, 0, 15);

        // The range -64 to 320 spans the default overworld build height.
        UNDERGROUND_Y_THRESHOLD = builder
                .comment("Y level below which the player is considered 'underground' for extra drain.")
                .defineInRange("undergroundYThreshold", 40, -64, 320);

        // Without this pop, the hallucinations section would nest inside sanity, changing every
        // later key path.
        builder.pop();

        builder.push("hallucinations");

        // Stored as a fraction from 0 to 1, not as absolute sanity; the default 0.60 sits above
        // the critical default 0.30, though each range is checked on its own.
        HALLUCINATION_LOW_THRESHOLD = builder
                .comment("Sanity percentage (0-1) below which mild hallucinations (footsteps) start.")
                .defineInRange("lowThreshold", 0.60D, 0.0D, 1.0D);

        HALLUCINATION_CRITICAL_THRESHOLD = builder
                .comment("Sanity percentage (0-1) below which severe hallucinations (silhouettes, whispers) can trigger.")
                .defineInRange("criticalThreshold", 0.30D, 0.0D, 1.0D);

        // The bounds differ from the max entry, 20 to 12000 versus 20 to 24000, with defaults of
        // 200 and 900.
        MIN_HALLUCINATION_COOLDOWN_TICKS = builder
                .comment("Minimum ticks between hallucination events for a single player.")
                .defineInRange("minCooldownTicks", 200, 20, 12000);

        MAX_HALLUCINATION_COOLDOWN_TICKS = builder
                .comment("Maximum ticks between hallucination events for a single player.")
                .defineInRange("maxCooldownTicks", 900, 20, 24000);

        ENABLE_PHANTOM_SILHOUETTE = builder
                .comment("Enable the fake monster silhouette that despawns when aimed at.")
                .define("enablePhantomSilhouette", true);

        ENABLE_FALSE_FOOTSTEPS = builder
                .comment("Enable fake footstep sounds behind the player.")
                .define("enableFalseFootsteps", true);

        ENABLE_WHISPERS = builder
                .comment("Enable whispers that reference the player's recent actions.")
                .define("enableWhispers", true);

        builder.pop();

        // Must come after every define and pop, since only entries defined before build become
        // part of SPEC.
        SPEC = builder.build();
    }
}
