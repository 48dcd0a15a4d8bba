package net.minecraft.world.effect;

import net.minecraft.core.Holder;

/** Stand-in for Minecraft's MobEffects. */
public class MobEffects {
    private static final MobEffect HASTE = new MobEffect();
    public static final Holder<MobEffect> DIG_SPEED = () -> HASTE;
}
