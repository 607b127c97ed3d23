package me.zenveren.commands.nbt;

/**
 * Tag 2: um short com sinal.
 */
public class ShortTag extends Tag {
	/**
	 * Short has its own class, so a type 2 tag is found with instanceof ShortTag and never as a
	 * ValueTag.
	 */
	private final short value;

	public ShortTag(String name, short value) {
		super(name);
		this.value = value;
	}

	public short asShort() {
		return value;
	}
}
