/*
 * Toggles an admin mode for players with permission "netinhg.cmd.admin". The first call stores the
 * inventory contents under the player's name, moves the name from Array.jogadores into admin,
 * switches to creative, empties inventory and armor, and hides the player from online players
 * without "netinhg.ver". The next call reverses the list changes, sets survival, puts the stored
 * contents back and shows the player to everyone. Whether the name is in admin decides which
 * branch runs.
 */
package me.zenveren.comandos;

import java.util.ArrayList;
import java.util.HashMap;

import me.zenveren.Main;
import me.zenveren.utils.Array;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public final class Admin implements CommandExecutor {

	public static ArrayList<String> admin = new ArrayList<String>();
	/**
	 * Saved inventory contents keyed by player name, written on entry and read back on exit.
	 */
	public static HashMap<String, ItemStack[]> itens = new HashMap<>();

	@Override
	public final boolean onCommand(CommandSender sender, Command cmd,
			String label, String[] args) {
		// Console and other non-player senders get no reply; returning true keeps Bukkit from
		// printing the usage text.
		if (!(sender instanceof Player)) {
			return true;
		}

		final Player jogador = (Player) sender;

		if (jogador.hasPermission("netinhg.cmd.admin")) {
			if (!admin.contains(jogador.getName())) {
				// Stored before the inventory is cleared below, so the exit branch has the
				// contents to restore.
				itens.put(jogador.getName(), jogador.getInventory().getContents());
				admin.add(jogador.getName());
				Array.jogadores.remove(jogador.getName());
				jogador.setGameMode(GameMode.CREATIVE);
				jogador.getInventory().clear();
				jogador.getInventory().setArmorContents(null);
				
				if (jogador.hasPermission("netinhg.cheat") && Main.setups.getBoolean("habilitarCheatAdmin")) {
					jogador.chat("/cheat");
				}
				
				jogador.sendMessage(Main.mensagem.getString("entrarAdmin").replace("&", "§"));

				for (Player jogadores : Bukkit.getOnlinePlayers()) {
					if (!jogadores.hasPermission("netinhg.ver")) {
						// Only online players holding netinhg.ver still see the admin; players
						// who join later are not covered here.
						jogadores.hidePlayer(jogador);
					}
				}

			} else {
				admin.remove(jogador.getName());
				jogador.setGameMode(GameMode.SURVIVAL);
				Array.jogadores.add(jogador.getName());
				jogador.getInventory().clear();
				jogador.getInventory().setContents(itens.get(jogador.getName()));
				jogador.getInventory().setArmorContents(null);
				
				// Same condition as on entry, so "/cheat" is sent as the player's chat both when
				// entering and when leaving.
				if (jogador.hasPermission("netinhg.cheat") && Main.setups.getBoolean("habilitarCheatAdmin")) {
					jogador.chat("/cheat");
				}

				jogador.sendMessage(Main.mensagem.getString("sairAdmin")
						.replace("&", "§"));

				for (Player player : Bukkit.getOnlinePlayers()) {
					player.showPlayer(jogador);
				}
			}
		} else {
			jogador.sendMessage(Main.mensagem.getString("semPermissao").replace("&", "§"));
		}
		return true;
	}
}
