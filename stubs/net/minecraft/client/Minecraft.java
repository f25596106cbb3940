// Stand-in for Minecraft 1.21.1: the client, with its player and level.
package net.minecraft.client;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer player;
    public Level level;

    public static Minecraft getInstance() {
        return INSTANCE;
    }
}
