// Stand-in for the Bukkit server API: 36 player slots (0-8 the hotbar) plus 4 armour slots (36-39).
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
    /** Boots, leggings, chestplate, helmet. */
    private final ItemStack[] armor = new ItemStack[4];
    private int held;

    public PlayerInventory() { super(36, "container.inventory"); }

    @Override public ItemStack getItem(int slot) { return slot >= 36 ? armor[slot - 36] : super.getItem(slot); }

    @Override public void setItem(int slot, ItemStack item) {
        if (slot >= 36) armor[slot - 36] = item == null || item.getType() == Material.AIR ? null : item.clone();
        else super.setItem(slot, item);
    }

    public int getHeldItemSlot() { return held; }

    public void setHeldItemSlot(int slot) {
        if (slot < 0 || slot > 8) throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive");
        held = slot;
    }

    /** The held stack itself (changes to it stay), or an AIR stack for an empty hand. */
    public ItemStack getItemInHand() { return items[held] != null ? items[held] : new ItemStack(Material.AIR, 0); }
    public void setItemInHand(ItemStack item) { setItem(held, item); }

    /** Boots, leggings, chestplate, helmet; AIR stacks for empty slots. */
    public ItemStack[] getArmorContents() {
        ItemStack[] a = new ItemStack[4];
        for (int i = 0; i < 4; i++) a[i] = armor[i] != null ? armor[i] : new ItemStack(Material.AIR, 0);
        return a;
    }

    public void setArmorContents(ItemStack[] a) {
        for (int i = 0; i < 4; i++) setItem(36 + i, a != null && i < a.length ? a[i] : null);
    }

    public void setHelmet(ItemStack item) { setItem(39, item); }
    public void setChestplate(ItemStack item) { setItem(38, item); }
    public void setLeggings(ItemStack item) { setItem(37, item); }
    public void setBoots(ItemStack item) { setItem(36, item); }
}
