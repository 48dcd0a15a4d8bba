/*
 * Checks the building tasks end to end: the cabin run goes through scripted server commands, and
 * the camp run drives level ticks directly so it can pause the brain and move the maid.
 */
package com.example.maidtask;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.maidtask.task.MaidCampTask;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.entity.task.TaskManager;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class BuildTest {
    @Test
    void buildsTheWholeCabinOneBlockATickAfterClearingAboveTheFoundation() {
        // Two stone blocks sit on top of the foundation at 1 1 2 and 3 1 3, so the test can check
        // that obstacles are cleared before placing.
        String out = Server.run("", """
                fill -8 -1 -8 8 0 8 minecraft:stone
                setblock 1 1 2 minecraft:stone
                setblock 3 1 3 minecraft:stone
                summon maid 1 1 1
                task maidtask:cabin
                tick 10
                tick 110
                """);
        // Everything printed before the first line that contains tick 120; substring throws if
        // that text never appears.
        String first = out.substring(0, out.indexOf("tick 120"));
        long floor = Server.count(first, "stone -> minecraft:oak_planks");
        // The floor is placed one block per tick, so the early part must show between 5 and 10
        // planks and no logs yet.
        assertTrue(floor >= 5 && floor <= 10 && !first.contains("oak_log"));
        // Eighty placements of oak blocks over the whole run, which covers planks and logs alike.
        assertEquals(80, Server.count(out, "-> minecraft:oak"));
        assertTrue(first.contains("block 1 1 2 minecraft:stone -> minecraft:air") && out.contains("block 1 1 2 minecraft:air -> minecraft:oak_log"));
        assertTrue(first.contains("block 3 1 3 minecraft:stone -> minecraft:air"));
        // No change ever happens at 3 -1 3, so clearing the stone above does not dig into the
        // foundation.
        assertEquals(0, Server.count(out, "block 3 -1 3"));
        assertTrue(out.contains("bubble Let's build the Cabin!") && out.contains("bubble The Cabin is finished!"));
    }

    @Test
    void campGoesOnAfterAPauseAndIsNotBuiltAgainWithinTwelveBlocks() {
        Server.gameDir("");
        ServerLevel level = new ServerLevel();
        for (int x = -20; x <= 20; x++) {
            for (int z = -20; z <= 20; z++) level.setBlock(new BlockPos(x, 0, z), Blocks.STONE.defaultBlockState(), 3);
        }
        EntityMaid maid = new EntityMaid(level, new BlockPos(0, 1, 0));
        level.entities.add(maid);
        assertEquals(30, buildCamp(level, maid));
        assertEquals(0, buildCamp(level, maid));
        maid.setPos(new BlockPos(0, 1, -12));
        assertEquals(30, buildCamp(level, maid));
    }

    /** Picks the camp task and returns how many positions changed in 60 ticks, paused at tick 15. */
    private static int buildCamp(ServerLevel level, EntityMaid maid) {
        level.changes.clear();
        maid.setTask(TaskManager.findTask(MaidCampTask.UID).orElseThrow());
        for (int i = 0; i < 60; i++) {
            // stopAll at tick 15 interrupts the behaviour; the same count of 30 shows that the
            // build resumes instead of restarting or stopping.
            if (i == 15) maid.getBrain().stopAll(level, maid);
            level.tick();
        }
        // Counts the positions changed in this call, since the list was cleared at the start.
        return level.changes.size();
    }
}
