package net.minecraft.world.entity.ai;

import com.mojang.datafixers.util.Pair;
import java.util.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.*;
import net.minecraft.world.entity.ai.memory.*;

/** Stand-in for Minecraft's Brain: holds only the memory types it was built with; runs behaviors by priority. */
public class Brain<E extends LivingEntity> {
    private final Map<MemoryModuleType<?>, Optional<?>> memories = new HashMap<>();
    private final List<BehaviorControl<? super E>> behaviors = new ArrayList<>();

    public Brain(Collection<? extends MemoryModuleType<?>> types, List<Pair<Integer, BehaviorControl<? super E>>> tasks) {
        types.forEach(t -> memories.put(t, Optional.empty()));
        tasks.stream().sorted(Comparator.comparing(Pair::getFirst)).forEach(p -> behaviors.add(p.getSecond()));
    }

    @SuppressWarnings("unchecked")
    public <U> Optional<U> getMemory(MemoryModuleType<U> type) {
        Optional<?> value = memories.get(type);
        if (value == null) throw new IllegalStateException("Unregistered memory fetched: " + type);
        return (Optional<U>) value;
    }

    /** A type the brain was not built with is not stored. */
    public <U> void setMemory(MemoryModuleType<U> type, U value) {
        if (memories.containsKey(type)) memories.put(type, Optional.ofNullable(value));
    }

    public <U> void eraseMemory(MemoryModuleType<U> type) { setMemory(type, null); }

    public boolean hasMemoryValue(MemoryModuleType<?> type) { return checkMemory(type, MemoryStatus.VALUE_PRESENT); }

    public boolean checkMemory(MemoryModuleType<?> type, MemoryStatus status) {
        Optional<?> value = memories.get(type);
        return value != null && (status == MemoryStatus.REGISTERED || (status == MemoryStatus.VALUE_PRESENT) == value.isPresent());
    }

    public void tick(ServerLevel level, E entity) {
        long time = level.getGameTime();
        for (BehaviorControl<? super E> b : behaviors) if (b.getStatus() == Behavior.Status.STOPPED) b.tryStart(level, entity, time);
        for (BehaviorControl<? super E> b : behaviors) if (b.getStatus() == Behavior.Status.RUNNING) b.tickOrStop(level, entity, time);
    }

    public void stopAll(ServerLevel level, E entity) {
        for (BehaviorControl<? super E> b : behaviors) if (b.getStatus() == Behavior.Status.RUNNING) b.doStop(level, entity, level.getGameTime());
    }
}
