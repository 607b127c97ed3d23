/*
 * Plugin entry point. On load it stores the plugin instance in a static field and deletes the
 * world folder. On enable it loads the configurations, registers listeners, sets up the world and
 * binds every listed command to an InventoryStore executor. Other code reads the static config
 * fields and the arena through this class.
 */
package me.zenveren;

import java.io.File;

import me.zenveren.commands.GameMode;
import me.zenveren.commands.InventoryStore;
import me.zenveren.schematic.PlayerState;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class GameCore extends JavaPlugin implements Listener {
	public static Plugin plugin;
	
	public static GameMode arena;
	
	public static FileConfiguration kitsConfig, messagesConfig, settingsConfig, warpConfig, dataConfig, chestItemsConfig;
	
	public void onLoad() {
		// This is set in onLoad, so it is already assigned when onEnable and the timers scheduled
		// later use GameCore.plugin.
		plugin = this;
		getLogger().info("/ Deletando mundo..");
		PlayerState.deleteWorld(new File("world"));
	}
	
	public void onEnable() {
		PlayerState.loadConfigs();
		PlayerState.registerListeners();
		PlayerState.setupWorld(null, false, false);
		registerCommands();
	}

	/**
	 * Each command gets its own InventoryStore instance, so no executor instance state is shared
	 * between commands.
	 */
	private void registerCommands() {
		getCommand("admin").setExecutor(new InventoryStore());
		getCommand("arena").setExecutor(new InventoryStore());
		getCommand("feast").setExecutor(new InventoryStore());
		getCommand("gamemode").setExecutor(new InventoryStore());
		getCommand("iniciar").setExecutor(new InventoryStore());
		getCommand("info").setExecutor(new InventoryStore());
		getCommand("kit").setExecutor(new InventoryStore());
		getCommand("pvp").setExecutor(new InventoryStore());
		getCommand("spawn").setExecutor(new InventoryStore());
		getCommand("tempo").setExecutor(new InventoryStore());
		getCommand("tag").setExecutor(new InventoryStore());
		getCommand("tpall").setExecutor(new InventoryStore());
		getCommand("youtuber").setExecutor(new InventoryStore());
	}
}
