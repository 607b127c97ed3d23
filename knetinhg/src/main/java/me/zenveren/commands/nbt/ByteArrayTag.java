package me.zenveren.commands.nbt;

/**
 * Tag 7: um array de bytes, guardado sem copia.
 */
public class ByteArrayTag extends Tag {
	private final byte[] value;

	public ByteArrayTag(String name, byte[] value) {
		super(name);
		this.value = value;
	}

	public byte[] getValue() {
		// This returns the stored array itself, so a caller's edits change the tag.
		return value;
	}
}
