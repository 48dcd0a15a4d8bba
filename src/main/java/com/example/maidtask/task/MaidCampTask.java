/*
 * Builds the camp by handing the shared build behaviour the name Camp, speed 0.5 and this UID.
 * BuildTest shows that a finished camp is not rebuilt within twelve blocks.
 */
package com.example.maidtask.task;

import com.example.maidtask.Config;
import com.example.maidtask.MaidTaskMod;
import com.example.maidtask.behavior.BuildHouseBehavior;
import com.github.tartaricacid.touhoulittlemaid.api.task.IMaidTask;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;

/** Builds a camp site: a foundation with a campfire and log seats, from the structure file camp.nbt. */
public class MaidCampTask implements IMaidTask {
    /**
     * Task id maidtask:camp, which the test uses to look it up through TaskManager.findTask.
     */
    public static final ResourceLocation UID = ResourceLocation.fromNamespaceAndPath(MaidTaskMod.MODID, "camp");

    @Override
    public ResourceLocation getUid() {
        return UID;
    }

    @Override
    public List<Pair<Integer, BehaviorControl<? super EntityMaid>>> createBrainTasks(EntityMaid maid) {
        // This is the same behaviour class as the cabin uses; only the name and the UID differ.
        return List.of(Pair.of(5, new BuildHouseBehavior("Camp", 0.5f, UID)));
    }

    @Override
    public boolean isEnable(EntityMaid maid) {
        // Read on each call, so turning enableCampTask off takes effect without rebuilding the
        // brain.
        return Config.COMMON.enableCampTask.get();
    }
}
