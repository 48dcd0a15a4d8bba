/*
 * Breaks the maid's queued blocks one per run of ticks, working from the head of the
 * DESTROY_TARGET list and shrinking it after each block is broken or skipped. It runs only while
 * CURRENT_WORK is DESTROY. It stops the whole batch when the list is empty, she lacks a usable
 * tool or her bag is full, and then it returns her to IDLE. The cached task, the progress and the
 * walked flag carry over between ticks and are reset per block by next.
 */
package com.example.maidtask.behavior;

import com.example.maidtask.memory.CurrentWork;
import com.example.maidtask.registry.MemoryModuleRegistry;
import com.example.maidtask.task.IMaidBlockDestroyTask;
import com.example.maidtask.util.Conditions;
import com.example.maidtask.util.MaidUtils;
import com.example.maidtask.util.MemoryUtil;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.init.InitEntities;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

/** Breaks the blocks in DESTROY_TARGET in order, then sets the maid back to IDLE so the search runs again. */
public class DestoryBlockBehavior extends Behavior<EntityMaid> {
    /** Squared reach, from her feet to a block's centre. */
    private static final double REACH_SQR = 16;
    /**
     * Walking speed passed into the WalkTarget that MemoryUtil.setTarget builds.
     */
    private final float speed;
    /**
     * Cached by checkExtraStartConditions, which always runs before start and tick, so tick can
     * use it without checking the type again.
     */
    private IMaidBlockDestroyTask task;
    /**
     * Accumulated break progress for the head block; the block breaks once this reaches 1.
     */
    private float progress;
    /**
     * True once a walk toward the head block has been ordered, so she gets only one walk per
     * block.
     */
    private boolean walked;

    public DestoryBlockBehavior(float speed) {
        // Runs only while DESTROY_TARGET holds a value, and for at most 1200 ticks per run; a
        // later start resets progress and walked.
        super(Map.of(MemoryModuleRegistry.DESTROY_TARGET.get(), MemoryStatus.VALUE_PRESENT), 1200);
        this.speed = speed;
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, EntityMaid maid) {
        // This check comes first, so a maid that is still searching never enters the breaking step
        // even if DESTROY_TARGET is set.
        if (!Conditions.isCurrent(maid, CurrentWork.DESTROY)) return false;
        if (maid.getTask() instanceof IMaidBlockDestroyTask t) {
            task = t;
            return true;
        }
        return false;
    }

    @Override
    protected void start(ServerLevel level, EntityMaid maid, long gameTime) {
        // Each run starts fresh, even if the previous run timed out halfway through a block.
        progress = 0;
        walked = false;
    }

    @Override
    protected boolean canStillUse(ServerLevel level, EntityMaid maid, long gameTime) {
        // Stays active until finish sets IDLE or something else changes CURRENT_WORK.
        return Conditions.isCurrent(maid, CurrentWork.DESTROY);
    }

    @Override
    protected void tick(ServerLevel level, EntityMaid maid, long gameTime) {
        // An absent memory counts as an empty list, so the run ends through finish instead of
        // throwing.
        List<BlockPos> targets = maid.getBrain().getMemory(MemoryModuleRegistry.DESTROY_TARGET.get()).orElse(List.of());
        if (targets.isEmpty()) {
            finish(maid);
            return;
        }
        // The tool and bag checks come before any walking, so a maid with no tool or no room gives
        // up the whole list at once, not block by block.
        if (!task.hasUsableToolInInv(maid)) {
            MaidUtils.sayThrottled(maid, task.getNoToolLangKey());
            finish(maid);
            return;
        }
        if (!MaidUtils.hasInventorySpace(maid)) {
            MaidUtils.sayThrottled(maid, "bubble.maidtask.inv_full");
            finish(maid);
            return;
        }
        BlockPos pos = targets.get(0);
        // The block may have changed since the search queued it, so it is checked again here and
        // skipped if it no longer qualifies.
        if (!task.shouldDestroyBlock(maid, pos)) {
            next(maid, targets);
            return;
        }
        // The distance is measured to the block centre, so a block at a horizontal distance of 3
        // and half a block up gives 9 + 0.25 = 9.25, which is within reach.
        if (maid.distanceToSqr(pos.getCenter()) > REACH_SQR) {
            // One walk toward it; a block still out of reach after it is skipped.
            if (!maid.getNavigation().isDone()) return;
            if (walked) {
                next(maid, targets);
            } else {
                MemoryUtil.setTarget(maid, pos, speed);
                walked = true;
            }
            return;
        }
        // If no carried tool suits this block's state, only this block is skipped and the rest of
        // the list is kept.
        if (!MaidUtils.equipBestTool(maid, task.getToolTag(), level.getBlockState(pos))) {
            next(maid, targets);
            return;
        }
        maid.swing(InteractionHand.MAIN_HAND);
        MemoryUtil.setLookAt(maid, pos);
        // Progress comes only from the per-tick delta; a delta of 0.25 breaks the block on the
        // fourth swing, and a delta of 0 never breaks it, so the run can time out.
        progress += MaidUtils.getDestroyProgressDelta(maid, pos);
        if (progress >= 1.0F) {
            MaidUtils.destroyBlock(maid, pos);
            next(maid, targets);
        }
    }

    private void next(EntityMaid maid, List<BlockPos> targets) {
        // Stores a copy of the tail. For a one-block list this stores an empty list, and the next
        // tick then calls finish.
        MemoryUtil.setDestroyTargetMemory(maid, List.copyOf(targets.subList(1, targets.size())));
        progress = 0;
        walked = false;
    }

    private void finish(EntityMaid maid) {
        // Clears the queue, the recorded target and any pending walk, so no leftover path pulls
        // her away after she goes IDLE.
        maid.getBrain().eraseMemory(MemoryModuleRegistry.DESTROY_TARGET.get());
        maid.getBrain().eraseMemory(InitEntities.TARGET_POS.get());
        maid.getBrain().eraseMemory(MemoryModuleType.WALK_TARGET);
        MemoryUtil.setCurrent(maid, CurrentWork.IDLE);
    }
}
