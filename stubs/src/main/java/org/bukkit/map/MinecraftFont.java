// Stand-in for the Bukkit server API: the font maps draw text with.
package org.bukkit.map;

public class MinecraftFont {
    public static final MinecraftFont Font = new MinecraftFont();
}
