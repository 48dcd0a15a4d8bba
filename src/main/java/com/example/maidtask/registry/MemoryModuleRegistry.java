/*
 * Registers the two brain memories that the breaking behaviour and the helpers share: the ordered
 * block queue and the current work phase.
 */
package com.example.maidtask.registry;

import com.example.maidtask.MaidTaskMod;
import com.example.maidtask.memory.CurrentWork;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** The mod's memory types, filled when the registry event is posted on the mod bus. */
public class MemoryModuleRegistry {
    /**
     * Entries exist only after register has attached this to the mod event bus and the registry
     * event has fired; calling get on a holder before that fails.
     */
    private static final DeferredRegister<MemoryModuleType<?>> MEMORY_MODULE_TYPES =
            DeferredRegister.create(Registries.MEMORY_MODULE_TYPE, MaidTaskMod.MODID);

    /** The blocks to break, in order. */
    public static final DeferredHolder<MemoryModuleType<?>, MemoryModuleType<List<BlockPos>>> DESTROY_TARGET =
            MEMORY_MODULE_TYPES.register("destroy_target", () -> new MemoryModuleType<>(Optional.empty()));

    /**
     * The work phase that Conditions.isCurrent checks and MemoryUtil.setCurrent writes.
     */
    public static final DeferredHolder<MemoryModuleType<?>, MemoryModuleType<CurrentWork>> CURRENT_WORK =
            MEMORY_MODULE_TYPES.register("current_work", () -> new MemoryModuleType<>(Optional.empty()));

    /**
     * Must be called once during mod construction with the mod bus, or neither memory type is ever
     * created.
     */
    public static void register(IEventBus modEventBus) {
        MEMORY_MODULE_TYPES.register(modEventBus);
    }
}
