/*
 * Checks the torch task: it places torches from her stock, asks when she has none, and skips spots
 * that are already lit or have no floor.
 */
package com.example.maidtask;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class TorchTest {
    private static final String FLOOR = "fill -8 0 -8 8 0 8 minecraft:stone\nsummon maid 0 1 0\n";

    @Test
    void lightsDarkSpotsFromHerStock() {
        String out = Server.run("", FLOOR + "give minecraft:torch 3\ntask maidtask:torch\ntick 200");
        // Three torches are placed, one for each torch she held.
        assertEquals(3, Server.count(out, "air -> minecraft:torch"));
        // No bag line appears once all three torches are used.
        assertFalse(out.contains("bag "));
    }

    @Test
    void noTorchesPlacesNothing() {
        String out = Server.run("", FLOOR + "task maidtask:torch\ntick 40");
        // With no torches she complains and places nothing.
        assertTrue(out.contains("bubble I have no torches left."));
        assertEquals(0, Server.count(out, "block "));
    }

    @Test
    void passesOverLitSpotsAndSpotsATorchCannotStandOn() {
        // Along the strip the campfire leaves block light 3 or more; the first dark spot, x = 13, has no floor.
        String strip = "fill 0 0 0 12 0 0 minecraft:stone\nsetblock 0 1 0 minecraft:campfire\nsummon maid 1 1 0\n"
                + "give minecraft:torch\ntask maidtask:torch\ntick 60";
        // Along the 13-block stone strip every spot is lit by the campfire, and the first dark
        // spot at x 13 has no floor, so no torch is placed.
        assertEquals(0, Server.count(Server.run("", strip), "-> minecraft:torch"));
        // With a floor added at 13 0 0, that spot receives the torch.
        assertTrue(Server.run("", "setblock 13 0 0 minecraft:stone\n" + strip).contains("block 13 1 0 minecraft:air -> minecraft:torch"));
    }
}
