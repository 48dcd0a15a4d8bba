/*
 * Supplies the pickaxe variant of the block-breaking task; it targets blocks in the ore tag that a
 * carried pickaxe can harvest. The search and the breaking come from the interface defaults.
 */
package com.example.maidtask.task;

import com.example.maidtask.Config;
import com.example.maidtask.MaidTaskMod;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.Tags;

/** Mines the ores around the maid with pickaxes. */
public class MaidMiningTask implements IMaidBlockDestroyTask {
    public static final ResourceLocation UID = ResourceLocation.fromNamespaceAndPath(MaidTaskMod.MODID, "mining");

    @Override
    public ResourceLocation getUid() {
        return UID;
    }

    @Override
    public boolean isEnable(EntityMaid maid) {
        return Config.COMMON.enableMiningTask.get();
    }

    @Override
    public TagKey<Item> getToolTag() {
        // Only items in this tag are equipped or counted; MiningTest shows one point of damage per
        // ore, 3 out of 250 for three ores.
        return ItemTags.PICKAXES;
    }

    @Override
    public String getNoToolLangKey() {
        // Shown when she carries no usable pickaxe at all.
        return "bubble.maidtask.no_pickaxe";
    }

    @Override
    public String getNoTargetLangKey() {
        // MiningTest shows this also when she carries only a pickaxe too weak for the ore, since
        // canHarvest rejects every block then.
        return "bubble.maidtask.no_ore";
    }

    /** Ores that a usable pickaxe she carries can harvest. */
    @Override
    public boolean shouldDestroyBlock(EntityMaid maid, BlockPos pos) {
        BlockState state = maid.level().getBlockState(pos);
        // Both tests are needed: the tag picks ores, and canHarvest rejects them when no carried
        // pickaxe can harvest the state, as with a wooden pickaxe on iron ore.
        return state.is(Tags.Blocks.ORES) && canHarvest(maid, state);
    }
}
