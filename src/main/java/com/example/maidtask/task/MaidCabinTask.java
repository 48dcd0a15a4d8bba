/*
 * Builds the cabin by handing one build behaviour the name Cabin, speed 0.5 and this UID; the test
 * output shows the name inside its start and finish bubbles.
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

/** Builds a small cabin: a plank floor, walls with a doorway, and a roof, from the structure file cabin.nbt. */
public class MaidCabinTask implements IMaidTask {
    /**
     * Task id maidtask:cabin, which the command task maidtask:cabin selects.
     */
    public static final ResourceLocation UID = ResourceLocation.fromNamespaceAndPath(MaidTaskMod.MODID, "cabin");

    @Override
    public ResourceLocation getUid() {
        return UID;
    }

    @Override
    public List<Pair<Integer, BehaviorControl<? super EntityMaid>>> createBrainTasks(EntityMaid maid) {
        // The display name, the speed and the UID are the only inputs; the build layout is not
        // chosen here.
        return List.of(Pair.of(5, new BuildHouseBehavior("Cabin", 0.5f, UID)));
    }

    @Override
    public boolean isEnable(EntityMaid maid) {
        // The config is read on each call, so toggling enableCabinTask takes effect without
        // rebuilding the brain.
        return Config.COMMON.enableCabinTask.get();
    }
}
