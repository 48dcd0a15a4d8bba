package net.minecraft.sounds;

/** Stand-in for Minecraft's SoundEvent: sounds are not played here. */
public class SoundEvent {}
