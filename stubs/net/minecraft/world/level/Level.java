// Stand-in for Minecraft 1.21.1: a level that keeps its entities and prints what a player would see or hear.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;

public class Level {
    public final Random random = new Random();
    public final List<Entity> entities = new ArrayList<>();
    public long gameTime;
    private final boolean clientSide;

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public long getGameTime() {
        return gameTime;
    }

    /**
     * Prints instead of playing; volume, pitch and distance delay are ignored.
     */
    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source,
                               float volume, float pitch, boolean distanceDelay) {
        System.out.println("sound " + sound + " at " + at(x, y, z));
    }

    /**
     * Takes a resource location, not particle options, and prints; the speeds are ignored.
     */
    public void addParticle(ResourceLocation particle, double x, double y, double z,
                            double xSpeed, double ySpeed, double zSpeed) {
        System.out.println("particle " + particle + " at " + at(x, y, z));
    }

    public static String at(double x, double y, double z) {
        return String.format(Locale.ROOT, "%.1f %.1f %.1f", x, y, z);
    }
}
