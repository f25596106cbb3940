/*
 * Holds one player's sanity value and hallucination countdown, and converts both to and from a
 * compound tag. Drain and regen clamp sanity between zero and the configured maximum. The
 * countdown counts up each tick until it reaches a delay drawn at random from the configured
 * cooldown range; a reset then starts it again with a new delay.
 */
package com.talvenex.mod.sanity;

import com.talvenex.mod.config.Config;

import net.minecraft.nbt.CompoundTag;

/**
 * Per-player mutable state attached to a {@link net.minecraft.world.entity.player.Player}.
 * Persisted via {@link SanityAttachments#SANITY}.
 */
public class SanityData {
    private float sanity;
    private int ticksSinceLastHallucination;
    private int nextHallucinationDelay;

    public SanityData() {
        this.sanity = Config.MAX_SANITY.get().floatValue();
        this.ticksSinceLastHallucination = 0;
        this.nextHallucinationDelay = randomDelay();
    }

    public float getSanity() {
        return sanity;
    }

    public float getMaxSanity() {
        return Config.MAX_SANITY.get().floatValue();
    }

    public float getSanityPercent() {
        float max = getMaxSanity();
        // A maximum of zero or less yields 0 instead of dividing by it.
        return max <= 0 ? 0f : sanity / max;
    }

    public void drain(float amount) {
        sanity = Math.max(0f, sanity - amount);
    }

    public void regen(float amount) {
        sanity = Math.min(getMaxSanity(), sanity + amount);
    }

    public int getTicksSinceLastHallucination() {
        return ticksSinceLastHallucination;
    }

    public void tickHallucinationTimer() {
        ticksSinceLastHallucination++;
    }

    public boolean isHallucinationDue() {
        return ticksSinceLastHallucination >= nextHallucinationDelay;
    }

    public void resetHallucinationTimer() {
        ticksSinceLastHallucination = 0;
        nextHallucinationDelay = randomDelay();
    }

    private static int randomDelay() {
        int min = Config.MIN_HALLUCINATION_COOLDOWN_TICKS.get();
        int max = Config.MAX_HALLUCINATION_COOLDOWN_TICKS.get();
        if (max <= min) return min;
        // The result spans min to max minus one: with 600 and 1200 it falls in 600..1199.
        return min + (int) (Math.random() * (max - min));
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.putFloat("Sanity", sanity);
        tag.putInt("TicksSinceLastHallucination", ticksSinceLastHallucination);
        tag.putInt("NextHallucinationDelay", nextHallucinationDelay);
        return tag;
    }

    public static SanityData load(CompoundTag tag) {
        // The constructor's defaults are overwritten; a tag without Sanity reads as 0, because
        // CompoundTag.getFloat returns 0 for a missing key.
        SanityData data = new SanityData();
        data.sanity = tag.getFloat("Sanity");
        data.ticksSinceLastHallucination = tag.getInt("TicksSinceLastHallucination");
        // A tag that lacks a saved delay gets a fresh random one.
        data.nextHallucinationDelay = tag.contains("NextHallucinationDelay")
                ? tag.getInt("NextHallucinationDelay")
                : randomDelay();
        return data;
    }

    /**
     * Copies all three fields, so the random delay drawn by the constructor is discarded.
     */
    public SanityData copy() {
        SanityData copy = new SanityData();
        copy.sanity = this.sanity;
        copy.ticksSinceLastHallucination = this.ticksSinceLastHallucination;
        copy.nextHallucinationDelay = this.nextHallucinationDelay;
        return copy;
    }
}
