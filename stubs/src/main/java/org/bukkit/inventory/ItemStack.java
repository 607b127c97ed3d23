// Stand-in for the Bukkit server API: an amount of one item type, with durability and meta.
package org.bukkit.inventory;

import java.util.Objects;
import org.bukkit.Material;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class ItemStack implements Cloneable {
    private Material type;
    private int amount;
    private short durability;
    private ItemMeta meta;

    public ItemStack(Material type) { this(type, 1); }
    public ItemStack(Material type, int amount) { this(type, amount, (short) 0); }

    public ItemStack(Material type, int amount, short durability) {
        if (type == null) throw new IllegalArgumentException("Material cannot be null");
        this.type = type;
        this.amount = amount;
        this.durability = durability;
    }

    public ItemStack(int id) { this(byId(id)); }

    private static Material byId(int id) {
        Material m = Material.getMaterial(id);
        if (m == null) throw new IllegalArgumentException("Unknown item id " + id);
        return m;
    }

    public Material getType() { return type; }
    public void setType(Material type) { this.type = type; }
    public int getTypeId() { return type.getId(); }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public void setDurability(short durability) { this.durability = durability; }

    /** A copy of the meta (a fresh one of the type's kind when none is set). */
    public ItemMeta getItemMeta() {
        if (meta != null) return meta.clone();
        // An AIR stack also gets a fresh plain ItemMeta here, whereas Bukkit's item factory gives
        // null for AIR.
        String n = type.name();
        if (n.startsWith("LEATHER_")) return new LeatherArmorMeta();
        if (type == Material.WRITTEN_BOOK) return new BookMeta();
        return new ItemMeta();
    }

    public boolean setItemMeta(ItemMeta m) {
        // Any kind of meta is accepted and true always comes back here; Bukkit returns false when
        // the meta does not suit the item type.
        meta = m == null ? null : m.clone();
        return true;
    }

    /** Same type, durability and meta; the amount may differ. */
    public boolean isSimilar(ItemStack o) {
        return o != null && o.type == type && o.durability == durability && Objects.equals(o.meta, meta);
    }

    @Override public boolean equals(Object o) { return o instanceof ItemStack s && isSimilar(s) && s.amount == amount; }
    @Override public int hashCode() { return Objects.hash(type, amount, durability, meta); }

    @Override public ItemStack clone() {
        ItemStack s = new ItemStack(type, amount, durability);
        s.meta = meta == null ? null : meta.clone();
        return s;
    }

    /** "MATERIAL xAMOUNT" and the display name when there is one. */
    @Override public String toString() {
        String name = meta != null ? meta.getDisplayName() : null;
        return type + " x" + amount + (name != null ? " " + name : "");
    }
}
