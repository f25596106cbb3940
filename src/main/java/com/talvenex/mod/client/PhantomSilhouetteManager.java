package com.talvenex.mod.client;

import java.util.ArrayList;
import java.util.List;

import com.talvenex.mod.TalveNexMod;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

// Maintains client side fake "monster" entities shown as hallucinations. The silhouettes stand still,
// flicker, and disappear once the player looks straight at them or their lifetime runs out.
@EventBusSubscriber(modid = TalveNexMod.MOD_ID, value = Dist.CLIENT)
public class PhantomSilhouetteManager {

    /**
     * expiresAtTick is measured on the entity's own tickCount, not the world clock.
     */
    private record Tracked(Zombie entity, int expiresAtTick) {}

    // how far from the player the silhouette first appears
    private static final double SPAWN_DISTANCE = 5.0;

    // despawn a silhouette if this many ticks pass without the player spotting it
    private static final int LIFETIME_TICKS = 100;

    // if the player is looking close enough at the silhouette, it gets erased
    private static final double AIM_DOT_THRESHOLD = 0.985;
    /**
     * Silhouettes farther than this never count as spotted, so only the lifetime can remove them.
     */
    private static final double AIM_MAX_DISTANCE = 12.0;

    /**
     * Client-only list, touched only from the client thread, so it needs no locking.
     */
    private static final List<Tracked> ACTIVE = new ArrayList<>();

    // creates a silhouette 5 blocks behind the given player, facing their back.
    public static void spawnBehind(Player player) {
        // The fake entity is added to the client level only, so on the server this does nothing.
        if (!player.level().isClientSide()) return;

        // only one silhouette at a time
        if (ACTIVE.size() >= 1) return;

        double yawRad = Math.toRadians(player.getYRot());
        double dirX = Math.sin(yawRad);
        double dirZ = Math.cos(yawRad);

        // Position is the player plus 5 along (sin yaw, -cos yaw), against the look; at yaw 0 that
        // is z - 5, at yaw 90 x + 5.
        double x = player.getX() + dirX * SPAWN_DISTANCE;
        double z = player.getZ() - dirZ * SPAWN_DISTANCE;
        double y = player.getY();

        Zombie fake = new Zombie(EntityType.ZOMBIE, player.level());
        fake.setPos(x, y, z);

        // the monster is completely inert: it never attacks, moves or makes sounds.
        fake.setNoAi(true);
        // Silent, invulnerable and AI-less, so the client-only entity never reacts or plays sounds
        // of its own.
        fake.setSilent(true);
        fake.setInvulnerable(true);
        fake.setCustomNameVisible(false);
        // The player's own yaw: standing behind, it faces the player's back.
        fake.setYRot(player.getYRot());
        fake.setYHeadRot(fake.getYRot());

        ((ClientLevel) player.level()).addEntity(fake);
        // Expiry is set LIFETIME_TICKS (100, five seconds at 20 ticks per second) past the
        // entity's tick count at spawn.
        ACTIVE.add(new Tracked(fake, fake.tickCount + LIFETIME_TICKS));
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        // With no player (world left), stored entities belong to a dead level, so the list is
        // dropped without discarding them.
        if (player == null) {
            ACTIVE.clear();
            return;
        }

        // Removals are collected and applied after the loop to avoid changing ACTIVE while
        // indexing it.
        List<Tracked> toRemove = new ArrayList<>();

        for (int i = 0; i < ACTIVE.size(); i++) {
            Tracked tracked = ACTIVE.get(i);
            Zombie zombie = tracked.entity();

            // Entities killed elsewhere or left behind in another dimension are forgotten without
            // effects.
            if (!zombie.isAlive() || zombie.level() != player.level()) {
                toRemove.add(tracked);
                continue;
            }

            // visual flicker
            zombie.setInvisible((zombie.tickCount % 6) >= 2);

            // Spotting is checked before expiry, so a silhouette seen on its last tick still gets
            // the spotted sound.
            if (isPlayerAimingAt(player, zombie)) {
                // player looked straight at it, so it vanishes
                vanish(zombie, true);
                toRemove.add(tracked);
                continue;
            }

            // else, expire when the lifetime runs out
            if (zombie.tickCount >= tracked.expiresAtTick()) {
                vanish(zombie, false);
                toRemove.add(tracked);
            }
        }

        // removeAll compares records by value; each Tracked wraps a distinct entity, so only the
        // collected ones go.
        ACTIVE.removeAll(toRemove);
    }

    // is the player's camera direction close enough to the silhouette to count as "looking at it"?
    private static boolean isPlayerAimingAt(Player player, Zombie zombie) {
        // Eye to eye: the target point is the zombie's head, not its feet.
        Vec3 eye = player.getEyePosition();
        Vec3 toTarget = zombie.getEyePosition().subtract(eye);
        double distance = toTarget.length();
        // Under 0.5 blocks the direction is unstable, so very close silhouettes never count as
        // seen.
        if (distance > AIM_MAX_DISTANCE || distance < 0.5) {
            return false;
        }

        Vec3 look = player.getLookAngle().normalize();
        Vec3 dir = toTarget.normalize();
        double dot = look.dot(dir);
        // 0.985 is cos of roughly 10 degrees, so the look ray must be within about 10 degrees of
        // the head.
        return dot >= AIM_DOT_THRESHOLD;
    }

    // removes the silhouette with a little particle puff.
    private static void vanish(Zombie zombie, boolean spotted) {
        // Particles and local sounds exist only on the client; on the server only discard runs.
        if (zombie.level().isClientSide()) {
            for (int i = 0; i < 8; i++) {
                zombie.level().addParticle(
                        ParticleTypes.SMOKE,
                        zombie.getX() + (zombie.getRandom().nextDouble() - 0.5),
                        zombie.getY() + 1.0,
                        zombie.getZ() + (zombie.getRandom().nextDouble() - 0.5),
                        0.0, 0.05, 0.0
                );
            }
            if (spotted) {
                // tiny audio flinch
                zombie.level().playLocalSound(
                        zombie.getX(), zombie.getY(), zombie.getZ(),
                        SoundEvents.VEX_DEATH,
                        SoundSource.AMBIENT,
                        0.4f, 1.6f, false
                );
            }
        }
        // Always runs, removing the entity from its level whether or not effects were shown.
        zombie.discard();
    }
}
