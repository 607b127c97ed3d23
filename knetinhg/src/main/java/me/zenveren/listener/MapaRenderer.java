/*
 * Draws three message lines on a map, each with {jogador} replaced by the viewing player's name,
 * at y 10, 20 and 30, and then draws an image from bolo.png in the plugin's data folder below
 * them.
 */
package me.zenveren.listener;

import javax.swing.ImageIcon;

import me.zenveren.Main;

import org.bukkit.entity.Player;
import org.bukkit.map.MapCanvas;
import org.bukkit.map.MapRenderer;
import org.bukkit.map.MapView;
import org.bukkit.map.MinecraftFont;

final class MapaRenderer extends MapRenderer
{
    private GameListener eventos;

    MapaRenderer(final GameListener eventos) {
        super();
    }

    public final void render(final MapView ver, final MapCanvas map, final Player jogador) {
        map.drawText(30, 10, MinecraftFont.Font, Main.mensagem.getString("mapa.A1").replace("{jogador}", jogador.getName()));
        map.drawText(30, 20, MinecraftFont.Font, Main.mensagem.getString("mapa.A2").replace("{jogador}", jogador.getName()));
        map.drawText(30, 30, MinecraftFont.Font, Main.mensagem.getString("mapa.A3").replace("{jogador}", jogador.getName()));
        // A new ImageIcon is built from the file on every render call, and the y offset of 42
        // places it under the last text line.
        map.drawImage(15, 42, new ImageIcon(Main.plugin.getDataFolder().getPath() + "/bolo.png").getImage());
    }
}
