/*
 * Checks that config values are applied and that loading into an empty game directory writes a
 * full default config file.
 */
package com.example.maidtask;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.fml.ModLoader;
import org.junit.jupiter.api.Test;

class LoaderTest {
    @Test
    void configFileIsReadAndMissingOptionsWritten() throws Exception {
        // Turning a task's switch off makes the task command report it as disabled.
        assertTrue(Server.run("enableMiningTask = false\n", "summon maid 0 1 0\ntask maidtask:mining").contains("disabled maidtask:mining"));
        Path fresh = Files.createTempDirectory("maidtask");
        ModLoader.load(fresh);
        // The loader writes the file itself when none exists.
        String written = Files.readString(fresh.resolve("config/maidtask-common.toml"));
        assertTrue(written.contains("#Skip ores directly touching lava so the maid does not dig into it"));
        // Ten options default to true, so adding or removing a boolean switch changes this count.
        assertEquals(10, written.lines().filter(l -> l.strip().endsWith("= true")).count());
    }
}
