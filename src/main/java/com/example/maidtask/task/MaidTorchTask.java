/*
 * Lights dark spots by giving the maid one torch-placing behaviour at priority 5 and speed 0.5,
 * enabled by enableTorchTask.
 */
package com.example.maidtask.task;

import com.example.maidtask.Config;
import com.example.maidtask.MaidTaskMod;
import com.example.maidtask.behavior.PlaceTorchBehavior;
import com.github.tartaricacid.touhoulittlemaid.api.task.IMaidTask;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;

/** Lights dark spots around the maid with torches from her stock. */
public class MaidTorchTask implements IMaidTask {
    /**
     * Task id maidtask:torch.
     */
    public static final ResourceLocation UID = ResourceLocation.fromNamespaceAndPath(MaidTaskMod.MODID, "torch");

    @Override
    public ResourceLocation getUid() {
        return UID;
    }

    @Override
    public List<Pair<Integer, BehaviorControl<? super EntityMaid>>> createBrainTasks(EntityMaid maid) {
        // Only the walking speed is passed; which spots count as dark is decided elsewhere.
        return List.of(Pair.of(5, new PlaceTorchBehavior(0.5f)));
    }

    @Override
    public boolean isEnable(EntityMaid maid) {
        // Read on each call, like the other task switches.
        return Config.COMMON.enableTorchTask.get();
    }
}
