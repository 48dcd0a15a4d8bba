package net.minecraft.nbt;

/** Stand-in for Minecraft's Tag: the NBT type ids the mod reads. */
public interface Tag {
    int TAG_INT = 3;
    int TAG_COMPOUND = 10;
}
