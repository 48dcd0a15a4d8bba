/*
 * Answers which work phase the maid is in, so the behaviours can hand over through CURRENT_WORK.
 */
package com.example.maidtask.util;

import com.example.maidtask.memory.CurrentWork;
import com.example.maidtask.registry.MemoryModuleRegistry;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

/**
 * Holds only a static helper and keeps no state.
 */
public class Conditions {
    /** A maid with no CURRENT_WORK yet is IDLE. */
    public static boolean isCurrent(EntityMaid maid, CurrentWork work) {
        return maid.getBrain().getMemory(MemoryModuleRegistry.CURRENT_WORK.get()).orElse(CurrentWork.IDLE) == work;
    }
}
