package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;

/** Stand-in for Minecraft's SoundType: every block sounds alike here. */
public class SoundType {
    public static final SoundType STONE = new SoundType();
    private final SoundEvent placeSound = new SoundEvent();

    public SoundEvent getPlaceSound() { return placeSound; }
}
