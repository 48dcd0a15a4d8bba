package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Stand-in for Minecraft's Entity: at a block position, acting each tick. */
public abstract class Entity {
    protected final Level level;
    private BlockPos pos;

    protected Entity(Level level, BlockPos pos) {
        this.level = level;
        this.pos = pos;
    }

    public Level level() { return level; }
    public BlockPos blockPosition() { return pos; }
    public void setPos(BlockPos pos) { this.pos = pos; }

    public Vec3 position() { return new Vec3(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5); }
    public double distanceToSqr(Vec3 v) { return position().distanceToSqr(v); }

    public abstract void tick();
}
