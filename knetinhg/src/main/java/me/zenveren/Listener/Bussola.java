/*
 * Gives players a named compass on join and turns it into a server-selector menu that sends them
 * on through the BungeeCord proxy. The join handler places the compass. The interact handler
 * recognises the compass by its material and exact display name, then calls the menu builder. The
 * click handler recognises the menu only by its title and maps the clicked item's material id to a
 * target server. The three share only the plugin config, so the compass name, menu title, material
 * ids and server names must agree across the config keys for the flow to work.
 */
package me.zenveren.Listener;

import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import me.zenveren.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Bussola implements Listener{
	
	/**
	 * Plugin instance whose config is read on every event and every menu build; the constructor
	 * sets it once.
	 */
	public Main plugin;
	
	public Bussola(Main main) {
		plugin = main;
	}
	
	/**
	 * Builds a fresh 9-slot menu on each call. Slot A1 always fills index 0, while A2 to A9 fill
	 * indexes 1 to 8 only when their enableSlots flag is true, so a disabled slot leaves a gap and
	 * later items do not shift left. Each item is made from a numeric material id and gets a
	 * display name with '&' colour codes translated, so '&a' becomes a section-sign colour code.
	 */
	void guiBussola(Player jogador){
		// This title must match the one clicarItem compares against, because the title is the only
		// way the click handler recognises the menu; both read compass.inventoryName.
		Inventory bussola = Bukkit.createInventory(jogador, 9, ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("compass.inventoryName")));
		
		ItemStack a1 = new ItemStack(Material.getMaterial(plugin.getConfig().getInt("inventory.slotA1.materialID")));
		ItemMeta a1meta = a1.getItemMeta();
		a1meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("inventory.slotA1.displayName")));
		a1.setItemMeta(a1meta);
		
		if (plugin.getConfig().getBoolean("enableSlots.slotA2") == true) {
			ItemStack a2 = new ItemStack(Material.getMaterial(plugin.getConfig().getInt("inventory.slotA2.materialID")));
			ItemMeta a2meta = a2.getItemMeta();
			a2meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("inventory.slotA2.displayName")));
			a2.setItemMeta(a2meta);
			bussola.setItem(1, a2);
		}
		
		if (plugin.getConfig().getBoolean("enableSlots.slotA3") == true) {
			ItemStack a3 = new ItemStack(Material.getMaterial(plugin.getConfig().getInt("inventory.slotA3.materialID")));
			ItemMeta a3meta = a3.getItemMeta();
			a3meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("inventory.slotA3.displayName")));
			a3.setItemMeta(a3meta);
			bussola.setItem(2, a3);
		}
		
		if (plugin.getConfig().getBoolean("enableSlots.slotA4") == true) {
			ItemStack a4 = new ItemStack(Material.getMaterial(plugin.getConfig().getInt("inventory.slotA4.materialID")));
			ItemMeta a4meta = a4.getItemMeta();
			a4meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("inventory.slotA4.displayName")));
			a4.setItemMeta(a4meta);
			bussola.setItem(3, a4);
		}
		
		if (plugin.getConfig().getBoolean("enableSlots.slotA5") == true) {
			ItemStack a5 = new ItemStack(Material.getMaterial(plugin.getConfig().getInt("inventory.slotA5.materialID")));
			ItemMeta a5meta = a5.getItemMeta();
			a5meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("inventory.slotA5.displayName")));
			a5.setItemMeta(a5meta);
			bussola.setItem(4, a5);
		}
		
		if (plugin.getConfig().getBoolean("enableSlots.slotA6") == true) {
			ItemStack a6 = new ItemStack(Material.getMaterial(plugin.getConfig().getInt("inventory.slotA6.materialID")));
			ItemMeta a6meta = a6.getItemMeta();
			a6meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("inventory.slotA6.displayName")));
			a6.setItemMeta(a6meta);
			bussola.setItem(5, a6);
		}
		
		if (plugin.getConfig().getBoolean("enableSlots.slotA7") == true) {
			ItemStack a7 = new ItemStack(Material.getMaterial(plugin.getConfig().getInt("inventory.slotA7.materialID")));
			ItemMeta a7meta = a7.getItemMeta();
			a7meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("inventory.slotA7.displayName")));
			a7.setItemMeta(a7meta);
			bussola.setItem(6, a7);
		}
		
		if (plugin.getConfig().getBoolean("enableSlots.slotA8") == true) {
			ItemStack a8 = new ItemStack(Material.getMaterial(plugin.getConfig().getInt("inventory.slotA8.materialID")));
			ItemMeta a8meta = a8.getItemMeta();
			a8meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("inventory.slotA8.displayName")));
			a8.setItemMeta(a8meta);
			bussola.setItem(7, a8);
		}
		
		if (plugin.getConfig().getBoolean("enableSlots.slotA9") == true) {
			ItemStack a9 = new ItemStack(Material.getMaterial(plugin.getConfig().getInt("inventory.slotA9.materialID")));
			ItemMeta a9meta = a9.getItemMeta();
			a9meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("inventory.slotA9.displayName")));
			a9.setItemMeta(a9meta);
			bussola.setItem(8, a9);
		}
		
		// A1 is placed after the other items, but no two indexes overlap, so the order of
		// placement does not change the menu.
		bussola.setItem(0, a1);
		jogador.openInventory(bussola);
	}
	
	/**
	 * Runs for every interaction made while holding an item, whether a left or right click, so
	 * either click opens the menu once the checks pass.
	 */
	@EventHandler
	void guiBussola (PlayerInteractEvent evento) {
		Player jogador = evento.getPlayer();

		// The compass counts only if its display name equals config.join.compassName exactly after
		// colour translation. A plain compass with no name, or one renamed by the player, fails
		// the equals check and nothing happens.
		if ((jogador.getItemInHand().getType() == Material.COMPASS) && (jogador.hasPermission("bungeecompass.use")) && (ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("config.join.compassName")).equals(jogador.getItemInHand().getItemMeta().getDisplayName()))){
			guiBussola(jogador);
		}	
	}
	
	/**
	 * On each join, if joinCompass is true, a compass named from config.join.compassName is put
	 * into the hotbarSlot index, replacing whatever item was there. The interact handler compares
	 * against this same key, so if the key changes, compasses already handed out stop opening the
	 * menu.
	 */
	@EventHandler
	void entrarBussola (PlayerJoinEvent evento) {
		Player jogador = evento.getPlayer();
		
		if (plugin.getConfig().getBoolean("config.join.joinCompass") == true){
			ItemStack compass = new ItemStack(Material.COMPASS);
			ItemMeta compassmeta = compass.getItemMeta();
			compassmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("config.join.compassName")));
			compass.setItemMeta(compassmeta);
			jogador.getInventory().setItem(plugin.getConfig().getInt("config.join.hotbarSlot"), compass);
		}
	}
	
	/**
	 * Only clicks that land inside the menu itself and on a real item do anything here.
	 */
	@EventHandler
	void clicarItem(InventoryClickEvent evento){
		Player jogador = (Player) evento.getWhoClicked();
		
		// The menu is identified by title, compared case-insensitively, so any inventory with the
		// same title gets this click handling; only clicks on the menu's own slots count.
		if (evento.getRawSlot() < evento.getInventory().getSize() && evento.getInventory().getTitle().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("compass.inventoryName")))) {
			// Clicks on empty slots, where the item is null or air with type id 0, pass through
			// without being cancelled. Any real item is cancelled so it cannot be taken out of the
			// menu.
			if (evento.getCurrentItem() != null && evento.getCurrentItem().getTypeId() != 0) {
				evento.setCancelled(true);
				// "Connect" plugin message asks the BungeeCord proxy to move the player to the configured server
				ByteArrayDataOutput out = ByteStreams.newDataOutput();
				
				// Routing goes by the clicked item's material id, not by its slot or name. For
				// example, with slotA3.materialID set to 4, any clicked menu item whose type id is
				// 4 runs the slotA3 block and sends the player to servers.slotA3.connectServer.
				// The ids of disabled slots A2 to A9 are still compared here.
				if (evento.getCurrentItem().getTypeId() == plugin.getConfig().getInt("inventory.slotA1.materialID")) {
					// The menu is closed before the message goes out, so the player is not left
					// inside it while the proxy switches servers.
					jogador.closeInventory();
					evento.setCancelled(true);
					// The payload is the string 'Connect' followed by the target server name, each
					// written in DataOutput's modified UTF-8 with a two-byte length prefix, and it
					// is sent on the 'BungeeCord' channel.
					out.writeUTF("Connect");
					out.writeUTF(plugin.getConfig().getString("servers.slotA1.connectServer"));
					jogador.sendPluginMessage(plugin, "BungeeCord", out.toByteArray());
				}
				
				// Each remaining block repeats the same close, cancel and connect steps for its
				// own slot's material id and server key.
				if (evento.getCurrentItem().getTypeId() == plugin.getConfig().getInt("inventory.slotA2.materialID")) {
					jogador.closeInventory();
					evento.setCancelled(true);
					out.writeUTF("Connect");
					out.writeUTF(plugin.getConfig().getString("servers.slotA2.connectServer"));
					jogador.sendPluginMessage(plugin, "BungeeCord", out.toByteArray());
				}
				
				if (evento.getCurrentItem().getTypeId() == plugin.getConfig().getInt("inventory.slotA3.materialID")) {
					jogador.closeInventory();
					evento.setCancelled(true);
					out.writeUTF("Connect");
					out.writeUTF(plugin.getConfig().getString("servers.slotA3.connectServer"));
					jogador.sendPluginMessage(plugin, "BungeeCord", out.toByteArray());
				}
				
				if (evento.getCurrentItem().getTypeId() == plugin.getConfig().getInt("inventory.slotA4.materialID")) {
					jogador.closeInventory();
					evento.setCancelled(true);
					out.writeUTF("Connect");
					out.writeUTF(plugin.getConfig().getString("servers.slotA4.connectServer"));
					jogador.sendPluginMessage(plugin, "BungeeCord", out.toByteArray());
				}
				
				if (evento.getCurrentItem().getTypeId() == plugin.getConfig().getInt("inventory.slotA5.materialID")) {
					jogador.closeInventory();
					evento.setCancelled(true);
					out.writeUTF("Connect");
					out.writeUTF(plugin.getConfig().getString("servers.slotA5.connectServer"));
					jogador.sendPluginMessage(plugin, "BungeeCord", out.toByteArray());
				}
				
				if (evento.getCurrentItem().getTypeId() == plugin.getConfig().getInt("inventory.slotA6.materialID")) {
					jogador.closeInventory();
					evento.setCancelled(true);
					out.writeUTF("Connect");
					out.writeUTF(plugin.getConfig().getString("servers.slotA6.connectServer"));
					jogador.sendPluginMessage(plugin, "BungeeCord", out.toByteArray());
				}
				
				if (evento.getCurrentItem().getTypeId() == plugin.getConfig().getInt("inventory.slotA7.materialID")) {
					jogador.closeInventory();
					evento.setCancelled(true);
					out.writeUTF("Connect");
					out.writeUTF(plugin.getConfig().getString("servers.slotA7.connectServer"));
					jogador.sendPluginMessage(plugin, "BungeeCord", out.toByteArray());
				}
				
				if (evento.getCurrentItem().getTypeId() == plugin.getConfig().getInt("inventory.slotA8.materialID")) {
					jogador.closeInventory();
					evento.setCancelled(true);
					out.writeUTF("Connect");
					out.writeUTF(plugin.getConfig().getString("servers.slotA8.connectServer"));
					jogador.sendPluginMessage(plugin, "BungeeCord", out.toByteArray());
				}
				
				if (evento.getCurrentItem().getTypeId() == plugin.getConfig().getInt("inventory.slotA9.materialID")) {
					jogador.closeInventory();
					evento.setCancelled(true);
					out.writeUTF("Connect");
					out.writeUTF(plugin.getConfig().getString("servers.slotA9.connectServer"));
					jogador.sendPluginMessage(plugin, "BungeeCord", out.toByteArray());
				}
			}
		}
	}	
}
