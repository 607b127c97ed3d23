/*
 * Loads an NBT schematic file into flat block-id and data arrays plus its dimensions, and pastes
 * those arrays into a world. load reads the root compound tag, checks the required tags through
 * getTag, and merges the optional AddBlocks nibbles to form ids above 255. Both paste methods use
 * the same x/y/z walk and index formula. One records the touched blocks in arena, coliseum or
 * feast lists. The other fills each pasted chest with random configured items.
 */
package me.zenveren.schematic;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;
import java.util.Random;

import me.zenveren.Main;
import me.zenveren.commands.nbt.ByteArrayTag;
import me.zenveren.commands.nbt.CompoundTag;
import me.zenveren.commands.nbt.NbtInputStream;
import me.zenveren.commands.nbt.ShortTag;
import me.zenveren.commands.nbt.Tag;
import me.zenveren.manager.Manager;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;

public class Schematic {
	private short[] blocks;
	private byte[] data;
	private short width;
	private short length;
	private short height;

	public Schematic(short[] blocks, byte[] data, short width, short length, short height) {
		this.blocks = blocks;
		this.data = data;
		this.width = width;
		this.length = length;
		this.height = height;
	}

	public short[] getBlocks() {
		return blocks;
	}

	public byte[] getData() {
		return data;
	}

	public short getWidth() {
		return width;
	}

	public short getLength() {
		return length;
	}

	public short getHeight() {
		return height;
	}

	/**
	 * Pastes every position, air included, with loc as the minimum corner. Each flag records the
	 * touched blocks in the matching PlayerState or Manager list for later lookups.
	 */
	public static void pasteWithFlags(World world, Location loc, Schematic schematic, boolean arena, boolean coliseu, boolean feast) {
		short[] blocks = schematic.getBlocks();
		byte[] blockData = schematic.getData();

		short length = schematic.getLength();
		short width = schematic.getWidth();
		short height = schematic.getHeight();

		for (int x = 0; x < width; ++x) {
			for (int y = 0; y < height; ++y) {
				for (int z = 0; z < length; ++z) {
					// The arrays are laid out by y, then z, then x. With width 3 and length 4,
					// position x=1, y=2, z=3 reads index 2*12 + 3*3 + 1 = 34.
					int index = y * width * length + z * width + x;

					Block block = new Location(world, x + loc.getX(), y + loc.getY(), z + loc.getZ()).getBlock();

					// Blocks are recorded before they are set, and air positions are recorded too.
					// A block with several flags set goes into several lists.
					if (arena)
						PlayerState.arenaBlocks.add(block);

					if (coliseu)
						Manager.coliseu.add(block);

					if (feast)
						Manager.feast.add(block);
					
					block.setTypeIdAndData(blocks[index], blockData[index], true);
				}
			}
		}
	}
	
	public static void pasteWithChests(World world, Location loc, Schematic schematic) {

		short[] blocks = schematic.getBlocks();
		byte[] blockData = schematic.getData();

		short length = schematic.getLength();
		short width = schematic.getWidth();
		short height = schematic.getHeight();

		for (int x = 0; x < width; ++x) {
			for (int y = 0; y < height; ++y) {
				for (int z = 0; z < length; ++z) {
					int index = y * width * length + z * width + x;

					Block block = new Location(world, x + loc.getX(), y + loc.getY(), z + loc.getZ()).getBlock();
					
					block.setTypeIdAndData(blocks[index], blockData[index], true);
					
					// The type is read back after placing, so only positions that became chests
					// are filled.
					if (block.getType() == Material.CHEST){
						Chest chest = (Chest) block.getState();
						int i = 0;
						do {
							// nextInt(100) yields 0 to 99 and the test is inclusive, so
							// porcentagem 30 passes 31 of 100 values. The do-while always tries
							// item 0 and runs through itensTotais inclusive.
							if (new Random().nextInt(100) <= Main.feast.getInt("porcentagem")){	
						    	// A slot from 0 to 26 is drawn for each item, so a later item can
						    	// replace an earlier one in the same slot.
						    	chest.getInventory().setItem(new Random().nextInt(27), 
						    			PlayerState.createItem(Material.getMaterial(
						    			Main.feast.getInt("itens." + i + ".itemID")), 
						    			Main.feast.getInt("itens." + i + ".quantidade"), 
						    			(short) Main.feast.getInt("itens." + i + ".durabilidade")) );		
							}
							i += 1;
						} while ( i <= Main.feast.getInt("itensTotais") );
					    // Writes the modified chest state back to the block.
					    chest.update();
					}
				}
			}
		}
	}
	
	public static Schematic load(File file) throws IOException {

		CompoundTag schematicTag;
		// Try-with-resources closes both streams before the tags are checked. A root tag that is
		// not a compound fails the cast with a ClassCastException.
		try (FileInputStream stream = new FileInputStream(file);
				NbtInputStream nbtStream = new NbtInputStream(stream)) {
			schematicTag = (CompoundTag) nbtStream.readTag();
		}

		/*
		 * Verifica se a tag esta escrita em "Schematic"
		 */
		if (!schematicTag.getName().equals("Schematic")) {
			throw new IllegalArgumentException("Tag \"Schematic\" nao existe");
		}

		Map<String, Tag> schematic = schematicTag.getTags();

		/*
		 * Verifica se a tag do schematic contem "Blocks"
		 */
		if (!schematic.containsKey("Blocks")) {
			throw new IllegalArgumentException("Faltando schematic em \"Blocks\" tag");
		}

		/*
		 * Consegue a largura, comprimento, altura e bloco array
		 */
		short width = getTag(schematic, "Width", ShortTag.class).asShort();
		short length = getTag(schematic, "Length", ShortTag.class).asShort();
		short height = getTag(schematic, "Height", ShortTag.class).asShort();

		byte[] blockId = getTag(schematic, "Blocks", ByteArrayTag.class).getValue();
		byte[] blockData = getTag(schematic, "Data", ByteArrayTag.class).getValue();
		byte[] addId = new byte[0];

		short[] blocks = new short[blockId.length];
		// Le a tag "AddBlocks" se ela existir
		if (schematic.containsKey("AddBlocks")) {
			addId = getTag(schematic, "AddBlocks", ByteArrayTag.class).getValue();
		}

		/*
		 * Combina os IDs dos blocos com AddBlocks
		 */
		for (int index = 0; index < blockId.length; index++) {
			// Each AddBlocks byte holds the extra high bits for two blocks, so index >> 1 selects
			// the byte. Indices past its range keep plain ids from 0 to 255, and & 0xFF turns a
			// signed byte such as -1 into 255.
			if ((index >> 1) >= addId.length) {
				blocks[index] = (short) (blockId[index] & 0xFF);
			} else {
				// Even indices take the low nibble shifted up 8 bits, and odd indices take the
				// high nibble shifted up 4 more. With an add byte of 0x21 and a Blocks value of 5
				// at index 0, the id is 256 + 5 = 261; index 1 gains 0x200 = 512.
				if ((index & 1) == 0) {
					blocks[index] = (short) (((addId[index >> 1] & 0x0F) << 8) + (blockId[index] & 0xFF));
				} else {
					blocks[index] = (short) (((addId[index >> 1] & 0xF0) << 4) + (blockId[index] & 0xFF));
				}
			}
		}

		return new Schematic(blocks, blockData, width, length, height);
	}

	/**
	 * Consegue a tag do tipo esperado a partir do mapa
	 * 
	 * @param items
	 *            Mapa
	 * @param key
	 *            chave
	 * @param expected
	 *            tipo esperado
	 * @return Tag
	 * @throws IllegalArgumentException
	 *             Se a chave nao existir ou a tag nao for do tipo esperado
	 */
	private static <T extends Tag> T getTag(Map<String, Tag> items, String key, Class<T> expected) throws IllegalArgumentException {
		if (!items.containsKey(key)) {
			throw new IllegalArgumentException("Schematic arquivo esta faltando em \"" + key + "\" tag.");
		}
		Tag tag = items.get(key);
		// isInstance also returns false for a null stored under the key, so that case gets the
		// type error too.
		if (!expected.isInstance(tag)) {
			throw new IllegalArgumentException(key + " tag nao e do tipo tag " + expected.getName());
		}
		return expected.cast(tag);
	}
}
