// Stand-in for Minecraft 1.21.1: the server level; light, sky, day and rain are what the host sets.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public int light = 15;
    public boolean sky = true;
    public boolean day = true;
    public boolean raining;

    public ServerLevel() {
        super(false);
    }

    /**
     * The same light at every pos, unlike the game.
     */
    public int getMaxLocalRawBrightness(BlockPos pos) {
        return light;
    }

    public boolean canSeeSky(BlockPos pos) {
        return sky;
    }

    public boolean isDay() {
        return day;
    }

    public boolean isRaining() {
        return raining;
    }
}
