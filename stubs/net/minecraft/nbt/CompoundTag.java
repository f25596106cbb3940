// Stand-in for Minecraft 1.21.1: a named-value tag.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    /**
     * Numbers only here; Minecraft's tag also holds strings, lists and tags.
     */
    private final Map<String, Number> values = new HashMap<>();

    public void putFloat(String key, float value) {
        values.put(key, value);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public float getFloat(String key) {
        return values.getOrDefault(key, 0).floatValue();
    }

    public int getInt(String key) {
        return values.getOrDefault(key, 0).intValue();
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }
}
