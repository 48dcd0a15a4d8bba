package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** Stand-in for Minecraft's FluidState: every fluid block here is a source. */
public class FluidState {
    private final Fluid fluid;

    FluidState(Fluid fluid) { this.fluid = fluid; }

    public boolean isEmpty() { return fluid == Fluids.EMPTY; }
    public boolean isSource() { return !isEmpty(); }
    public boolean is(Fluid f) { return fluid == f; }
    public boolean is(TagKey<Fluid> tag) { return tag.equals(fluid.tag); }
    public BlockState createLegacyBlock() { return Blocks.byId(ResourceLocation.withDefaultNamespace(fluid.block)).defaultBlockState(); }
}
