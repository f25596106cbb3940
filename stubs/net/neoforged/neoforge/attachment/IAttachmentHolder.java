// Stand-in for NeoForge 21.1: something that carries data attachments.
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;

public interface IAttachmentHolder {

    /**
     * Made from the type's default on first use.
     */
    <T> T getData(Supplier<AttachmentType<T>> type);
}
