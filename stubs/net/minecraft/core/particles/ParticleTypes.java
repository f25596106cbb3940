// Stand-in for Minecraft 1.21.1: particle types, by id.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public class ParticleTypes {
    public static final ResourceLocation SMOKE = ResourceLocation.fromNamespaceAndPath("minecraft", "smoke");
}
