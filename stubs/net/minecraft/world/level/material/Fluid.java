package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

/** Stand-in for Minecraft's Fluid. */
public class Fluid {
    final TagKey<Fluid> tag;
    final String block;
    private final FluidState state = new FluidState(this);

    Fluid(TagKey<Fluid> tag, String block) {
        this.tag = tag;
        this.block = block;
    }

    public FluidState defaultFluidState() { return state; }
}
