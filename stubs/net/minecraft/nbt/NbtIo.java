package net.minecraft.nbt;

import java.io.*;
import net.kyori.adventure.nbt.BinaryTagIO;

/** Stand-in for Minecraft's NbtIo: reads gzip NBT through adventure-nbt. */
public class NbtIo {
    public static CompoundTag readCompressed(InputStream in, NbtAccounter accounter) throws IOException {
        return new CompoundTag(BinaryTagIO.reader().read(in, BinaryTagIO.Compression.GZIP));
    }
}
