/*
 * Covers the pickaxe task end to end: a three-ore vein with a torch at her feet, lava safety,
 * missing or weak tools, and a direct check of the progress delta on bedrock.
 */
package com.example.maidtask;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.maidtask.util.MaidUtils;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class MiningTest {
    /**
     * A 13 by 13 stone floor at y 0 with the maid standing on it at the centre.
     */
    private static final String FLOOR = "fill -6 0 -6 6 0 6 minecraft:stone\nsummon maid 0 1 0\n";
    /**
     * The ores at 2 1 0 and 3 1 0 are in a row, and the one at 2 2 0 is on top.
     */
    private static final String VEIN = "setblock 2 1 0 minecraft:iron_ore\nsetblock 3 1 0 minecraft:iron_ore\nsetblock 2 2 0 minecraft:iron_ore\n";

    @Test
    void minesTheVeinAfterLightingHerFeet() {
        String out = Server.run("", FLOOR + VEIN + "give minecraft:iron_pickaxe\ngive minecraft:torch\ntask maidtask:mining\ntick 100");
        assertEquals(3, Server.count(out, "minecraft:iron_ore -> minecraft:air"));
        assertTrue(out.contains("block 0 1 0 minecraft:air -> minecraft:torch"));
        // Four block changes in all: three ores and the torch.
        assertEquals(4, Server.count(out, "block "));
        // One raw iron and one point of durability for each ore.
        assertTrue(out.contains("bag 3 minecraft:raw_iron") && out.contains("damage 3/250"));
    }

    @Test
    void oreTouchingLavaIsLeftUnlessSafetyIsOff() {
        String lava = FLOOR + "setblock 2 1 0 minecraft:iron_ore\nsetblock 2 1 1 minecraft:lava\ngive minecraft:iron_pickaxe\ntask maidtask:mining\ntick 60";
        String safe = Server.run("", lava);
        // With lava beside the ore and safety on, no block changes.
        assertEquals(0, Server.count(safe, "block "));
        assertTrue(safe.contains("bubble There is lava next to the ore"));
        // With safety off, the same ore is mined.
        assertEquals(1, Server.count(Server.run("miningLavaSafety = false\n", lava), "iron_ore -> minecraft:air"));
    }

    @Test
    void noPickaxeOrTooLowATierBreaksNothing() {
        String none = Server.run("", FLOOR + VEIN + "task maidtask:mining\ntick 40");
        assertTrue(none.contains("bubble I need a pickaxe to mine."));
        // A wooden pickaxe counts as a tool, so she does not ask for one, but it cannot harvest
        // iron ore, so she finds no target.
        String wooden = Server.run("", FLOOR + VEIN + "give minecraft:wooden_pickaxe\ntask maidtask:mining\ntick 40");
        assertTrue(wooden.contains("bubble I can't find any ore nearby."));
        assertEquals(0, Server.count(none + wooden, "block "));
    }

    @Test
    void unbreakableBlocksMakeNoProgress() {
        Server.gameDir("");
        ServerLevel level = new ServerLevel();
        EntityMaid maid = new EntityMaid(level, new BlockPos(0, 1, 0));
        maid.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_PICKAXE));
        level.setBlock(new BlockPos(1, 1, 0), Blocks.BEDROCK.defaultBlockState(), 3);
        // A delta of zero means progress never reaches 1, so bedrock is never broken.
        assertEquals(0, MaidUtils.getDestroyProgressDelta(maid, new BlockPos(1, 1, 0)));
    }
}
