package com.github.tartaricacid.touhoulittlemaid.entity.ai.brain;

import com.github.tartaricacid.touhoulittlemaid.api.entity.ai.IExtraMaidBrain;
import java.util.*;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

/** Stand-in for TLM's ExtraMaidBrainManager. */
public class ExtraMaidBrainManager {
    private static final List<IExtraMaidBrain> EXTRA = new ArrayList<>();

    public void addExtraMaidBrain(IExtraMaidBrain brain) { EXTRA.add(brain); }

    public static List<MemoryModuleType<?>> getExtraMemoryTypes() {
        List<MemoryModuleType<?>> types = new ArrayList<>();
        EXTRA.forEach(b -> types.addAll(b.getExtraMemoryTypes()));
        return types;
    }
}
