package me.zenveren.commands.nbt;

/**
 * Os demais tipos (End, Byte, Int, Long, Float, Double, String, List, Int Array, Long Array):
 * o numero do tipo e o valor lido (null para End; List guarda um java.util.List sem nomes).
 */
public class ValueTag extends Tag {
	private final int type;
	private final Object value;

	/**
	 * type is the raw NBT number, so callers check getType before casting value; for example, 3
	 * holds an Integer.
	 */
	public ValueTag(String name, int type, Object value) {
		super(name);
		this.type = type;
		this.value = value;
	}

	public int getType() {
		return type;
	}

	public Object getValue() {
		return value;
	}
}
