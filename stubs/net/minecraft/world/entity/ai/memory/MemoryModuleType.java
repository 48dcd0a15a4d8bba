package net.minecraft.world.entity.ai.memory;

import java.util.Optional;
import net.minecraft.world.entity.ai.behavior.PositionTracker;

/** Stand-in for Minecraft's MemoryModuleType. */
public class MemoryModuleType<U> {
    public static final MemoryModuleType<WalkTarget> WALK_TARGET = new MemoryModuleType<>(Optional.empty());
    public static final MemoryModuleType<PositionTracker> LOOK_TARGET = new MemoryModuleType<>(Optional.empty());

    public MemoryModuleType(Optional<?> codec) {}
}
