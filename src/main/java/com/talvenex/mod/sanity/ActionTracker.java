/*
 * Keeps the latest activity label for each player UUID, with the game tick at which it expires.
 * Block-break events set the label from the broken block and its height relative to the player,
 * and readers get NONE once that tick has passed.
 */
package com.talvenex.mod.sanity;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.BlockEvent;

/**
 * Tracks what a player has been doing recently so we can pick a contextual whisper.
 * Stored in memory only.
 */
@EventBusSubscriber(modid = "talvenex")
public class ActionTracker {
    public enum Action {
        NONE,
        DIGGING_DOWN,
        DIGGING_SIDEWAYS,
        MINING_ORE,
        STANDING_STILL_DARK,
        NEAR_LAVA
    }

    private record Entry(Action action, long expiresAtTick) {}

    private static final Map<UUID, Entry> LAST_ACTION = new ConcurrentHashMap<>();

    public static void set(Player player, Action action, int durationTicks) {
        long expiry = player.level().getGameTime() + durationTicks;
        LAST_ACTION.put(player.getUUID(), new Entry(action, expiry));
    }

    public static Action getCurrent(Player player) {
        Entry entry = LAST_ACTION.get(player.getUUID());
        if (entry == null) return Action.NONE;
        // The comparison is strict, so an entry set at tick 1000 for 200 ticks still counts at
        // tick 1200. It is removed only on the first read after that.
        if (player.level().getGameTime() > entry.expiresAtTick()) {
            LAST_ACTION.remove(player.getUUID());
            return Action.NONE;
        }
        return entry.action();
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (!(event.getPlayer() instanceof Player player)) return;
        BlockPos pos = event.getPos();
        BlockPos playerPos = player.blockPosition();

        // Ore is detected by the text "ore" anywhere in the lower-cased description ID. Checking
        // it first makes ore win over the height cases.
        boolean isOre = event.getState().getBlock().getDescriptionId().toLowerCase().contains("ore");
        // A block below the player's feet counts as digging down, and one at feet or head height
        // counts as sideways; breaking a block higher up leaves any earlier entry in place.
        if (isOre) {
            set(player, Action.MINING_ORE, 200);
        } else if (pos.getY() < playerPos.getY()) {
            set(player, Action.DIGGING_DOWN, 200);
        } else if (pos.getY() == playerPos.getY() || pos.getY() == playerPos.getY() + 1) {
            set(player, Action.DIGGING_SIDEWAYS, 200);
        }
    }

    public static void clear(Player player) {
        LAST_ACTION.remove(player.getUUID());
    }
}
