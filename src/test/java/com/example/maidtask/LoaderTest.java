package com.example.maidtask;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.maidtask.registry.MemoryModuleRegistry;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.entity.task.TaskManager;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.neoforged.fml.ModLoader;
import org.junit.jupiter.api.Test;

class LoaderTest {
    @Test
    void loadingRegistersMemoriesTasksAndBrain() {
        Server.gameDir("");
        for (String id : new String[]{"mining", "excavation", "collect_water", "collect_lava", "camp", "cabin", "torch"}) {
            assertTrue(TaskManager.findTask(ResourceLocation.fromNamespaceAndPath("maidtask", id)).isPresent(), id);
        }
        var brain = new EntityMaid(new ServerLevel(), new BlockPos(0, 1, 0)).getBrain();
        assertTrue(brain.checkMemory(MemoryModuleRegistry.DESTROY_TARGET.get(), MemoryStatus.REGISTERED));
        assertTrue(brain.checkMemory(MemoryModuleRegistry.CURRENT_WORK.get(), MemoryStatus.REGISTERED));
    }

    @Test
    void configFileIsReadAndMissingOptionsWritten() throws Exception {
        assertTrue(Server.run("enableMiningTask = false\n", "summon maid 0 1 0\ntask maidtask:mining").contains("disabled maidtask:mining"));
        Path fresh = Files.createTempDirectory("maidtask");
        ModLoader.load(fresh);
        String written = Files.readString(fresh.resolve("config/maidtask-common.toml"));
        assertTrue(written.contains("#Skip ores directly touching lava so the maid does not dig into it"));
        assertEquals(10, written.lines().filter(l -> l.strip().endsWith("= true")).count());
    }
}
