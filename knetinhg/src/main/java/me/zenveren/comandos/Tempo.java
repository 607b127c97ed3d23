/*
 * Lets a permitted player set the time value for the phase in Main.estado: INICIANDO writes
 * Array.tempoA1, INVENCIBILIDADE writes tempoA2 and JOGO writes tempoA3. The single argument must
 * not be "0" or contain "-", must parse as an int, and must be below 1000, or below 3600 in JOGO.
 * Any other state, or more than one argument, changes nothing and sends no reply.
 */
package me.zenveren.comandos;

import me.zenveren.Main;
import me.zenveren.utils.Array;
import me.zenveren.utils.Estado;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class Tempo implements CommandExecutor {
	
	// Checks that the argument parses as an integer.
	private static boolean seForNumero(String string) {
		try {
			Integer.parseInt(string);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	@Override
	public final boolean onCommand(CommandSender sender, Command cmd,
			String label, String[] args) {
		if (!(sender instanceof Player)) {
			return true;
		}

		final Player jogador = (Player) sender;

		if (jogador.hasPermission("netinhg.cmd.tempo")) {
			if (args.length == 0) {
				jogador.sendMessage(Main.mensagem.getString("argsErradoTempo")
						.replace("&", "§"));
			} else if (args.length == 1) {
				// Runs before parsing, so "-3" or "a-b" get naoConter rather than naoNumero.
				if (args[0].equalsIgnoreCase("0") || args[0].contains("-")) {
					jogador.sendMessage(Main.mensagem.getString("naoConter").replace("&", "§"));
					return true;
				}
				
				if (Main.estado == Estado.INICIANDO) {
					if (seForNumero(args[0])) {
						int tempo = Integer.parseInt(args[0]);
						// "999" sets tempoA1 to 999; "1000" sends numeroGrande and leaves it
						// unchanged.
						if (tempo < 1000) {
							Array.tempoA1 = tempo;
							jogador.sendMessage(Main.mensagem.getString("alterouTempo")
									.replace("&", "§"));
						} else {
							jogador.sendMessage(Main.mensagem.getString(
									"numeroGrande").replace("&", "§"));
						}
					} else {
						jogador.sendMessage(Main.mensagem.getString("naoNumero")
								.replace("&", "§"));
					}
				} else if (Main.estado == Estado.INVENCIBILIDADE) {
					if (seForNumero(args[0])) {
						int tempo = Integer.parseInt(args[0]);
						if (tempo < 1000) {
							Array.tempoA2 = tempo;
							jogador.sendMessage(Main.mensagem.getString("alterouTempo")
									.replace("&", "§"));
						} else {
							jogador.sendMessage(Main.mensagem.getString(
									"numeroGrande").replace("&", "§"));
						}
					} else {
						jogador.sendMessage(Main.mensagem.getString("naoNumero")
								.replace("&", "§"));
					}
				} else if (Main.estado == Estado.JOGO) {
					if (seForNumero(args[0])) {
						int tempo = Integer.parseInt(args[0]);
						// JOGO accepts up to 3599, so "3000" works here but would be rejected in
						// the two earlier phases.
						if (tempo < 3600) {
							Array.tempoA3 = tempo;
							jogador.sendMessage(Main.mensagem.getString("alterouTempo")
									.replace("&", "§"));
						} else {
							jogador.sendMessage(Main.mensagem.getString(
									"numeroGrandeJogo").replace("&", "§"));
						}
					} else {
						jogador.sendMessage(Main.mensagem.getString("naoNumero")
								.replace("&", "§"));
					}
				}
			}
		} else {
			jogador.sendMessage(Main.mensagem.getString("semPermissao").replace("&", "§"));
		}
		return true;
	}
}
