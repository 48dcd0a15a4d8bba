package net.minecraft.world.level.pathfinder;

/** Stand-in for Minecraft's NodeEvaluator: the maid's path search needs nothing from it. */
public class NodeEvaluator {}
