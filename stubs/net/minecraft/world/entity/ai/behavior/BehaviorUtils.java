package net.minecraft.world.entity.ai.behavior;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.*;

/** Stand-in for Minecraft's BehaviorUtils. */
public class BehaviorUtils {
    public static void setWalkAndLookTargetMemories(LivingEntity entity, BlockPos pos, float speed, int closeEnough) {
        entity.getBrain().setMemory(MemoryModuleType.LOOK_TARGET, new BlockPosTracker(pos));
        entity.getBrain().setMemory(MemoryModuleType.WALK_TARGET, new WalkTarget(pos, speed, closeEnough));
    }
}
