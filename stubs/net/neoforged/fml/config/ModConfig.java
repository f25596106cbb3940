// Stand-in for NeoForge 21.1: a registered config and its file name.
package net.neoforged.fml.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public record ModConfig(Type type, ModConfigSpec spec, String fileName) {

    public enum Type {
        COMMON
    }
}
