/*
 * Holds the mod's settings as static fields and stores them as pretty-printed JSON in the Fabric
 * config directory. Rules are grouped into named schemes, each with a drop list and a keep list,
 * and activeScheme picks the one that the rest of the mod edits through currentScheme. load and
 * save copy through the private Data shape, which is the on-disk layout.
 */
package com.valmedex.autodrop;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

public class ZgAutoDropConfig {

    public static class Scheme {
        public List<String> dropRules = new ArrayList<>();
        public List<String> keepRules = new ArrayList<>();
    }

    public static boolean autoDropEnabled = false;
    public static boolean dropWholeStack = true;
    public static boolean useRegex = false;

    public static Map<String, Scheme> schemes = new LinkedHashMap<>();
    public static String activeScheme = "default";

    public static Scheme currentScheme() {
        // computeIfAbsent inserts an empty scheme when the active name is missing, so callers get
        // the live Scheme stored in the map, and their edits are written by the next save.
        return schemes.computeIfAbsent(activeScheme, k -> new Scheme());
    }

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("zgautodrop.json");

    public static void load() {
        // Starts from a single empty default scheme, so a missing or unreadable file still leaves
        // a usable state.
        schemes.clear();
        schemes.put("default", new Scheme());
        if (!Files.exists(CONFIG_PATH)) return;
        try {
            String json = Files.readString(CONFIG_PATH);
            // fromJson returns null for empty input, hence the check below; fields absent from the
            // JSON keep Data's initial values.
            Data data = GSON.fromJson(json, Data.class);
            if (data != null) {
                dropWholeStack = data.dropWholeStack;
                useRegex = data.useRegex;
                // A non-empty map from the file replaces the whole map, which drops the seeded
                // default scheme if the file does not contain one.
                if (data.schemes != null && !data.schemes.isEmpty()) schemes = data.schemes;
                if (data.activeScheme != null) activeScheme = data.activeScheme;
            }
        } catch (IOException | JsonParseException e) {
            // On failure, the schemes stay as just reset and the flags keep their previous values.
            e.printStackTrace();
        }
    }

    public static void save() {
        try {
            Data data = new Data();
            data.dropWholeStack = dropWholeStack;
            data.useRegex = useRegex;
            data.schemes = schemes;
            data.activeScheme = activeScheme;
            // Rewrites the whole file on every call; autoDropEnabled is not included.
            Files.writeString(CONFIG_PATH, GSON.toJson(data));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The field names are the JSON keys, so renaming one means older files lose that value on
     * load.
     */
    private static class Data {
        boolean dropWholeStack = true;
        boolean useRegex = false;
        Map<String, Scheme> schemes = new LinkedHashMap<>();
        String activeScheme = "default";
    }
}
