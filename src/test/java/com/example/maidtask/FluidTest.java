/*
 * Checks both fluid tasks on a stone floor with two sources at 3 0 0 and 4 0 0, covering success,
 * a waterlogged block, a missing bucket and an out-of-reach source.
 */
package com.example.maidtask;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class FluidTest {
    /**
     * The fluid argument is used as a block id, so callers also pass a waterlogged slab or stone
     * to make a pool with no fluid.
     */
    private static String pool(String fluid, String give, String task) {
        return Server.run("", "fill -6 0 -6 6 0 6 minecraft:stone\nsetblock 3 0 0 minecraft:" + fluid + "\nsetblock 4 0 0 minecraft:"
                + fluid + "\nsummon maid 0 1 0\n" + give + "\ntask maidtask:" + task + "\ntick 120");
    }

    @Test
    void collectsEachSourceIntoABucket() {
        for (String fluid : new String[]{"water", "lava"}) {
            String out = pool(fluid, "give minecraft:bucket 2", "collect_" + fluid);
            assertEquals(2, Server.count(out, "minecraft:" + fluid + " -> minecraft:air"));
            // Two separate lines with one filled bucket each, so the buckets are filled one at a
            // time.
            assertEquals(2, Server.count(out, "1 minecraft:" + fluid + "_bucket"));
            // Both empty buckets were used, so no plain bucket line remains.
            assertFalse(out.contains("minecraft:bucket"));
        }
        String slab = pool("oak_slab[waterlogged=true]", "give minecraft:bucket 2", "collect_water");
        // The slabs are drained in place rather than removed.
        assertEquals(2, Server.count(slab, "slab[waterlogged=true] -> minecraft:oak_slab"));
    }

    @Test
    void noBucketOrNoReachableSourceChangesNothing() {
        String noBucket = pool("water", "", "collect_water");
        assertTrue(noBucket.contains("bubble I need an empty bucket."));
        // With stone as the pool there is no fluid close by; the lava at x 20 is too far, and she
        // says so.
        String far = pool("stone", "give minecraft:bucket\nsetblock 20 0 0 minecraft:lava", "collect_lava");
        assertTrue(far.contains("bubble I can't find any lava nearby."));
        // Neither case changes a block.
        assertEquals(0, Server.count(noBucket + far, "block "));
    }
}
