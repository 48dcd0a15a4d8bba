package net.minecraft.world.level.material;

import net.minecraft.tags.FluidTags;

/** Stand-in for Minecraft's Fluids. */
public class Fluids {
    public static final Fluid EMPTY = new Fluid(null, "air");
    public static final Fluid WATER = new Fluid(null, "water");
    public static final Fluid LAVA = new Fluid(FluidTags.LAVA, "lava");
}
