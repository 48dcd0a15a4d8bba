package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.*;

/** Stand-in for Minecraft's BlockState: a block, waterlogged or not. */
public class BlockState {
    private final Block block;
    private final boolean waterlogged;
    private BlockState other;

    public BlockState(Block block) { this(block, false); }
    private BlockState(Block block, boolean waterlogged) { this.block = block; this.waterlogged = waterlogged; }

    public Block getBlock() { return block; }
    public boolean is(Block b) { return block == b; }
    public boolean is(TagKey<Block> tag) { return block.is(tag); }
    public boolean isAir() { return block == Blocks.AIR; }
    public boolean canBeReplaced() { return isAir() || block.has(Block.REPLACEABLE); }
    public boolean isSolid() { return block.has(Block.SOLID); }
    public boolean isSolidRender(Level level, BlockPos pos) { return isSolid(); }
    public float getDestroySpeed(Level level, BlockPos pos) { return block.hardness(); }
    public int getLightEmission() { return block.light(); }
    public boolean hasBlockEntity() { return false; }
    public SoundType getSoundType() { return SoundType.STONE; }
    public FluidState getFluidState() { return (waterlogged ? Fluids.WATER : block.fluid()).defaultFluidState(); }
    public boolean hasProperty(BooleanProperty property) { return block.has(Block.WATERLOGGABLE); }

    public BlockState setValue(BooleanProperty property, boolean value) {
        if (value == waterlogged) return this;
        if (other == null) (other = new BlockState(block, value)).other = this;
        return other;
    }

    /** A torch needs a solid block below it; every other block stands anywhere. */
    public boolean canSurvive(Level level, BlockPos pos) {
        return block != Blocks.TORCH || level.getBlockState(pos.below()).isSolid();
    }

    @Override public String toString() { return block + (waterlogged ? "[waterlogged=true]" : ""); }
}
