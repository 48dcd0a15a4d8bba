/*
 * Supplies the shovel variant of the block-breaking task: shovel tools, its two bubble keys, and a
 * filter that keeps the work above floor level unless the config allows digging lower. The search
 * and the breaking come from the interface defaults.
 */
package com.example.maidtask.task;

import com.example.maidtask.Config;
import com.example.maidtask.MaidTaskMod;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** Digs away the soft terrain around the maid with shovels. */
public class MaidExcavationTask implements IMaidBlockDestroyTask {
    public static final ResourceLocation UID = ResourceLocation.fromNamespaceAndPath(MaidTaskMod.MODID, "excavation");

    @Override
    public ResourceLocation getUid() {
        return UID;
    }

    @Override
    public boolean isEnable(EntityMaid maid) {
        return Config.COMMON.enableExcavationTask.get();
    }

    @Override
    public TagKey<Item> getToolTag() {
        // Feeds hasUsableToolInInv, canHarvest and equipBestTool alike, so only items in this tag
        // count as tools.
        return ItemTags.SHOVELS;
    }

    @Override
    public String getNoToolLangKey() {
        // Shown when no shovel is usable; the bubble for an empty search uses getNoTargetLangKey.
        return "bubble.maidtask.no_shovel";
    }

    @Override
    public String getNoTargetLangKey() {
        return "bubble.maidtask.no_dig";
    }

    /** While excavationLevelOnly is on, only blocks at or above her feet, and never farmland or a dirt path. */
    @Override
    public boolean shouldDestroyBlock(EntityMaid maid, BlockPos pos) {
        BlockState state = maid.level().getBlockState(pos);
        // Only when the option is on are blocks below her feet, farmland and dirt paths refused;
        // with it off, ExcavationTest sees the dirt under her and the farmland at -2 1 0 both dug.
        if (Config.COMMON.excavationLevelOnly.get() && (pos.getY() < maid.blockPosition().getY()
                || state.is(Blocks.FARMLAND) || state.is(Blocks.DIRT_PATH))) {
            return false;
        }
        // The block must be shovel-mineable and harvestable with a carried shovel, so stone under
        // dirt stays even with the level-only option off.
        return state.is(BlockTags.MINEABLE_WITH_SHOVEL) && canHarvest(maid, state);
    }
}
