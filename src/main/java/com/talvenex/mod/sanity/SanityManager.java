/*
 * Runs on each server player tick and skips spectators and creative players. The hallucination
 * timer advances every tick, but light, depth and weather are sampled only every tenth tick to
 * drain or restore sanity. After each scan, a player below the low sanity threshold whose timer is
 * due gets one hallucination packet of a randomly rolled kind, with a whisper key based on the
 * player's recent action.
 */
package com.talvenex.mod.sanity;

import com.talvenex.mod.config.Config;
import com.talvenex.mod.network.HallucinationPacket;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Server-side driver: ticks every player, adjusts sanity, triggers hallucinations.
 */
@EventBusSubscriber(modid = "talvenex")
public class SanityManager {
    private static final Random RANDOM = new Random();
    private static final int SCAN_INTERVAL_TICKS = 10;

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (player.isSpectator() || player.isCreative()) return;

        SanityData data = player.getData(SanityAttachments.SANITY);
        data.tickHallucinationTimer();

        // Scans run only when tickCount is a multiple of 10, so a hallucination that is due can
        // wait up to nine ticks.
        if (player.tickCount % SCAN_INTERVAL_TICKS != 0) {
            return;
        }

        ServerLevel level = player.serverLevel();
        BlockPos pos = player.blockPosition();
        int lightLevel = level.getMaxLocalRawBrightness(pos);
        boolean isDark = lightLevel <= Config.LIGHT_THRESHOLD.get();
        boolean isUnderground = pos.getY() < Config.UNDERGROUND_Y_THRESHOLD.get() && !level.canSeeSky(pos);
        boolean isNightFoggy = !level.isDay() && level.isRaining();

        float drain = 0f;
        float regen = 0f;

        if (isDark) {
            // Per-tick rates are multiplied by the interval: a dark drain of 0.05 per tick removes
            // 0.5 per scan.
            drain += Config.DARK_DRAIN_PER_TICK.get().floatValue() * SCAN_INTERVAL_TICKS;
            if (isUnderground) {
                drain += Config.UNDERGROUND_EXTRA_DRAIN.get().floatValue() * SCAN_INTERVAL_TICKS;
            }
        } else {
            regen += Config.LIGHT_REGEN_PER_TICK.get().floatValue() * SCAN_INTERVAL_TICKS;
        }

        // Night rain drains on top of whatever the light case gave, even in a lit spot.
        if (isNightFoggy) {
            drain += Config.FOG_NIGHT_EXTRA_DRAIN.get().floatValue() * SCAN_INTERVAL_TICKS;
        }

        // Sleeping adds twice the light regen, and this stacks with the normal light regen when
        // the spot is lit.
        if (player.isSleeping()) {
            regen += Config.LIGHT_REGEN_PER_TICK.get().floatValue() * SCAN_INTERVAL_TICKS * 2f;
        }

        // Drain is applied before regen, so both can act in one scan and regen works from the
        // clamped value.
        if (drain > 0) data.drain(drain);
        if (regen > 0) data.regen(regen);

        maybeTriggerHallucination(player, data);
    }

    private static void maybeTriggerHallucination(ServerPlayer player, SanityData data) {
        float percent = data.getSanityPercent();
        if (percent >= Config.HALLUCINATION_LOW_THRESHOLD.get()) return;
        if (!data.isHallucinationDue()) return;

        boolean critical = percent < Config.HALLUCINATION_CRITICAL_THRESHOLD.get();
        // Silhouettes need roll 2, which only a critical percentage can produce; above that
        // threshold the roll is 0 or 1.
        int roll = RANDOM.nextInt(critical ? 3 : 2);

        // Packet types: 0 = false footsteps, 1 = whisper, 2 = phantom silhouette
        if (roll == 0 && Config.ENABLE_FALSE_FOOTSTEPS.get()) {
            send(player, new HallucinationPacket(HallucinationPacket.TYPE_FOOTSTEPS, ""));
        } else if (roll == 1 && Config.ENABLE_WHISPERS.get()) {
            ActionTracker.Action action = ActionTracker.getCurrent(player);
            String key = WhisperPhrases.pickFor(action);
            send(player, new HallucinationPacket(HallucinationPacket.TYPE_WHISPER, key));
        } else if (roll == 2 && Config.ENABLE_PHANTOM_SILHOUETTE.get()) {
            send(player, new HallucinationPacket(HallucinationPacket.TYPE_SILHOUETTE, ""));
        }

        // The timer resets even if the rolled kind is disabled and nothing was sent.
        data.resetHallucinationTimer();
    }

    private static void send(ServerPlayer player, HallucinationPacket packet) {
        PacketDistributor.sendToPlayer(player, packet);
    }
}
