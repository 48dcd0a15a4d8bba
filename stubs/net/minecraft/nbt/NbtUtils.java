package net.minecraft.nbt;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;

/** Stand-in for Minecraft's NbtUtils: a block state by its Name. */
public class NbtUtils {
    public static BlockState readBlockState(HolderLookup<Block> blocks, CompoundTag tag) {
        if (!tag.contains("Name")) return Blocks.AIR.defaultBlockState();
        return blocks.get(ResourceKey.create(Registries.BLOCK, ResourceLocation.parse(tag.getString("Name"))))
                .map(h -> h.value().defaultBlockState()).orElse(Blocks.AIR.defaultBlockState());
    }
}
