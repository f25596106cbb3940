// Stand-in for NeoForge 21.1: registry keys.
package net.neoforged.neoforge.registries;

import net.minecraft.resources.ResourceLocation;

public class NeoForgeRegistries {

    public static class Keys {
        /**
         * A ResourceLocation here; in NeoForge this key is a ResourceKey.
         */
        public static final ResourceLocation ATTACHMENT_TYPES =
                ResourceLocation.fromNamespaceAndPath("neoforge", "attachment_types");
    }
}
