// Stand-in for the Bukkit server API: a map's picture; a console has no map to show, so drawing is dropped.
package org.bukkit.map;

import java.awt.Image;

public class MapCanvas {
    public void drawText(int x, int y, MinecraftFont font, String text) {}
    public void drawImage(int x, int y, Image image) {}
}
