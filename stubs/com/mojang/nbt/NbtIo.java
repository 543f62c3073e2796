// Stand-in for Minecraft's own NBT reader, which no registry serves: the decoding is handed on
// to adventure-nbt.
package com.mojang.nbt;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;

import net.kyori.adventure.nbt.BinaryTagIO;

public class NbtIo {
	public static CompoundTag read(DataInputStream in) throws IOException {
		return new CompoundTag(BinaryTagIO.reader().read((DataInput) in));
	}
}
