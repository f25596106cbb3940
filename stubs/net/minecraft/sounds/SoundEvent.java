// Stand-in for Minecraft 1.21.1: a sound event, with the file its namespace's sounds.json names for it.
package net.minecraft.sounds;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.resources.ResourceLocation;

public record SoundEvent(ResourceLocation location) {

    public static SoundEvent createVariableRangeEvent(ResourceLocation location) {
        return new SoundEvent(location);
    }

    /**
     * What a player hears: the id and the file that sounds.json names, or why there is none;
     * minecraft: sounds are the game's own and shown as they are.
     */
    @Override
    public String toString() {
        if (location.namespace().equals("minecraft")) return location.toString();
        ClassLoader loader = SoundEvent.class.getClassLoader();
        InputStream json = loader.getResourceAsStream("assets/" + location.namespace() + "/sounds.json");
        if (json == null) return location + " (no sounds.json)";
        JsonObject sounds = JsonParser.parseReader(new InputStreamReader(json, StandardCharsets.UTF_8)).getAsJsonObject();
        if (!sounds.has(location.path())) return location + " (not in sounds.json)";
        JsonElement sound = sounds.getAsJsonObject(location.path()).getAsJsonArray("sounds").get(0);
        String name = sound.isJsonObject() ? sound.getAsJsonObject().get("name").getAsString() : sound.getAsString();
        String[] id = name.split(":", 2);
        String file = "assets/" + id[0] + "/sounds/" + id[1] + ".ogg";
        return location + (loader.getResource(file) == null ? " (missing file " : " (") + file + ")";
    }
}
