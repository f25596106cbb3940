// Stand-in for Minecraft 1.21.1: the registry lookup handed to serializers.
package net.minecraft.core;

public interface HolderLookup {

    interface Provider {
    }
}
