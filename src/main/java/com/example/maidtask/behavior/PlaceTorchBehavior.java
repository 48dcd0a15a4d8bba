/*
 * Picks the nearest reachable dark, empty spot around the maid's restriction center, walks there
 * and places one torch from her inventory. start runs the search and sets the walk and TARGET_POS
 * memories, tick waits until she is close, rechecks the spot and places, and stop clears both
 * memories. The done flag ends a run early, and cooldown, counted down in
 * checkExtraStartConditions, spaces out attempts after a placement, a failed search or a missing
 * torch.
 */
package com.example.maidtask.behavior;

import com.example.maidtask.util.MaidUtils;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.MaidPathFindingBFS;
import com.github.tartaricacid.touhoulittlemaid.init.InitEntities;

import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.behavior.BehaviorUtils;
import net.minecraft.world.entity.ai.behavior.BlockPosTracker;
import net.minecraft.world.entity.ai.behavior.PositionTracker;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/** 选址：找最近的可达暗处，走过去放一支火把；没有火把则放弃本次 */
public class PlaceTorchBehavior extends Behavior<EntityMaid> {
    private final float speed;
    /**
     * This counts down only on ticks when both required memories are absent, because the vanilla
     * Behavior checks memories before checkExtraStartConditions.
     */
    private int cooldown;
    /**
     * Counts tick calls; canStillUse ends the run at 140, under the 160-tick duration given to
     * super.
     */
    private int walkTicks;
    private boolean done;

    public PlaceTorchBehavior(float speed) {
        super(Map.of(MemoryModuleType.WALK_TARGET, MemoryStatus.VALUE_ABSENT, InitEntities.TARGET_POS.get(), MemoryStatus.VALUE_ABSENT), 160);
        this.speed = speed;
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, EntityMaid maid) {
        if (cooldown > 0) {
            cooldown--;
            return false;
        }
        return true;
    }

    @Override
    protected void start(ServerLevel level, EntityMaid maid, long gameTime) {
        // Both are reset on each run because the same instance is reused.
        done = false;
        walkTicks = 0;
        // With no torch, done makes canStillUse false, so the run ends without walking.
        if (!MaidUtils.hasItemInInv(maid, Items.TORCH)) {
            cooldown = 50;
            done = true;
            MaidUtils.sayThrottled(maid, "bubble.maidtask.no_torch");
            return;
        }
        BlockPos center = MaidUtils.getMaidRestrictCenter(maid);
        int range = MaidUtils.getSearchRange(maid, 12);
        MaidPathFindingBFS path = new MaidPathFindingBFS(maid.getNavigation().getNodeEvaluator(), level, maid, range + 2, 5);
        BlockPos best = null;
        double bestDist = Double.MAX_VALUE;
        BlockPos.MutableBlockPos mpos = new BlockPos.MutableBlockPos();
        // Coarse grid of seven layers and every second column in x and z; a range of 12 tests 7 *
        // 13 * 13 = 1183 cells.
        for (int y = -3; y <= 3; ++y) {
            for (int x = -range; x <= range; x += 2) {
                for (int z = -range; z <= range; z += 2) {
                    mpos.setWithOffset(center, x, y, z);
                    // Cheap block checks run before the reachability test.
                    if (level.getBrightness(LightLayer.BLOCK, mpos) > 2) continue;
                    if (!level.getBlockState(mpos).isAir()) continue;
                    if (!level.getFluidState(mpos).isEmpty()) continue;
                    if (!Blocks.TORCH.defaultBlockState().canSurvive(level, mpos)) continue;
                    if (!path.canPathReach(mpos)) continue;
                    // Distance is taken from the maid, not the search center, and ties keep the
                    // first spot found.
                    double d = mpos.distSqr(maid.blockPosition());
                    if (d < bestDist) {
                        bestDist = d;
                        best = mpos.immutable();
                    }
                }
            }
        }
        path.finish();
        if (best != null) {
            // TARGET_POS gives tick the spot and keeps this behavior from restarting until stop
            // erases it.
            BehaviorUtils.setWalkAndLookTargetMemories(maid, best, speed, 2);
            maid.getBrain().setMemory(InitEntities.TARGET_POS.get(), new BlockPosTracker(best));
        } else {
            cooldown = 30;
            done = true;
        }
    }

    @Override
    protected boolean canStillUse(ServerLevel level, EntityMaid maid, long gameTime) {
        return !done && walkTicks < 140;
    }

    @Override
    protected void tick(ServerLevel level, EntityMaid maid, long gameTime) {
        walkTicks++;
        Optional<PositionTracker> opt = maid.getBrain().getMemory(InitEntities.TARGET_POS.get());
        if (opt.isEmpty()) {
            done = true;
            return;
        }
        BlockPos pos = opt.get().currentBlockPosition();
        // 12 is a squared distance, about 3.5 blocks.
        if (maid.distanceToSqr(pos.getCenter()) > 12) return; // 还在走，下一 tick 接着走
        maid.getNavigation().stop();
        // The spot is rechecked because the world may change during the walk; consumeOneItem comes
        // last, so a torch is used only when the other checks pass.
        if (level.getBlockState(pos).isAir()
                && level.getBrightness(LightLayer.BLOCK, pos) <= 2
                && Blocks.TORCH.defaultBlockState().canSurvive(level, pos)
                && MaidUtils.consumeOneItem(maid, Items.TORCH)
        ) {
            level.setBlock(pos, Blocks.TORCH.defaultBlockState(), Block.UPDATE_ALL);
            maid.swing(InteractionHand.MAIN_HAND);
            level.playSound(null, pos, SoundEvents.WOOD_PLACE, SoundSource.BLOCKS, 1.0f, 1.0f);
        }
        // Done and the cooldown are set whether or not a torch went down, so a blocked spot is not
        // retried at once.
        cooldown = 15;
        done = true;
    }

    @Override
    protected void stop(ServerLevel level, EntityMaid maid, long gameTime) {
        // Clearing both memories restores the absent state that the start requirements of this
        // behavior and DestoryBlockMoveBehavior need.
        maid.getBrain().eraseMemory(InitEntities.TARGET_POS.get());
        maid.getBrain().eraseMemory(MemoryModuleType.WALK_TARGET);
    }
}
