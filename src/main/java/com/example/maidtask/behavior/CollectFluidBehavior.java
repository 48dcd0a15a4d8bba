/*
 * Each run looks for the nearest reachable source block of one fluid around the maid's restriction
 * centre. She walks to it and, once within about 3.2 blocks, trades one empty bucket for a copy of
 * the result bucket. start either sets WALK_TARGET and TARGET_POS, or marks the run finished with
 * a cooldown and a throttled bubble. tick ends the run after one collection attempt, or when
 * TARGET_POS is gone, and canStillUse also caps a run at 180 ticks. stop erases both memories so
 * the start conditions can hold again.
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
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.behavior.BehaviorUtils;
import net.minecraft.world.entity.ai.behavior.BlockPosTracker;
import net.minecraft.world.entity.ai.behavior.PositionTracker;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

/**
 * Fluid collection behavior: finds still water or lava source blocks,
 * walks to them, removes them and gives the maid a filled bucket.
 */
public class CollectFluidBehavior extends Behavior<EntityMaid> {
    private final Fluid targetFluid;
    /**
     * Used as a template: tick hands out a copy, so this stack itself is never given to the maid.
     */
    private final ItemStack resultBucket;
    /**
     * Chat bubble key shown when the scan finds no reachable source.
     */
    private final String noFluidLangKey;
    private final float speed;

    /**
     * checkExtraStartConditions lowers this by one per check, skipping that many start attempts.
     */
    private int cooldown;
    /**
     * Counts ticks since start. canStillUse ends the run at 180.
     */
    private int walkTicks;
    /**
     * Set by start on an early exit, or by tick after its attempt. Either way it ends the run at
     * the next canStillUse check.
     */
    private boolean finished;

    public CollectFluidBehavior(Fluid targetFluid, ItemStack resultBucket,
                                String noFluidLangKey, float speed) {
        // Besides requiring both memories to be absent, the run is limited to 200 ticks.
        super(Map.of(
                MemoryModuleType.WALK_TARGET, MemoryStatus.VALUE_ABSENT,
                InitEntities.TARGET_POS.get(), MemoryStatus.VALUE_ABSENT
        ), 200);
        this.targetFluid = targetFluid;
        this.resultBucket = resultBucket;
        this.noFluidLangKey = noFluidLangKey;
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
        // Cleared on every start, because the instance is reused across runs.
        finished = false;
        walkTicks = 0;

        if (!MaidUtils.hasItemInInv(maid, Items.BUCKET)) {
            this.cooldown = 40;
            this.finished = true;
            MaidUtils.sayThrottled(maid, "bubble.maidtask.no_bucket");
            return;
        }

        // Gives up only when the inventory has no space and the main-hand stack holds at most one
        // item.
        if (!MaidUtils.hasInventorySpace(maid) && maid.getMainHandItem().getCount() <= 1) {
            this.cooldown = 60;
            this.finished = true;
            MaidUtils.sayThrottled(maid, "bubble.maidtask.inv_full");
            return;
        }

        BlockPos center = MaidUtils.getMaidRestrictCenter(maid);
        int range = MaidUtils.getSearchRange(maid, 12);

        // One pathfinding search serves the whole scan. It is released by finish after the loop.
        MaidPathFindingBFS path = new MaidPathFindingBFS(maid.getNavigation().getNodeEvaluator(),
                level, maid, range + 2, 6);
        BlockPos best = null;
        double bestDist = Double.MAX_VALUE;
        BlockPos.MutableBlockPos mpos = new BlockPos.MutableBlockPos();

        // Scans ±range horizontally and ±5 vertically. With a range of 12 that is 25 × 25 × 11 =
        // 6875 positions. The closest by squared distance wins, and ties keep the first found,
        // starting from the lowest layer.
        for (int y = -5; y <= 5; y++) {
            for (int x = -range; x <= range; x++) {
                for (int z = -range; z <= range; z++) {
                    mpos.setWithOffset(center, x, y, z);
                    if (level.getFluidState(mpos).is(this.targetFluid)
                            && level.getFluidState(mpos).isSource()
                            && path.canPathReach(mpos)) {
                        double d = mpos.distSqr(center);
                        if (d < bestDist) {
                            bestDist = d;
                            best = mpos.immutable();
                        }
                    }
                }
            }
        }
        path.finish();

        if (best != null) {
            // Navigation may stop within 2 blocks of the source.
            BehaviorUtils.setWalkAndLookTargetMemories(maid, best, this.speed, 2);
            maid.getBrain().setMemory(InitEntities.TARGET_POS.get(), new BlockPosTracker(best));
        } else {
            this.cooldown = 40;
            this.finished = true;
            MaidUtils.sayThrottled(maid, this.noFluidLangKey);
        }
    }

    @Override
    protected boolean canStillUse(ServerLevel level, EntityMaid maid, long gameTime) {
        return !this.finished && this.walkTicks < 180;
    }

    @Override
    protected void tick(ServerLevel level, EntityMaid maid, long gameTime) {
        this.walkTicks++;
        Optional<PositionTracker> targetOpt = maid.getBrain().getMemory(InitEntities.TARGET_POS.get());
        if (targetOpt.isEmpty()) {
            this.finished = true;
            return;
        }

        BlockPos target = targetOpt.get().currentBlockPosition();
        // A squared distance of 10.5 is about 3.2 blocks from the block centre. Farther away, the
        // tick just waits while the maid walks.
        if (maid.distanceToSqr(target.getCenter()) > 10.5) return;

        maid.getNavigation().stop();
        // The source is checked again because it may have changed while she walked. A bucket is
        // consumed only if it is still a source block.
        if (level.getFluidState(target).is(this.targetFluid)
                && level.getFluidState(target).isSource()
                && MaidUtils.consumeOneItem(maid, Items.BUCKET)) {
            BlockState state = level.getBlockState(target);
            // A waterlogged block keeps its block and only loses the water. Anything else becomes
            // air.
            level.setBlock(target, state.hasProperty(BlockStateProperties.WATERLOGGED)
                    ? state.setValue(BlockStateProperties.WATERLOGGED, false) : Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
            MaidUtils.giveBackSafe(maid, this.resultBucket.copy());
            maid.swing(InteractionHand.MAIN_HAND);
            maid.playSound(this.targetFluid == Fluids.WATER ? SoundEvents.BUCKET_FILL : SoundEvents.BUCKET_FILL_LAVA, 1.0F, 1.0F);
        }

        // Whether or not anything was collected, the run ends here with a cooldown of 20 checks.
        this.cooldown = 20;
        this.finished = true;
    }

    @Override
    protected void stop(ServerLevel level, EntityMaid maid, long gameTime) {
        // Clearing both memories lets this behavior, and others that need them absent, start
        // again.
        maid.getBrain().eraseMemory(InitEntities.TARGET_POS.get());
        maid.getBrain().eraseMemory(MemoryModuleType.WALK_TARGET);
    }
}
