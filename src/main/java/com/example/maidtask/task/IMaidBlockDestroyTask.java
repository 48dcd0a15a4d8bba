/*
 * Shared by the shovel and pickaxe tasks, each of which supplies a tool tag, a block filter and
 * message keys. Every such task gets the same two-step brain, in which DestoryBlockBehavior
 * consumes the queue and calls back into shouldDestroyBlock and hasUsableToolInInv for every block
 * it reaches. Its canHarvest lets an implementation require that a carried tool can harvest the
 * block state.
 */
package com.example.maidtask.task;

import com.example.maidtask.behavior.DestoryBlockBehavior;
import com.example.maidtask.behavior.DestoryBlockMoveBehavior;
import com.example.maidtask.util.MaidUtils;
import com.github.tartaricacid.touhoulittlemaid.api.task.IMaidTask;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.IItemHandler;

/** A task that searches for blocks and breaks them with one kind of tool. */
public interface IMaidBlockDestroyTask extends IMaidTask {
    /** Her brain: the search, then the breaking. */
    @Override
    default List<Pair<Integer, BehaviorControl<? super EntityMaid>>> createBrainTasks(EntityMaid maid) {
        // The search sits at priority 5 and breaking at 6, both at walking speed 0.5; the two take
        // turns through CURRENT_WORK.
        return List.of(Pair.of(5, new DestoryBlockMoveBehavior()), Pair.of(6, new DestoryBlockBehavior(0.5f)));
    }

    /** The kind of tool that breaks this task's blocks. */
    TagKey<Item> getToolTag();

    /**
     * Key of the bubble shown when no usable tool is carried; DestoryBlockBehavior shows it
     * through sayThrottled.
     */
    String getNoToolLangKey();

    /**
     * Key of the bubble shown when nothing qualifies for breaking.
     */
    String getNoTargetLangKey();

    /** Whether the block at pos is one this task breaks now. */
    boolean shouldDestroyBlock(EntityMaid maid, BlockPos pos);

    default boolean hasUsableToolInInv(EntityMaid maid) {
        // The check uses only the tag; whether the tool fits a given block is left to canHarvest
        // and equipBestTool.
        return MaidUtils.hasUsableTool(maid, getToolTag());
    }

    /** Whether a usable tool in her hand or bag can harvest the state. */
    default boolean canHarvest(EntityMaid maid, BlockState state) {
        // The held item is checked first; the bag slots are scanned only if it fails, and the scan
        // stops at the first acceptable stack.
        IItemHandler inv = maid.getAvailableInv(false);
        return MaidUtils.isAcceptable(maid.getMainHandItem(), getToolTag(), state)
                || IntStream.range(0, inv.getSlots()).anyMatch(i -> MaidUtils.isAcceptable(inv.getStackInSlot(i), getToolTag(), state));
    }
}
