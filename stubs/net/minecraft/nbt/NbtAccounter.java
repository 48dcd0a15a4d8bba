package net.minecraft.nbt;

/** Stand-in for Minecraft's NbtAccounter: no limit is enforced. */
public class NbtAccounter {
    public static NbtAccounter unlimitedHeap() { return new NbtAccounter(); }
}
