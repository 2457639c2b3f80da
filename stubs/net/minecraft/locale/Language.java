// Stand-in for Minecraft's Language.
package net.minecraft.locale;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public final class Language {
    private static final Map<String, String> TEXT = new HashMap<>();

    /**
     * Reads only one namespace's English file and throws where it is absent, where Minecraft's
     * client loads the chosen language over English.
     */
    public static void load(String namespace) {
        String path = "assets/" + namespace + "/lang/en_us.json";
        try (InputStream in = Language.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) throw new IllegalStateException("Missing " + path);
            Map<String, String> read = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<Map<String, String>>() {}.getType());
            TEXT.putAll(read);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text for a key, or the key itself where no file names it. */
    public static String getOrDefault(String key) { return TEXT.getOrDefault(key, key); }
}
