package net.minecraft.world.entity.ai.memory;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.behavior.*;

/** Stand-in for Minecraft's WalkTarget; close enough is a Manhattan distance. */
public class WalkTarget {
    private final PositionTracker target;
    private final int closeEnough;

    public WalkTarget(BlockPos pos, float speed, int closeEnough) {
        this.target = new BlockPosTracker(pos);
        this.closeEnough = closeEnough;
    }

    public PositionTracker getTarget() { return target; }
    public int getCloseEnoughDist() { return closeEnough; }
}
