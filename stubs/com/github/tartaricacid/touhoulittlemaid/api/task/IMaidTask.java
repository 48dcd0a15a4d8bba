package com.github.tartaricacid.touhoulittlemaid.api.task;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.mojang.datafixers.util.Pair;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;

/** Stand-in for TLM's IMaidTask. */
public interface IMaidTask {
    ResourceLocation getUid();

    /** The behaviors of her brain in this task, with their priorities (lower runs first). */
    List<Pair<Integer, BehaviorControl<? super EntityMaid>>> createBrainTasks(EntityMaid maid);

    default boolean isEnable(EntityMaid maid) { return true; }
}
