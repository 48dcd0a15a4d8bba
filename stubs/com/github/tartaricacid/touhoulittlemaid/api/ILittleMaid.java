package com.github.tartaricacid.touhoulittlemaid.api;

import com.github.tartaricacid.touhoulittlemaid.entity.ai.brain.ExtraMaidBrainManager;
import com.github.tartaricacid.touhoulittlemaid.entity.task.TaskManager;

/** Stand-in for TLM's ILittleMaid. */
public interface ILittleMaid {
    default void addMaidTask(TaskManager manager) {}

    default void addExtraMaidBrain(ExtraMaidBrainManager manager) {}
}
