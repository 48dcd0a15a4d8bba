package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

/** Stand-in for NeoForge's DeferredHolder: filled once its registry event is posted. */
public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final Supplier<? extends T> factory;
    private T value;

    DeferredHolder(Supplier<? extends T> factory) { this.factory = factory; }

    void bind() { value = factory.get(); }

    /**
     * Gives null before binding, where NeoForge throws.
     */
    @Override public T get() { return value; }
}
