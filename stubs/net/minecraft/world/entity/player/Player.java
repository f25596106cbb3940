// Stand-in for Minecraft 1.21.1: a player with a game mode, sleep and data attachments.
package net.minecraft.world.entity.player;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.attachment.IAttachmentHolder;

public class Player extends Entity implements IAttachmentHolder {
    public String gameMode = "survival";
    public boolean sleeping;
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();

    public Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    /**
     * Reads the public string; Minecraft's Player leaves creative and spectator to its server and
     * client subclasses.
     */
    public boolean isCreative() {
        return gameMode.equals("creative");
    }

    public boolean isSpectator() {
        return gameMode.equals("spectator");
    }

    public boolean isSleeping() {
        return sleeping;
    }

    /**
     * Prints to standard output, where Minecraft's base Player does nothing.
     */
    public void displayClientMessage(Component message, boolean actionBar) {
        System.out.println((actionBar ? "action bar: " : "chat: ") + message.getString()
                + (message.getStyle().isItalic() ? " (italic)" : ""));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getData(Supplier<AttachmentType<T>> type) {
        AttachmentType<T> attachment = type.get();
        return (T) attachments.computeIfAbsent(attachment, key -> attachment.defaultValue().get());
    }

    /**
     * Each attachment that has a serializer, written through it; on death only the copyOnDeath ones.
     */
    public Map<AttachmentType<?>, Object> saveAttachments(HolderLookup.Provider provider, boolean death) {
        Map<AttachmentType<?>, Object> saved = new HashMap<>();
        attachments.forEach((type, value) -> {
            if (type.serializer() != null && (type.copyOnDeath() || !death)) {
                // A null from the serializer is still stored here, whereas NeoForge skips a null
                // result.
                saved.put(type, write(type, value, provider));
            }
        });
        return saved;
    }

    public void loadAttachments(Map<AttachmentType<?>, Object> saved, HolderLookup.Provider provider) {
        saved.forEach((type, tag) -> attachments.put(type, type.serializer().read(this, tag, provider)));
    }

    @SuppressWarnings("unchecked")
    private static <T> Object write(AttachmentType<T> type, Object value, HolderLookup.Provider provider) {
        return type.serializer().write((T) value, provider);
    }
}
