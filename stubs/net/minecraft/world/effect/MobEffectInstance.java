package net.minecraft.world.effect;

/** Stand-in for Minecraft's MobEffectInstance: an effect's level. */
public class MobEffectInstance {
    private int amplifier;

    public int getAmplifier() { return amplifier; }
}
