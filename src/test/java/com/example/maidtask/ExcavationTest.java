/*
 * Runs the shovel task on a dirt field that has a three-block mound and a farmland tile, with the
 * config option on and off.
 */
package com.example.maidtask;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ExcavationTest {
    /**
     * Dirt sits at her feet level 0, the mound at 2 1 0, 2 1 1 and 2 2 0, and farmland at -2 1 0.
     */
    private static final String GROUND = """
            fill -6 -1 -6 6 -1 6 minecraft:stone
            fill -6 0 -6 6 0 6 minecraft:dirt
            setblock 2 1 0 minecraft:dirt
            setblock 2 1 1 minecraft:gravel
            setblock 2 2 0 minecraft:sand
            setblock -2 1 0 minecraft:farmland
            summon maid 0 1 0
            give minecraft:iron_shovel
            task maidtask:excavation
            tick 100
            """;

    @Test
    void levelsTheMoundAndKeepsTheFloorAndFarmland() {
        String out = Server.run("", GROUND);
        // Exactly the three mound blocks are removed; the floor and the farmland stay, since the
        // option defaults to level-only.
        assertEquals(3, Server.count(out, "-> minecraft:air"));
        assertEquals(3, Server.count(out, "block "));
        // Dug gravel ends up in her bag as one item.
        assertTrue(out.contains("bag 1 minecraft:gravel"));
        assertTrue(out.contains("bubble There is nothing to dig here."));
    }

    @Test
    void digsBelowHerFeetWhenNotLevelOnly() {
        // With the option off, both the floor under her and the farmland become targets.
        String out = Server.run("excavationLevelOnly = false\n", GROUND);
        assertTrue(out.contains("block 0 0 0 minecraft:dirt -> minecraft:air"));
        assertTrue(out.contains("block -2 1 0 minecraft:farmland -> minecraft:air"));
    }
}
