// Stand-in for NeoForge 21.1: a data attachment's default, serializer and death rule.
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;

import org.jetbrains.annotations.Nullable;

public record AttachmentType<T>(Supplier<T> defaultValue, @Nullable IAttachmentSerializer<Object, T> serializer,
                                boolean copyOnDeath) {

    public static <T> Builder<T> builder(Supplier<T> defaultValue) {
        return new Builder<>(defaultValue);
    }

    public static class Builder<T> {
        private final Supplier<T> defaultValue;
        private IAttachmentSerializer<Object, T> serializer;
        private boolean copyOnDeath;

        private Builder(Supplier<T> defaultValue) {
            this.defaultValue = defaultValue;
        }

        @SuppressWarnings("unchecked")
        public <S> Builder<T> serialize(IAttachmentSerializer<S, T> serializer) {
            this.serializer = (IAttachmentSerializer<Object, T>) serializer;
            return this;
        }

        /**
         * Sets the flag even without a serializer, where NeoForge throws; Player.saveAttachments
         * then skips such a type.
         */
        public Builder<T> copyOnDeath() {
            copyOnDeath = true;
            return this;
        }

        public AttachmentType<T> build() {
            return new AttachmentType<>(defaultValue, serializer, copyOnDeath);
        }
    }
}
