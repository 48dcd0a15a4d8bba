package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

/** Stand-in for Minecraft's Item: stack size; a tool's tag, tier, speed and durability. */
public class Item {
    ResourceLocation id;
    final int maxStackSize, maxDamage, tier;
    final TagKey<Item> tag;
    final TagKey<Block> mineable;
    final float speed;

    Item(int maxStackSize) { this(maxStackSize, null, null, 0, 1, 0); }

    Item(int maxStackSize, TagKey<Item> tag, TagKey<Block> mineable, int tier, float speed, int maxDamage) {
        this.maxStackSize = maxStackSize;
        this.tag = tag;
        this.mineable = mineable;
        this.tier = tier;
        this.speed = speed;
        this.maxDamage = maxDamage;
    }

    @Override public String toString() { return String.valueOf(id); }
}
