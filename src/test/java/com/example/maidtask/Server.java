/*
 * Gives the tests a fresh game directory for each run and a way to drive the server with command
 * lines and read its printed output.
 */
package com.example.maidtask;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.Main;
import net.neoforged.fml.ModLoader;

/** Runs commands through the stand-in server as the start does, with the config lines given. */
final class Server {
    /**
     * Each call makes a new temporary directory, writes the given lines under a general section
     * and loads the mod from it, so no state leaks between tests.
     */
    static Path gameDir(String config) {
        try {
            Path dir = Files.createTempDirectory("maidtask");
            Files.createDirectories(dir.resolve("config"));
            Files.writeString(dir.resolve("config/maidtask-common.toml"), "[general]\n" + config);
            ModLoader.load(dir);
            return dir;
        } catch (Exception e) {
            // Wraps the checked exceptions so that callers and lambdas need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    static String run(String config, String commands) {
        gameDir(config);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The stream flushes automatically, so all output is already in bytes when run returns.
        Main server = new Main(new PrintStream(bytes, true));
        commands.lines().forEach(server::execute);
        return bytes.toString();
    }

    static long count(String out, String part) {
        // Counts matching lines, not occurrences, so a part that appears twice on one line counts
        // once.
        return out.lines().filter(l -> l.contains(part)).count();
    }
}
