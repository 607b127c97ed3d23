// Stand-in for the Bukkit server API: the dye colour of leather armour.
package org.bukkit.inventory.meta;

import java.util.Objects;
import org.bukkit.Color;

public class LeatherArmorMeta extends ItemMeta {
    private Color color;

    public void setColor(Color color) { this.color = color; }

    @Override public LeatherArmorMeta clone() { return (LeatherArmorMeta) super.clone(); }

    @Override public boolean equals(Object o) {
        return super.equals(o) && Objects.equals(((LeatherArmorMeta) o).color, color);
    }

    @Override public int hashCode() { return Objects.hash(super.hashCode(), color); }
}
