/*
 * Collects lava by configuring the shared fluid collection behaviour with the lava fluid, a filled
 * lava bucket as the result, a no-lava message key and speed 0.5.
 */
package com.example.maidtask.task;

import com.example.maidtask.Config;
import com.example.maidtask.MaidTaskMod;
import com.example.maidtask.behavior.CollectFluidBehavior;
import com.github.tartaricacid.touhoulittlemaid.api.task.IMaidTask;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluids;

/** Fills empty buckets at the lava sources she can reach. */
public class MaidCollectLavaTask implements IMaidTask {
    /**
     * Task id maidtask:collect_lava.
     */
    public static final ResourceLocation UID = ResourceLocation.fromNamespaceAndPath(MaidTaskMod.MODID, "collect_lava");

    @Override
    public ResourceLocation getUid() {
        return UID;
    }

    @Override
    public List<Pair<Integer, BehaviorControl<? super EntityMaid>>> createBrainTasks(EntityMaid maid) {
        // The ItemStack is created once per brain build and handed to the behaviour as the item
        // for each filled bucket; FluidTest expects one lava bucket per source, with no empty
        // buckets left over.
        return List.of(Pair.of(5, new CollectFluidBehavior(Fluids.LAVA, new ItemStack(Items.LAVA_BUCKET),
                "bubble.maidtask.no_lava", 0.5f)));
    }

    @Override
    public boolean isEnable(EntityMaid maid) {
        // Water and lava share the enableFluidCollect switch, so one option enables or disables
        // both tasks.
        return Config.COMMON.enableFluidCollect.get();
    }
}
