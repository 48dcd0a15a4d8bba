/*
 * Connects the mod to the Touhou Little Maid addon API through a class marked with its
 * LittleMaidExtension annotation. addMaidTask adds seven task types to the maid task manager.
 * addExtraMaidBrain gives maid brains two extra memory types: DESTROY_TARGET and CURRENT_WORK. The
 * two hooks are independent, and neither keeps state.
 */
package com.example.maidtask;

import com.example.maidtask.registry.MemoryModuleRegistry;
import com.example.maidtask.task.MaidCabinTask;
import com.example.maidtask.task.MaidCampTask;
import com.example.maidtask.task.MaidCollectLavaTask;
import com.example.maidtask.task.MaidCollectWaterTask;
import com.example.maidtask.task.MaidExcavationTask;
import com.example.maidtask.task.MaidMiningTask;
import com.example.maidtask.task.MaidTorchTask;
import com.github.tartaricacid.touhoulittlemaid.api.ILittleMaid;
import com.github.tartaricacid.touhoulittlemaid.api.LittleMaidExtension;
import com.github.tartaricacid.touhoulittlemaid.api.entity.ai.IExtraMaidBrain;
import com.github.tartaricacid.touhoulittlemaid.entity.ai.brain.ExtraMaidBrainManager;
import com.github.tartaricacid.touhoulittlemaid.entity.task.TaskManager;

import java.util.List;

import net.minecraft.world.entity.ai.memory.MemoryModuleType;

@LittleMaidExtension
public class MaidTaskExtension implements ILittleMaid {

    @Override
    public void addMaidTask(TaskManager manager) {
        // Runs the interface's default registration first, then appends this mod's tasks. Each
        // task is a fresh instance.
        ILittleMaid.super.addMaidTask(manager);

        // Core mining and digging tasks
        manager.add(new MaidMiningTask());
        // Each task object is created once here, not once per maid.
        manager.add(new MaidExcavationTask());

        // Fluid collection tasks
        manager.add(new MaidCollectWaterTask());
        manager.add(new MaidCollectLavaTask());

        // Building tasks
        manager.add(new MaidCampTask());
        manager.add(new MaidCabinTask());

        // Environment tasks
        manager.add(new MaidTorchTask());
    }

    @Override
    public void addExtraMaidBrain(ExtraMaidBrainManager manager) {
        // Register custom memory module types for maid brain
        // This allows the AI to store target positions and work state
        manager.addExtraMaidBrain(new IExtraMaidBrain() {
            @Override
            public List<MemoryModuleType<?>> getExtraMemoryTypes() {
                // Brains only hold the memory types they are built with, so listing these two
                // gives maid brains slots for them. get() resolves each registered type when this
                // method is called.
                return List.of(
                        MemoryModuleRegistry.DESTROY_TARGET.get(),
                        MemoryModuleRegistry.CURRENT_WORK.get()
                );
            }
        });
    }
}
