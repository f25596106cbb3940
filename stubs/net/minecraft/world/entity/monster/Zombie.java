// Stand-in for Minecraft 1.21.1: a zombie; this stand-in has no AI to switch off.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Zombie extends Entity {

    public Zombie(EntityType<Zombie> type, Level level) {
        super(type, level);
    }

    public void setNoAi(boolean noAi) {
    }
}
