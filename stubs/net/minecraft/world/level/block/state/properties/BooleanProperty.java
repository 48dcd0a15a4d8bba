package net.minecraft.world.level.block.state.properties;

/** Stand-in for Minecraft's BooleanProperty: a named true/false block state property. */
public record BooleanProperty(String name) {}
