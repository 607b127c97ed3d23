// Stand-in for the Bukkit server API: a chest block with its 27-slot inventory, kept per position.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public class Chest extends BlockState {
    private final Inventory inventory;

    public Chest(Block block, Inventory inventory) {
        super(block);
        this.inventory = inventory;
    }

    public Inventory getInventory() { return inventory; }
}
