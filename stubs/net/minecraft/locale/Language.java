// Stand-in for Minecraft 1.21.1: the lines of the loaded lang files, by translation key.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Language {
    private static final Map<String, String> LINES = new HashMap<>();

    public static void load(InputStream json) {
        JsonParser.parseReader(new InputStreamReader(json, StandardCharsets.UTF_8)).getAsJsonObject()
                .entrySet().forEach(entry -> LINES.put(entry.getKey(), entry.getValue().getAsString()));
    }

    /**
     * Static here; Minecraft calls it on Language.getInstance().
     */
    public static String getOrDefault(String key) {
        return LINES.getOrDefault(key, key);
    }
}
