package net.minecraft.core;

import java.util.Optional;
import java.util.function.Function;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.block.Blocks;

/** Stand-in for Minecraft's RegistryAccess: blocks and enchantments. */
public class RegistryAccess {
    @SuppressWarnings("unchecked")
    public <T> HolderLookup.RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> registry) {
        Function<ResourceLocation, Object> find;
        if (registry.equals(Registries.BLOCK)) find = Blocks::byId;
        else if (registry.equals(Registries.ENCHANTMENT)) find = id -> Enchantments.EFFICIENCY.location().equals(id) ? new Enchantment(id) : null;
        else throw new IllegalStateException("Missing registry: " + registry);
        return key -> Optional.ofNullable((T) find.apply(key.location())).map(v -> () -> v);
    }
}
