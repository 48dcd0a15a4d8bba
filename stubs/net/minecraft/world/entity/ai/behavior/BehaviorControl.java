package net.minecraft.world.entity.ai.behavior;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

/** Stand-in for Minecraft's BehaviorControl: what a brain runs. */
public interface BehaviorControl<E extends LivingEntity> {
    Behavior.Status getStatus();
    boolean tryStart(ServerLevel level, E owner, long gameTime);
    void tickOrStop(ServerLevel level, E owner, long gameTime);
    void doStop(ServerLevel level, E owner, long gameTime);
}
