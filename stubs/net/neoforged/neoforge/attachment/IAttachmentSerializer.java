// Stand-in for NeoForge 21.1: writes an attachment to a tag and reads it back.
package net.neoforged.neoforge.attachment;

import net.minecraft.core.HolderLookup;

import org.jetbrains.annotations.Nullable;

public interface IAttachmentSerializer<S, T> {

    T read(IAttachmentHolder holder, S tag, HolderLookup.Provider provider);

    @Nullable
    S write(T attachment, HolderLookup.Provider provider);
}
