package com.talvenex.mod.client;

import com.talvenex.mod.network.HallucinationPacket;
import com.talvenex.mod.registry.ModSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

// Executes a hallucination event on the client. Kept as a separate class so the server never has to
// load any client code.
public class ClientHallucinationHandler {

    /**
     * Called on the client main thread via enqueueWork, so reading Minecraft state here is
     * single-threaded.
     */
    public static void handle(HallucinationPacket packet) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        // A packet can arrive while no world is loaded; then it is silently dropped.
        if (player == null || mc.level == null) return;

        switch (packet.kind()) {
            case HallucinationPacket.TYPE_FOOTSTEPS -> playFakeFootsteps(player);
            case HallucinationPacket.TYPE_WHISPER -> playWhisper(player, packet.whisperText());
            case HallucinationPacket.TYPE_SILHOUETTE -> PhantomSilhouetteManager.spawnBehind(player);
            // Unknown kinds are ignored, so a newer server sending an extra kind does not crash
            // the client.
            default -> { }
        }
    }

    // plays a fake footstep sound 3 blocks behind the player
    private static void playFakeFootsteps(Player player) {
        // Offsets 3 blocks by (sin yaw, -cos yaw), against the look; at yaw 0 the sound plays at
        // z - 3, at yaw 90 at x + 3.
        double behindX = player.getX() + Math.sin(Math.toRadians(player.getYRot())) * 3.0;
        double behindZ = player.getZ() - Math.cos(Math.toRadians(player.getYRot())) * 3.0;

        // Local sound only: no other player hears it. Pitch varies in 0.9 to 1.1.
        player.level().playLocalSound(
                behindX, player.getY(), behindZ,
                ModSounds.PHANTOM_STEP.get(),
                SoundSource.AMBIENT,
                0.6f, 0.9f + player.level().random.nextFloat() * 0.2f,
                false
        );
    }

    // plays a whisper sound and shows the given translated line
    private static void playWhisper(Player player, String translationKey) {
        // The packet carries a translation key, not text, so the line is shown in the client's own
        // language.
        Component message = Component.translatable(translationKey);
        player.level().playLocalSound(
                player.getX(), player.getY(), player.getZ(),
                ModSounds.WHISPER.get(),
                SoundSource.AMBIENT,
                0.5f, 0.8f + player.level().random.nextFloat() * 0.3f,
                false
        );
        // action bar message
        player.displayClientMessage(message.copy().withStyle(s -> s.withItalic(true)), true);
    }
}
