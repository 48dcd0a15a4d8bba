package net.minecraft.sounds;

/** Stand-in for Minecraft's SoundEvents. */
public class SoundEvents {
    public static final SoundEvent WOOD_PLACE = new SoundEvent();
    public static final SoundEvent BUCKET_FILL = new SoundEvent();
    public static final SoundEvent BUCKET_FILL_LAVA = new SoundEvent();
}
