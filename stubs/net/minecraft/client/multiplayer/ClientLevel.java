// Stand-in for Minecraft 1.21.1: the client's level, which takes entities that only this client sees.
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }

    public void addEntity(Entity entity) {
        entities.add(entity);
        System.out.println("entity added: " + entity);
    }
}
