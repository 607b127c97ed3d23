package me.zenveren.commands.nbt;

import java.util.Map;

/**
 * Tag 10: tags com nome, indexadas pelo nome, na ordem em que foram lidas.
 */
public class CompoundTag extends Tag {
	private final Map<String, Tag> tags;

	public CompoundTag(String name, Map<String, Tag> tags) {
		super(name);
		this.tags = tags;
	}

	/**
	 * This returns the live map, so edits to it change this tag.
	 */
	public Map<String, Tag> getTags() {
		return tags;
	}
}
