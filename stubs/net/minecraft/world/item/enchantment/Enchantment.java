package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;

/** Stand-in for Minecraft's Enchantment. */
public record Enchantment(ResourceLocation id) {}
