package net.minecraft.world.entity.ai.behavior;

import java.util.Map;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.*;

/** Stand-in for Minecraft's Behavior: starts when its conditions hold, ticks while it may and its run limit allows, then stops. */
public abstract class Behavior<E extends LivingEntity> implements BehaviorControl<E> {
    public static final int DEFAULT_DURATION = 60;
    private final Map<MemoryModuleType<?>, MemoryStatus> entryCondition;
    private final int duration;
    private Status status = Status.STOPPED;
    private long endTimestamp;

    public Behavior(Map<MemoryModuleType<?>, MemoryStatus> entryCondition) { this(entryCondition, DEFAULT_DURATION); }

    public Behavior(Map<MemoryModuleType<?>, MemoryStatus> entryCondition, int duration) {
        this.entryCondition = entryCondition;
        this.duration = duration;
    }

    @Override public Status getStatus() { return status; }

    @Override
    public final boolean tryStart(ServerLevel level, E owner, long gameTime) {
        for (Map.Entry<MemoryModuleType<?>, MemoryStatus> e : entryCondition.entrySet()) {
            if (!owner.getBrain().checkMemory(e.getKey(), e.getValue())) return false;
        }
        if (!checkExtraStartConditions(level, owner)) return false;
        status = Status.RUNNING;
        endTimestamp = gameTime + duration;
        start(level, owner, gameTime);
        return true;
    }

    @Override
    public final void tickOrStop(ServerLevel level, E owner, long gameTime) {
        if (gameTime <= endTimestamp && canStillUse(level, owner, gameTime)) tick(level, owner, gameTime);
        else doStop(level, owner, gameTime);
    }

    @Override
    public final void doStop(ServerLevel level, E owner, long gameTime) {
        status = Status.STOPPED;
        stop(level, owner, gameTime);
    }

    protected boolean checkExtraStartConditions(ServerLevel level, E owner) { return true; }
    protected void start(ServerLevel level, E owner, long gameTime) {}
    protected boolean canStillUse(ServerLevel level, E owner, long gameTime) { return false; }
    protected void tick(ServerLevel level, E owner, long gameTime) {}
    protected void stop(ServerLevel level, E owner, long gameTime) {}

    public enum Status { STOPPED, RUNNING }
}
