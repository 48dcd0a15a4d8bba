/*
 * Finds a block that the maid's current destroy task wants broken and hands it to the destroy
 * stage. When the maid is idle and holds an IMaidBlockDestroyTask, start may first light the spot
 * under a mining maid. It then scans outward from the restriction center for the nearest reachable
 * block that passes the task's filter and, for mining, the exposure and lava checks. That block
 * and a connected patch from scanAround become the target and destroy-target memories, and the
 * work state becomes DESTROY. Each failure sets a cooldown that checkExtraStartConditions counts
 * down.
 */
package com.example.maidtask.behavior;

import com.example.maidtask.Config;
import com.example.maidtask.memory.CurrentWork;
import com.example.maidtask.task.IMaidBlockDestroyTask;
import com.example.maidtask.task.MaidMiningTask;
import com.example.maidtask.util.Conditions;
import com.example.maidtask.util.MaidUtils;
import com.example.maidtask.util.MemoryUtil;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.MaidPathFindingBFS;
import com.github.tartaricacid.touhoulittlemaid.init.InitEntities;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.level.LightLayer;

/** 空闲时搜索可破坏的方块，记下目标与周围一片方块并切换到 DESTROY 状态；挖矿时脚下方块光照 ≤3 会先尝试放火把 */
public class DestoryBlockMoveBehavior extends Behavior<EntityMaid> {
    private final float speed;
    private final int defaultRange;
    /**
     * Cached by checkExtraStartConditions, then read by start, searchForDestination and
     * scanAround, so they rely on that check having run first.
     */
    private IMaidBlockDestroyTask task;
    /**
     * The vanilla Behavior checks the required memories before checkExtraStartConditions, so this
     * only counts down on ticks when both memories are absent.
     */
    private int cooldown;

    public DestoryBlockMoveBehavior() {
        this(0.5f, 10);
    }

    public DestoryBlockMoveBehavior(float speed, int defaultRange) {
        super(Map.of(MemoryModuleType.WALK_TARGET, MemoryStatus.VALUE_ABSENT, InitEntities.TARGET_POS.get(), MemoryStatus.VALUE_ABSENT));
        this.speed = speed;
        this.defaultRange = defaultRange;
        this.cooldown = 0;
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, EntityMaid maid) {
        if (cooldown > 0) {
            cooldown--;
            return false;
        }
        if (!Conditions.isCurrent(maid, CurrentWork.IDLE)) return false;
        if (maid.getTask() instanceof IMaidBlockDestroyTask t) {
            task = t;
            return true;
        }
        return false;
    }

    @Override
    protected void start(ServerLevel level, EntityMaid maid, long gameTime) {
        // Only block light counts, so daylight does not stop the torch; level 3 or darker at the
        // feet triggers it.
        if (task instanceof MaidMiningTask && Config.COMMON.miningPlaceTorches.get()
                && level.getBrightness(LightLayer.BLOCK, maid.blockPosition()) <= 3) {
            MaidUtils.tryPlaceTorchAtFeet(level, maid);
        }
        searchForDestination(level, maid);
    }

    private void searchForDestination(ServerLevel level, EntityMaid maid) {
        // The tool check comes before the space check, and each failure returns with its own
        // cooldown (40 or 60) and a throttled bubble, without scanning.
        if (!task.hasUsableToolInInv(maid)) {
            cooldown = 40;
            MaidUtils.sayThrottled(maid, task.getNoToolLangKey());
            return;
        }
        if (!MaidUtils.hasInventorySpace(maid)) {
            cooldown = 60;
            MaidUtils.sayThrottled(maid, "bubble.maidtask.inv_full");
            return;
        }
        BlockPos center = MaidUtils.getMaidRestrictCenter(maid);
        int range = MaidUtils.getSearchRange(maid, defaultRange);
        MaidPathFindingBFS pathFinding = new MaidPathFindingBFS(maid.getNavigation().getNodeEvaluator(),
                level, maid, range + 2, 7);
        boolean skippedLava = false;
        int matched = 0, hidden = 0; // 调试：区分"差点找到"和"本来就没有"
        BlockPos.MutableBlockPos mpos = new BlockPos.MutableBlockPos();
        // 由近及远的螺旋扫描：第一个既可达又通过筛选的方块胜出
        for (int y = 0; y <= 5; y = y > 0 ? -y : 1 - y) {
            for (int i = 0; i < range; ++i) {
                // In ring i, x alternates 0, 1, -1 up to i, -i; on an edge x (±i) z sweeps the
                // whole row, otherwise z takes only i and -i. For i = 1 that gives (0,±1), (1,0),
                // (1,±1), (-1,0), (-1,±1): eight cells, each once.
                for (int x = 0; x <= i; x = x > 0 ? -x : 1 - x) {
                    for (int z = x < i && x > -i ? i : 0; z <= i; z = z > 0 ? -z : 1 - z) {
                        mpos.setWithOffset(center, x, y - 1, z);
                        if (!pathFinding.canPathReach(mpos) || !task.shouldDestroyBlock(maid, mpos)) continue;
                        matched++;
                        if (task instanceof MaidMiningTask) {
                            // Mining targets must be exposed and, with lava safety on, not next to
                            // lava; a lava skip changes the final bubble to the danger message.
                            if (!MaidUtils.isExposed(level, mpos)) {
                                hidden++;
                                continue;
                            }
                            if (Config.COMMON.miningLavaSafety.get() && MaidUtils.isAdjacentToLava(level, mpos)) {
                                skippedLava = true;
                                continue;
                            }
                        }
                        // mpos is reused by every iteration, so an immutable copy is stored.
                        BlockPos targetBlock = mpos.immutable();
                        List<BlockPos> blocks = new ArrayList<>();
                        scanAround(level, maid, targetBlock, blocks);
                        if (blocks.isEmpty()) continue;
                        MemoryUtil.setTarget(maid, targetBlock, speed);
                        MemoryUtil.setDestroyTargetMemory(maid, blocks);
                        MemoryUtil.setCurrent(maid, CurrentWork.DESTROY);
                        // The pathfinder is released on this early return as well as after the
                        // loop.
                        pathFinding.finish();
                        MaidUtils.debugLog(maid, "found " + blocks.size() + " blocks at " + targetBlock.toShortString());
                        return;
                    }
                }
            }
        }
        pathFinding.finish();
        // Nothing passed, so there is a 40-tick cooldown, and any lava skip during the scan wins
        // over the generic no-target message.
        cooldown = 40;
        MaidUtils.debugLog(maid, "nothing found: matched=" + matched + " hidden=" + hidden + " lava=" + skippedLava);
        if (skippedLava) {
            MaidUtils.sayThrottled(maid, "bubble.maidtask.lava_danger");
        } else {
            MaidUtils.sayThrottled(maid, task.getNoTargetLangKey());
        }
    }

    /** 在目标方块周围 BFS 扫出可破坏的方块，优先挖连在一起的一片（上限 24 块，半径 5） */
    private void scanAround(ServerLevel level, EntityMaid maid, BlockPos center, List<BlockPos> result) {
        // The result list starts with the center, which the caller already filtered and which is
        // not rechecked here.
        Set<BlockPos> visited = new HashSet<>();
        Queue<BlockPos> queue = new LinkedList<>();
        queue.add(center);
        visited.add(center);
        result.add(center);
        boolean lavaGuard = task instanceof MaidMiningTask && Config.COMMON.miningLavaSafety.get();
        // The 24 limit is checked before each expansion, so one expansion can leave the list a few
        // blocks over 24.
        while (!queue.isEmpty() && result.size() < 24) {
            BlockPos current = queue.poll();
            for (Direction dir : Direction.values()) {
                BlockPos next = current.relative(dir);
                // visited.add is false for a seen position, so each is tested once; distSqr over
                // 25 drops anything beyond radius 5, for example offset (3,4,0) gives 25 and is
                // kept, while (3,4,1) gives 26 and is dropped.
                if (!visited.add(next) || next.distSqr(center) > 25) continue;
                // 旁挖的每一块都过岩浆检查
                if (lavaGuard && MaidUtils.isAdjacentToLava(level, next)) continue;
                // Only blocks the task would destroy are expanded, so the patch stays
                // face-connected to the target.
                if (task.shouldDestroyBlock(maid, next)) {
                    result.add(next);
                    queue.add(next);
                }
            }
        }
    }
}
