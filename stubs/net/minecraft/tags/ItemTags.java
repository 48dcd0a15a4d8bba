package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/** Stand-in for Minecraft's ItemTags. */
public class ItemTags {
    public static final TagKey<Item> PICKAXES = TagKey.create(Registries.ITEM, ResourceLocation.withDefaultNamespace("pickaxes"));
    public static final TagKey<Item> SHOVELS = TagKey.create(Registries.ITEM, ResourceLocation.withDefaultNamespace("shovels"));
}
