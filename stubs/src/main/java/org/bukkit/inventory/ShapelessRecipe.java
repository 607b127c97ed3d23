// Stand-in for the Bukkit server API: a crafting recipe made of loose ingredients.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.Material;

public class ShapelessRecipe {
    private final ItemStack result;
    private final List<ItemStack> ingredients = new ArrayList<>();

    public ShapelessRecipe(ItemStack result) { this.result = result.clone(); }

    public ShapelessRecipe addIngredient(int count, Material type) { return addIngredient(count, type, 0); }

    public ShapelessRecipe addIngredient(int count, Material type, int data) {
        // No limit is checked here; Bukkit refuses more than nine ingredients.
        for (int i = 0; i < count; i++) ingredients.add(new ItemStack(type, 1, (short) data));
        return this;
    }

    public ItemStack getResult() { return result.clone(); }
}
