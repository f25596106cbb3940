// Stand-in for Minecraft 1.21.1: the game's own sound events.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent VEX_DEATH =
            new SoundEvent(ResourceLocation.fromNamespaceAndPath("minecraft", "entity.vex.death"));
}
