// Stand-in for Minecraft's own NBT compound tag, which no registry serves: wraps adventure-nbt's
// CompoundBinaryTag with just the members the export calls.
package com.mojang.nbt;

import net.kyori.adventure.nbt.CompoundBinaryTag;

public class CompoundTag {
	private final CompoundBinaryTag tag;

	public CompoundTag(CompoundBinaryTag tag) {
		this.tag = tag;
	}

	public CompoundTag getCompound(String name) {
		return new CompoundTag(tag.getCompound(name));
	}

	public ListTag getList(String name) {
		return new ListTag(tag.getList(name));
	}

	public byte getByte(String name) {
		return tag.getByte(name);
	}

	public byte[] getByteArray(String name) {
		return tag.getByteArray(name);
	}
}
