// Stand-in for the Bukkit server API: a click on a slot of an open inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable {
    private boolean cancelled;
    private final HumanEntity who;
    private final Inventory inventory;
    private final ItemStack current;
    private final int rawSlot;

    public InventoryClickEvent(HumanEntity who, Inventory inventory, ItemStack current, int rawSlot) {
        this.who = who;
        this.inventory = inventory;
        this.current = current;
        this.rawSlot = rawSlot;
    }

    public HumanEntity getWhoClicked() { return who; }
    /** The top inventory of the view (the one that was opened). */
    public Inventory getInventory() { return inventory; }
    public ItemStack getCurrentItem() { return current; }
    /** The slot in the view: the top inventory's slots first, then the player's own. */
    public int getRawSlot() { return rawSlot; }

    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
