// Stand-in for Fabric Loader, not the real API.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private FabricLoader() {}

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** config/ in the game folder: the system property standin.gameDir, else run/ in the working folder. Made when missing. */
    public Path getConfigDir() {
        Path dir = Path.of(System.getProperty("standin.gameDir", "run"), "config");
        try {
            return Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Creates the classes that every fabric.mod.json on the classpath names under that entrypoint. */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        try {
            for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                    JsonObject points = mod.getAsJsonObject("entrypoints");
                    if (points == null || !points.has(key)) continue;
                    for (JsonElement name : points.getAsJsonArray(key)) {
                        // Only plain class-name strings are read here, built with a no-argument
                        // constructor; real Fabric Loader also takes entries given as objects with
                        // a value and adapter, and Class::field or Class::method references.
                        entrypoints.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
                    }
                }
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("cannot load the " + key + " entrypoints", e);
        }
        return entrypoints;
    }
}
