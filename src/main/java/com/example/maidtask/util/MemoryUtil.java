/*
 * Wraps the brain memory writes the behaviours use, so the memory types and the WalkTarget
 * settings are written in one place.
 */
package com.example.maidtask.util;

import com.example.maidtask.memory.CurrentWork;
import com.example.maidtask.registry.MemoryModuleRegistry;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.init.InitEntities;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.behavior.BlockPosTracker;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.WalkTarget;

public class MemoryUtil {
    /** Walks to within one block of pos, and records it as TARGET_POS. */
    public static void setTarget(EntityMaid maid, BlockPos pos, float speed) {
        // The third argument is the close-enough distance of 1, so the walk ends within one block
        // of pos instead of standing on it.
        maid.getBrain().setMemory(MemoryModuleType.WALK_TARGET, new WalkTarget(pos, speed, 1));
        // Also records pos as TARGET_POS; DestoryBlockBehavior.finish erases both memories
        // together.
        maid.getBrain().setMemory(InitEntities.TARGET_POS.get(), new BlockPosTracker(pos));
    }

    public static void setLookAt(EntityMaid maid, BlockPos pos) {
        // This only sets the look target; it does not move her.
        maid.getBrain().setMemory(MemoryModuleType.LOOK_TARGET, new BlockPosTracker(pos));
    }

    public static void setDestroyTargetMemory(EntityMaid maid, List<BlockPos> blocks) {
        // The list is stored as given, so callers pass an immutable copy; DestoryBlockBehavior
        // uses List.copyOf.
        maid.getBrain().setMemory(MemoryModuleRegistry.DESTROY_TARGET.get(), blocks);
    }

    public static void setCurrent(EntityMaid maid, CurrentWork work) {
        // Setting DESTROY starts the breaking behaviour, and setting IDLE stops it through
        // canStillUse.
        maid.getBrain().setMemory(MemoryModuleRegistry.CURRENT_WORK.get(), work);
    }
}
