package net.minecraft.world.level.pathfinder;

/** Stand-in for Minecraft's NodeEvaluator: handed to the maid's path search, which needs nothing from it. */
public class NodeEvaluator {}
