package com.github.tartaricacid.touhoulittlemaid.api.entity.ai;

import java.util.List;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

/** Stand-in for TLM's IExtraMaidBrain. */
public interface IExtraMaidBrain {
    List<MemoryModuleType<?>> getExtraMemoryTypes();
}
