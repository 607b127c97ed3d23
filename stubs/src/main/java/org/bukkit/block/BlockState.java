// Stand-in for the Bukkit server API: a snapshot of a block's type and data.
package org.bukkit.block;

import org.bukkit.Material;

public class BlockState {
    private final Block block;
    private final Material type;
    private final byte data;

    public BlockState(Block block) {
        this.block = block;
        this.type = block.getType();
        this.data = block.getData();
    }

    public Block getBlock() { return block; }
    public Material getType() { return type; }
    public byte getRawData() { return data; }

    /** Writes the snapshot back when the block still has the snapshot's type. */
    public boolean update() {
        if (block.getType() != type) return false;
        block.setData(data);
        return true;
    }
}
