package com.valmedex.autodrop;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Starts the stand-in client (stubs/, net.minecraft.client.main.Main) as the README does, in a game folder of
 * its own under target/, so the mod boots from fabric.mod.json in a fresh JVM; plays console lines into it.
 */
final class StandInClient {
    final Path gameDir;

    StandInClient() throws IOException {
        gameDir = Files.createTempDirectory(Files.createDirectories(Path.of("target", "games")), "game");
    }

    /** One start of the client: the lines typed, then the console up to its end. */
    String play(String... lines) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "-Dstandin.gameDir=" + gameDir,
                "net.minecraft.client.main.Main").redirectErrorStream(true).start();
        try (OutputStream in = process.getOutputStream()) {
            in.write((String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
        }
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        process.waitFor();
        return out;
    }

    /** config/zgautodrop.json as saved. */
    JsonObject config() throws IOException {
        return JsonParser.parseString(Files.readString(gameDir.resolve("config/zgautodrop.json"))).getAsJsonObject();
    }

    /** A list of a scheme in the saved config, as JSON text. */
    String rules(String scheme, String list) throws IOException {
        return config().getAsJsonObject("schemes").getAsJsonObject(scheme).getAsJsonArray(list).toString();
    }

    /** Each text stands in the output, in this order. */
    static void assertShows(String out, String... texts) {
        int from = 0;
        for (String text : texts) {
            int at = out.indexOf(text, from);
            assertTrue(at >= 0, "missing, in order: " + text + "\n" + out);
            from = at + text.length();
        }
    }
}
