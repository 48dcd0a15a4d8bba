package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;

/** Stand-in for Minecraft's HolderLookup. */
public interface HolderLookup<T> {
    Optional<Holder<T>> get(ResourceKey<T> key);

    default Holder<T> getOrThrow(ResourceKey<T> key) {
        return get(key).orElseThrow(() -> new IllegalStateException("Missing element " + key));
    }

    interface RegistryLookup<T> extends HolderLookup<T> {}
}
