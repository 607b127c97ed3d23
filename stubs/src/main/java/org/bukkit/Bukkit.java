// Stand-in for the Bukkit server API: static access to the one running server.
package org.bukkit;

import java.util.List;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
    /**
     * Can be replaced at any time through setServer, unlike Bukkit, whose setServer throws once a
     * server is already set.
     */
    private static Server server;

    private Bukkit() {}

    public static Server getServer() { return server; }
    /** Replaces the running server (each console load brings its own). */
    public static void setServer(Server s) { server = s; }

    public static PluginManager getPluginManager() { return server.getPluginManager(); }
    public static BukkitScheduler getScheduler() { return server.getScheduler(); }
    public static ScoreboardManager getScoreboardManager() { return server.getScoreboardManager(); }
    public static Messenger getMessenger() { return server.getMessenger(); }
    public static Player[] getOnlinePlayers() { return server.getOnlinePlayers(); }
    public static Player getPlayer(String name) { return server.getPlayer(name); }
    public static Player getPlayerExact(String name) { return server.getPlayerExact(name); }
    public static World getWorld(String name) { return server.getWorld(name); }
    public static List<World> getWorlds() { return server.getWorlds(); }
    public static int broadcastMessage(String message) { return server.broadcastMessage(message); }
    public static void shutdown() { server.shutdown(); }
    public static Inventory createInventory(Player owner, int size) { return new Inventory(size, "Chest"); }
    public static Inventory createInventory(Player owner, int size, String title) { return new Inventory(size, title); }
}
