package net.minecraft.nbt;

import net.kyori.adventure.nbt.*;

/** Stand-in for Minecraft's CompoundTag, kept in an adventure-nbt compound. */
public class CompoundTag {
    private CompoundBinaryTag tag;

    public CompoundTag() { this(CompoundBinaryTag.empty()); }

    CompoundTag(CompoundBinaryTag tag) { this.tag = tag; }

    public boolean contains(String key) { return tag.get(key) != null; }
    public int getInt(String key) { return tag.getInt(key); }
    public long getLong(String key) { return tag.getLong(key); }
    public String getString(String key) { return tag.getString(key); }
    public void putLong(String key, long value) { tag = tag.putLong(key, value); }

    /** A list of another element type reads as empty, as in the game. */
    public ListTag getList(String key, int type) {
        ListBinaryTag list = tag.getList(key);
        return new ListTag(list.elementType().id() == type ? list : ListBinaryTag.empty());
    }
}
