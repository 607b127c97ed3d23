// Stand-in for the Bukkit server API: a named human with an inventory and a game mode.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class HumanEntity extends LivingEntity {
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private Inventory open;
    private GameMode gameMode = GameMode.SURVIVAL;

    public HumanEntity(String name, Location location) {
        super(location);
        this.name = name;
    }

    public String getName() { return name; }
    public PlayerInventory getInventory() { return inventory; }
    public ItemStack getItemInHand() { return inventory.getItemInHand(); }
    public void setItemInHand(ItemStack item) { inventory.setItemInHand(item); }
    public GameMode getGameMode() { return gameMode; }
    public void setGameMode(GameMode mode) { gameMode = mode; }

    /** The inventory shown on screen, or null when none is open. */
    public Inventory getOpenInventory() { return open; }

    public void openInventory(Inventory inv) {
        open = inv;
        Bukkit.getServer().print("[inventory " + name + "] ", inv.getTitle());
        ItemStack[] items = inv.getContents();
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) Bukkit.getServer().print("  ", "slot " + i + ": " + items[i]);
        }
    }

    public void closeInventory() {
        if (open == null) return;
        open = null;
        Bukkit.getServer().print("[inventory " + name + "] ", "closed");
    }

    /**
     * Both openers ignore the place and the force flag and always open a plain inventory, unlike
     * Bukkit, where force false with no such block there opens nothing and returns null.
     */
    public void openWorkbench(Location at, boolean force) { openInventory(new Inventory(10, "Crafting")); }
    public void openEnchanting(Location at, boolean force) { openInventory(new Inventory(1, "Enchanting")); }
}
