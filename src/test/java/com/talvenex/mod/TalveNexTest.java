package com.talvenex.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvenex.mod.network.HallucinationPacket;
import com.talvenex.mod.registry.ModSounds;
import com.talvenex.mod.sanity.ActionTracker;
import com.talvenex.mod.sanity.ActionTracker.Action;

import example.Host;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Drives the host as a user does: the mod is loaded once, each test plays in a new world.
 */
class TalveNexTest {
    /**
     * Dark drain of 1.0 a tick. Tests append keys after the [hallucinations] header, so those keys
     * land in that table.
     */
    private static final String FAST = "[sanity]\ndarkDrainPerTick = 1.0\n[hallucinations]\n";

    @TempDir
    Path configDir;

    /**
     * JUnit builds the class anew for each test, so each test gets a new Host. The mods stay
     * loaded across tests.
     */
    private final Host host = new Host();

    @BeforeAll
    static void load() throws Exception {
        // Loads the mods once for all tests. No config files are expected here, so defaults apply.
        Host.loadMods(Path.of("target", "no-config"));
    }

    @AfterEach
    void defaults() {
        // Configs outlive a test, so each test ends by going back to defaults.
        Host.loadConfigs(Path.of("target", "no-config"));
    }

    private String run(String... commands) {
        return printed(() -> {
            for (String command : commands) host.run(command);
        });
    }

    private static String printed(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush, so every println reaches the buffer.
        System.setOut(new PrintStream(printed, true));
        try {
            action.run();
        } finally {
            // Restored even when the action throws.
            System.setOut(out);
        }
        return printed.toString();
    }

    private void config(String toml) throws IOException {
        // The name must match the mod's common config file, or this text is never read.
        Files.writeString(configDir.resolve("talvenex-common.toml"), toml);
        Host.loadConfigs(configDir);
    }

    // The mod is built, its registers filled and its attachment made from the default.
    @Test
    void loadRegistersSoundsAttachmentAndConfig() {
        assertEquals("talvenex:phantom_step", ModSounds.PHANTOM_STEP.get().location().toString());
        assertEquals("sanity 100.00 / 100.00\n", run("sanity"));
    }

    // Out-of-range and wrong-type values fall back to their defaults.
    @Test
    void configIsReadAndBadValuesGiveDefaults() throws IOException {
        config("[sanity]\nmaxSanity = 50.0\nlightThreshold = 99\ndarkDrainPerTick = \"fast\"\n");
        assertEquals("sanity 50.00 / 50.00\n", run("sanity"));
        // lightThreshold stays 4, so light 5 regenerates and light 4 drains the default 0.006 a tick.
        assertEquals("sanity 49.94 / 50.00\n", run("light 4", "tick 10", "sanity"));
        assertEquals("sanity 50.00 / 50.00\n", run("light 5", "tick 10", "sanity"));
    }

    // Every 10 ticks, drain and regen per tick times 10.
    @Test
    void sanityDrainsInTheDarkAndRestoresInLight() {
        assertEquals("sanity 99.94 / 100.00\n", run("light 0", "tick 10", "sanity"));
        // Each line continues from the last value: 99.94 - 0.10 = 99.84, then 99.84 - 0.20 =
        // 99.64.
        assertEquals("sanity 99.84 / 100.00\n", run("pos 0 20 0", "sky no", "tick 10", "sanity"));
        assertEquals("sanity 99.64 / 100.00\n", run("night yes", "rain yes", "tick 10", "sanity"));
        // Light regen and sleeping regen act in the same scan as the rainy night's drain.
        assertEquals("sanity 99.74 / 100.00\n", run("light 15", "tick 10", "sanity"));
        // Starts from 99.74, which is 99.64 + 0.10 in light, and gains 0.20 to reach 99.94.
        assertEquals("sanity 99.94 / 100.00\n", run("light 0", "sleep yes", "tick 10", "sanity"));
    }

    @Test
    void creativeAndSpectatorAreLeftAlone() {
        // Outside survival, 100 ticks in the dark change nothing.
        assertEquals("sanity 100.00 / 100.00\n", run("light 0", "mode creative", "tick 100", "sanity"));
        assertEquals("sanity 100.00 / 100.00\n", run("mode spectator", "tick 100", "sanity"));
    }

    @Test
    void sanityIsKeptOnRejoinAndThroughDeath() {
        // 100 ticks at 0.006 leave 100 - 0.60 = 99.40.
        run("light 0", "tick 100");
        assertEquals("sanity 99.40 / 100.00\n", run("rejoin", "sanity"));
        assertEquals("sanity 99.40 / 100.00\n", run("die", "sanity"));
    }

    // Also the 200-tick expiry, and ore checked before height.
    @Test
    void blockBreaksRecordTheRecentAction() {
        // The player stands at y 20, so the block at y 19 is below the feet.
        run("pos 0 20 0", "break 0 19 0 diamond_ore");
        assertEquals(Action.MINING_ORE, ActionTracker.getCurrent(host.player));
        // Still recorded after 200 ticks. The 201st tick clears it.
        run("tick 200");
        assertEquals(Action.MINING_ORE, ActionTracker.getCurrent(host.player));
        run("tick 1");
        assertEquals(Action.NONE, ActionTracker.getCurrent(host.player));
        run("break 0 19 0 stone");
        assertEquals(Action.DIGGING_DOWN, ActionTracker.getCurrent(host.player));
        // A block above the feet also counts as sideways.
        run("break 1 21 0 stone");
        assertEquals(Action.DIGGING_SIDEWAYS, ActionTracker.getCurrent(host.player));
        // The latest break replaces the earlier digging down.
        run("break 0 19 0 stone", "break 1 20 0 stone");
        assertEquals(Action.DIGGING_SIDEWAYS, ActionTracker.getCurrent(host.player));
    }

    // Nothing before the cooldown has run, then one hallucination.
    @Test
    void hallucinationComesOnceTheCooldownHasRun() throws IOException {
        // Never critical, so every roll is footsteps or a whisper, and no silhouette is left over.
        config(FAST + "criticalThreshold = 0.0\nminCooldownTicks = 100\nmaxCooldownTicks = 100\n");
        // Nothing prints in the first 99 ticks, and the 100th brings the sound.
        assertEquals("", run("light 0", "tick 99"));
        assertTrue(run("tick 1").startsWith("sound talvenex:"));
    }

    @Test
    void aKindSwitchedOffIsNeverSent() throws IOException {
        config(FAST + "minCooldownTicks = 20\nmaxCooldownTicks = 20\nenableWhispers = false\nenablePhantomSilhouette = false\n");
        // A fixed 20-tick cooldown over 2000 ticks gives about a hundred rolls.
        String printed = run("light 0", "tick 2000");
        assertTrue(printed.contains("sound talvenex:phantom_step"));
        assertFalse(printed.contains("whisper") || printed.contains("entity"));
    }

    // Through the channel to the client; a kind it does not know is ignored.
    @Test
    void packetsReachTheClientHandler() {
        assertEquals("sound talvenex:whisper (assets/talvenex/sounds/whisper.ogg) at 0.0 0.0 0.0\n"
                        + "action bar: Behind you. (italic)\n",
                sent(new HallucinationPacket(HallucinationPacket.TYPE_WHISPER, "talvenex.whisper.generic.3")));
        // Kind 7 matches no handler, so nothing prints.
        assertEquals("", sent(new HallucinationPacket(7, "")));
    }

    private String sent(HallucinationPacket packet) {
        return printed(() -> PacketDistributor.sendToPlayer(host.player, packet));
    }

    @Test
    void footstepsPlayBehindThePlayer() {
        run("pos 0 20 0");
        // Yaw 0 looks to +z, so 3 blocks behind is z -3.
        assertEquals("sound talvenex:phantom_step (assets/talvenex/sounds/phantom_step.ogg) at 0.0 20.0 -3.0\n",
                sent(new HallucinationPacket(HallucinationPacket.TYPE_FOOTSTEPS, "")));
    }

    // Behind the player and facing them; it goes when looked at, or after 100 ticks.
    @Test
    void silhouetteVanishesWhenSpotted() {
        run("pos 0 20 0");
        // Five blocks behind at z -5. Yaw 0 turns it toward the player.
        assertEquals("entity added: minecraft:zombie at 0.0 20.0 -5.0 facing yaw 0.0\n",
                sent(new HallucinationPacket(HallucinationPacket.TYPE_SILHOUETTE, "")));
        assertEquals("", run("tick 5"));
        // Yaw 180 looks to -z, straight at it.
        String printed = run("look 180 0", "tick 1");
        assertTrue(printed.contains("particle minecraft:smoke at"));
        assertTrue(printed.endsWith("sound minecraft:entity.vex.death at 0.0 20.0 -5.0\n"
                + "entity removed: minecraft:zombie at 0.0 20.0 -5.0 facing yaw 0.0\n"));
    }

    @Test
    void unseenSilhouetteVanishesAfterItsLifetime() {
        // This host's player is still at the origin, so it stands at 0 0 -5.
        sent(new HallucinationPacket(HallucinationPacket.TYPE_SILHOUETTE, ""));
        assertEquals("", run("tick 99"));
        String printed = run("tick 1");
        assertTrue(printed.startsWith("particle minecraft:smoke at"));
        assertTrue(printed.endsWith("entity removed: minecraft:zombie at 0.0 0.0 -5.0 facing yaw 0.0\n"));
        // No vex death sound when it simply expires.
        assertFalse(printed.contains("vex"));
        // Once it is gone, a new one can be sent.
        assertTrue(sent(new HallucinationPacket(HallucinationPacket.TYPE_SILHOUETTE, "")).startsWith("entity added"));
    }

    // The whisper names the recent action, in italics on the action bar.
    @Test
    void whisperShowsTheLineForTheRecentAction() throws IOException {
        // Never critical and no footsteps: each roll is a whisper or nothing, once every 20 ticks.
        config(FAST + "criticalThreshold = 0.0\nminCooldownTicks = 20\nmaxCooldownTicks = 20\nenableFalseFootsteps = false\n");
        String printed = run("light 0", "tick 100");
        // Each ore break is recorded as mining ore and still holds through the 200 ticks that
        // follow.
        for (int i = 0; i < 5; i++) printed += run("break 0 0 1 diamond_ore", "tick 200");
        assertTrue(printed.contains("sound talvenex:whisper (assets/talvenex/sounds/whisper.ogg)"));
        // (?s) lets .* match across line breaks in the printed output.
        assertTrue(printed.matches("(?s).*action bar: (That ore was not yours to take\\.|Greedy hands, greedy hands\\.\\.\\.) \\(italic\\).*"));
    }
}
