/*
 * Handles /kit for players only, and only while the match state is INICIANDO. It looks up the name
 * in the kits.yml entries, comparing against each nomeHabilidade. The kit goes to the player
 * through API.setarKit when the player holds netinhg.kit.<name> or is named in config.yml
 * "winner". Every reply comes from Main.mensagem with & turned into §.
 */
package me.zenveren.comandos;

import me.zenveren.API;
import me.zenveren.Main;
import me.zenveren.utils.Estado;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /kit nome: escolhe um kit de kits.yml antes da partida comecar, com a mesma permissao que o
 * seletor pede.
 */
public final class Kit implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Other senders, such as the console, are ignored; returning true keeps Bukkit from
		// printing the usage text.
		if (!(sender instanceof Player)) return true;

		Player jogador = (Player) sender;

		if (args.length == 0) {
			jogador.sendMessage(Main.mensagem.getString("argsKit").replace("&", "§"));
			return true;
		}
		// The argument check comes first, so a bare /kit during the match still gets the usage
		// text.
		if (Main.estado != Estado.INICIANDO) {
			jogador.sendMessage(Main.mensagem.getString("kitPartidaIniciada").replace("&", "§"));
			return true;
		}
		// Indices run from 0 to numeroDeKits inclusive, so numeroDeKits 3 checks kits.0 through
		// kits.3.
		for (int i = 0; i <= Main.kits.getInt("numeroDeKits"); i++) {
			String kit = Main.kits.getString("kits." + i + ".nomeHabilidade");
			// A missing entry gives a null name, and equalsIgnoreCase(null) is false, so that
			// index is skipped.
			if (!args[0].equalsIgnoreCase(kit)) continue;
			// The permission node uses the name as written in kits.yml, not the player's typing.
			if (jogador.hasPermission("netinhg.kit." + kit) || jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§"))) {
				API.setarKit(jogador, kit, Main.kits.getString("kits." + i + ".nomeDisplay"));
				jogador.sendMessage(Main.mensagem.getString("pegouKit").replace("{kit}", Main.kits.getString("kits." + i + ".nomeDisplay")).replace("&", "§"));
			} else {
				jogador.sendMessage(Main.mensagem.getString("semPermissaoKit").replace("&", "§"));
			}
			// The first matching entry ends the search, whether the kit was granted or refused.
			return true;
		}
		jogador.sendMessage(Main.mensagem.getString("kitInexistente").replace("&", "§"));
		return true;
	}
}
