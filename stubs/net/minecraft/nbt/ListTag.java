package net.minecraft.nbt;

import net.kyori.adventure.nbt.ListBinaryTag;

/** Stand-in for Minecraft's ListTag, kept in an adventure-nbt list. */
public class ListTag {
    private final ListBinaryTag list;

    ListTag(ListBinaryTag list) { this.list = list; }

    public int size() { return list.size(); }
    public int getInt(int i) { return list.getInt(i); }
    public CompoundTag getCompound(int i) { return new CompoundTag(list.getCompound(i)); }
}
