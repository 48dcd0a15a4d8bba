package net.minecraft.world.entity.ai.behavior;

import net.minecraft.core.BlockPos;

/** Stand-in for Minecraft's BlockPosTracker. */
public record BlockPosTracker(BlockPos pos) implements PositionTracker {
    @Override public BlockPos currentBlockPosition() { return pos; }
}
