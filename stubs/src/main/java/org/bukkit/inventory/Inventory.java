// Stand-in for the Bukkit server API: a titled row of item slots (empty slots hold null).
package org.bukkit.inventory;

import java.util.HashMap;
import org.bukkit.Material;

public class Inventory {
    private final String title;
    protected final ItemStack[] items;

    public Inventory(int size, String title) {
        this.title = title;
        this.items = new ItemStack[size];
    }

    public String getTitle() { return title; }
    public int getSize() { return items.length; }
    public ItemStack getItem(int slot) { return items[slot]; }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item == null || item.getType() == Material.AIR ? null : item.clone();
    }

    public ItemStack[] getContents() { return items.clone(); }

    public void setContents(ItemStack[] contents) {
        // Entries past the inventory's size are dropped silently here, while Bukkit's own
        // inventories throw IllegalArgumentException for an array longer than the inventory.
        for (int i = 0; i < items.length; i++) setItem(i, contents != null && i < contents.length ? contents[i] : null);
    }

    public void clear() { java.util.Arrays.fill(items, null); }

    public int firstEmpty() {
        for (int i = 0; i < items.length; i++) if (items[i] == null) return i;
        return -1;
    }

    /** Tops up similar stacks, then fills empty slots; what does not fit comes back by argument index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int n = 0; n < stacks.length; n++) {
            ItemStack add = stacks[n];
            if (add == null || add.getType() == Material.AIR) continue;
            int amount = add.getAmount(), max = add.getType().getMaxStackSize();
            for (int i = 0; i < items.length && amount > 0; i++) {
                ItemStack s = items[i];
                if (s != null && s.isSimilar(add) && s.getAmount() < max) {
                    int move = Math.min(amount, max - s.getAmount());
                    s.setAmount(s.getAmount() + move);
                    amount -= move;
                }
            }
            for (int i = firstEmpty(); amount > 0 && i >= 0; i = firstEmpty()) {
                ItemStack s = add.clone();
                s.setAmount(Math.min(amount, max));
                items[i] = s;
                amount -= s.getAmount();
            }
            if (amount > 0) {
                ItemStack rest = add.clone();
                rest.setAmount(amount);
                left.put(n, rest);
            }
        }
        return left;
    }

    public boolean contains(Material type) {
        for (ItemStack s : items) if (s != null && s.getType() == type) return true;
        return false;
    }

    public boolean contains(ItemStack item) {
        for (ItemStack s : items) if (s != null && s.equals(item)) return true;
        return false;
    }

    public void remove(ItemStack item) {
        for (int i = 0; i < items.length; i++) if (items[i] != null && items[i].equals(item)) items[i] = null;
    }
}
