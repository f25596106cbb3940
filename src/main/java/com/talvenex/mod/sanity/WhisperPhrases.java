/*
 * Maps a tracked action to a list of translation keys and returns one of them at random, falling
 * back to a generic list.
 */
package com.talvenex.mod.sanity;

import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Picks the right whisper phrase key based on what the player was recently doing.
 * Returns translation keys so the client can localize.
 */
public class WhisperPhrases {
    private static final Random RANDOM = new Random();

    /**
     * NONE has no entry here, so it falls back to GENERIC.
     */
    private static final Map<ActionTracker.Action, List<String>> BY_ACTION = Map.of(
            ActionTracker.Action.DIGGING_DOWN, List.of(
                    "talvenex.whisper.digging_down.1",
                    "talvenex.whisper.digging_down.2",
                    "talvenex.whisper.digging_down.3"
            ),
            ActionTracker.Action.DIGGING_SIDEWAYS, List.of(
                    "talvenex.whisper.digging_sideways.1",
                    "talvenex.whisper.digging_sideways.2"
            ),
            ActionTracker.Action.MINING_ORE, List.of(
                    "talvenex.whisper.mining_ore.1",
                    "talvenex.whisper.mining_ore.2"
            ),
            ActionTracker.Action.STANDING_STILL_DARK, List.of(
                    "talvenex.whisper.standing_still.1",
                    "talvenex.whisper.standing_still.2"
            ),
            ActionTracker.Action.NEAR_LAVA, List.of(
                    "talvenex.whisper.near_lava.1"
            )
    );

    private static final List<String> GENERIC = List.of(
            "talvenex.whisper.generic.1",
            "talvenex.whisper.generic.2",
            "talvenex.whisper.generic.3",
            "talvenex.whisper.generic.4",
            "talvenex.whisper.generic.5"
    );

    public static String pickFor(ActionTracker.Action action) {
        // Map.of maps throw on a null key, so callers must pass a real action; getCurrent never
        // returns null.
        List<String> options = BY_ACTION.getOrDefault(action, GENERIC);
        // Every list is non-empty, so nextInt always gets a positive bound. The pick is uniform:
        // for DIGGING_DOWN, each of the three keys has a one-in-three chance.
        return options.get(RANDOM.nextInt(options.size()));
    }
}
