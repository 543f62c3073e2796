// Stand-in for Minecraft's own NBT list tag, which no registry serves: wraps adventure-nbt's
// ListBinaryTag; the export only reads lists of compounds.
package com.mojang.nbt;

import net.kyori.adventure.nbt.ListBinaryTag;

public class ListTag {
	private final ListBinaryTag tag;

	public ListTag(ListBinaryTag tag) {
		this.tag = tag;
	}

	public CompoundTag get(int index) {
		return new CompoundTag(tag.getCompound(index));
	}

	public int size() {
		return tag.size();
	}
}
