package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's LivingEntity: an entity with a brain. */
public abstract class LivingEntity extends Entity {
    protected LivingEntity(Level level, BlockPos pos) { super(level, pos); }

    public abstract Brain<?> getBrain();
}
