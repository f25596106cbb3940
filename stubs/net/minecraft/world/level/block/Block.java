// Stand-in for Minecraft 1.21.1: a block, known by its description id.
package net.minecraft.world.level.block;

public record Block(String getDescriptionId) {
}
