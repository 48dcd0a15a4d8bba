package net.minecraft.nbt;

/** Stand-in for Minecraft's NbtAccounter: the size limit of a read, here never enforced. */
public class NbtAccounter {
    public static NbtAccounter unlimitedHeap() { return new NbtAccounter(); }
}
