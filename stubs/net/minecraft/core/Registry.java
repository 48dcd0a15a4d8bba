package net.minecraft.core;

/** Stand-in for Minecraft's Registry. */
public interface Registry<T> {}
