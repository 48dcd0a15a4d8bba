package net.minecraft.network.chat;

/** Stand-in for Minecraft's Component: a translation key and its arguments. */
public record Component(String key, Object... args) {
    public static Component translatable(String key, Object... args) { return new Component(key, args); }
}
