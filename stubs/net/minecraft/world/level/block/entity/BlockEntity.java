package net.minecraft.world.level.block.entity;

/** Stand-in for Minecraft's BlockEntity: no block here has one. */
public class BlockEntity {}
