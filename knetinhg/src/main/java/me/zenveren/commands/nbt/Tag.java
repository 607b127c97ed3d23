package me.zenveren.commands.nbt;

/**
 * Uma tag NBT com nome. Os tipos sao os numeros do formato NBT (0 End ... 12 Long Array).
 */
public abstract class Tag {
	private final String name;

	/**
	 * List elements and End tags are built with an empty name.
	 */
	protected Tag(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
