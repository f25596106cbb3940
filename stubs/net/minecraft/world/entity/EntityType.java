// Stand-in for Minecraft 1.21.1: an entity type with its eye height.
package net.minecraft.world.entity;

import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;

public record EntityType<T extends Entity>(String id, double eyeHeight) {
    public static final EntityType<Zombie> ZOMBIE = new EntityType<>("minecraft:zombie", 1.74);
    public static final EntityType<Player> PLAYER = new EntityType<>("minecraft:player", 1.62);
}
