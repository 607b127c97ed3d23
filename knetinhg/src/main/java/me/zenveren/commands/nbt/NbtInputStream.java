/*
 * Decodes NBT read through gzip, because the DataInputStream reads big-endian values from a
 * GZIPInputStream. readTag reads the type byte and the name, then hands off to readPayload, which
 * builds the matching Tag subclass. Lists call readPayload again for each element, and compounds
 * call readTag until an End tag, so nested data unfolds by recursion. One instance reads
 * sequentially, and close releases both streams.
 */
package me.zenveren.commands.nbt;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * Le tags NBT (big-endian) de um stream gzip, como o de um arquivo .schematic.
 */
public class NbtInputStream implements Closeable {
	private final DataInputStream in;

	public NbtInputStream(InputStream stream) throws IOException {
		this.in = new DataInputStream(new GZIPInputStream(stream));
	}

	/**
	 * Le uma tag com nome: tipo, nome (nenhum para End) e conteudo.
	 */
	public Tag readTag() throws IOException {
		int type = in.readUnsignedByte();
		// The End tag carries no name in the format, so reading one here would consume the next
		// tag's bytes.
		String name = type == 0 ? "" : in.readUTF();
		return readPayload(type, name);
	}

	private Tag readPayload(int type, String name) throws IOException {
		switch (type) {
		case 0:
			return new ValueTag(name, type, null);
		case 1:
			return new ValueTag(name, type, in.readByte());
		case 2:
			return new ShortTag(name, in.readShort());
		case 3:
			return new ValueTag(name, type, in.readInt());
		case 4:
			return new ValueTag(name, type, in.readLong());
		case 5:
			return new ValueTag(name, type, in.readFloat());
		case 6:
			return new ValueTag(name, type, in.readDouble());
		case 7: {
			// length() rejects a negative count before the array is allocated, giving an
			// IOException instead of NegativeArraySizeException.
			byte[] bytes = new byte[length()];
			in.readFully(bytes);
			return new ByteArrayTag(name, bytes);
		}
		case 8:
			return new ValueTag(name, type, in.readUTF());
		case 9: {
			// Lista: tipo dos elementos, quantidade, e os conteudos sem tipo nem nome
			int elementType = in.readUnsignedByte();
			// List elements have no type byte or name of their own, so readPayload is called
			// directly with the shared element type.
			int size = length();
			List<Tag> list = new ArrayList<Tag>();
			for (int i = 0; i < size; i++) {
				list.add(readPayload(elementType, ""));
			}
			return new ValueTag(name, type, list);
		}
		case 10: {
			// Compound: tags com nome ate uma tag End
			Map<String, Tag> tags = new LinkedHashMap<String, Tag>();
			Tag tag;
			// Only a ValueTag of type 0 ends the compound, and reading it consumes a single byte.
			while (!((tag = readTag()) instanceof ValueTag && ((ValueTag) tag).getType() == 0)) {
				// On a repeated name the later tag replaces the earlier one, and LinkedHashMap
				// keeps the first one's position.
				tags.put(tag.getName(), tag);
			}
			return new CompoundTag(name, tags);
		}
		case 11: {
			int[] ints = new int[length()];
			for (int i = 0; i < ints.length; i++) {
				ints[i] = in.readInt();
			}
			return new ValueTag(name, type, ints);
		}
		case 12: {
			long[] longs = new long[length()];
			for (int i = 0; i < longs.length; i++) {
				longs[i] = in.readLong();
			}
			return new ValueTag(name, type, longs);
		}
		default:
			// An unknown type aborts the whole read, including any enclosing list or compound.
			throw new IOException("Tipo de tag NBT invalido: " + type);
		}
	}

	private int length() throws IOException {
		int length = in.readInt();
		if (length < 0) {
			throw new IOException("Tamanho NBT negativo: " + length);
		}
		return length;
	}

	@Override
	public void close() throws IOException {
		// Closing the DataInputStream also closes the GZIPInputStream and the stream given to the
		// constructor.
		in.close();
	}
}
