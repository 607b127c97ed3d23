/*
 * Runs the invincibility countdown in the same pattern as the pre-game timer: a synchronous task
 * every 20 ticks decrements Array.tempoA2, refreshes scoreboards and broadcasts at set seconds.
 * When "desativarChatInv" is set, it also switches the global flag Outros.chat off while more than
 * 31 seconds remain and back on at 30. At zero it shuts the server down if nobody is online.
 * Otherwise it starts the game phase and clears the coliseu blocks.
 */
package me.zenveren.timer;

import me.zenveren.Main;
import me.zenveren.comandos.Outros;
import me.zenveren.manager.Kits;
import me.zenveren.manager.Manager;
import me.zenveren.utils.Array;
import me.zenveren.utils.Estado;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/**
 * Invulnerability countdown on Array.tempoA2. It ticks once per second and, at zero, hands control
 * to GameTimer.
 */
public final class Invencibilidade {
	
	private static void mensagem() {
		for (final String linha : Main.mensagem.getStringList("iniciandoInvencibilidade"))
			Bukkit.broadcastMessage(linha.replace("{prefix}", Array.prefix).replace("&", "§").replace("{tempo}", Manager.numeroComPontos(Array.tempoA2).replace("&", "§")));
	}
	
	public static void mensagemInvencibilidade() {
		for (final String linha : Main.mensagem.getStringList("acabarInvencibilidade"))
			Bukkit.broadcastMessage(linha.replace("{prefix}", Array.prefix).replace("&", "§"));
	}
	
	/**
	 * The scoreboard is built once for everyone before the first tick, whatever "ativarScoreboard"
	 * says.
	 */
	public Invencibilidade() {
		for (Player p : Bukkit.getOnlinePlayers())
			Kits.scoreboardA2(p);
		Array.pararA2 = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.plugin, new Runnable() {
			public final void run() {
				Array.tempoA2--;
				// The flag check makes this fire only once. If tempoA2 starts at 121, the first
				// tick sees 120 and turns chat off. If it starts at 32 or less, the first tick
				// sees 31 or less, so chat is never turned off, yet case 30 still turns it on and
				// broadcasts.
				if (Outros.chat && (Array.tempoA2 > 31 && Main.setups.getBoolean("desativarChatInv"))) {
					Outros.chat = false;
					for (final String linha : Main.mensagem.getStringList("mensagemDesativarChat"))
						Bukkit.broadcastMessage(linha.replace("{prefix}", Array.prefix).replace("&", "§"));
				}
					
				if (Main.setups.getBoolean("ativarScoreboard"))
					for (final Player p : Bukkit.getOnlinePlayers()) {
						Kits.scoreboardA2(p);
						Kits.setarScoreboard(p);
					}
				
				switch (Array.tempoA2) {
				case 0:
					Invencibilidade.mensagem();
					// With nobody online, the server shuts down instead of starting the game.
					if (Bukkit.getOnlinePlayers().length <= 0) {
						Bukkit.shutdown();
						return;
					}
					
					for (final String linha : Main.mensagem.getStringList("acabarInvencibilidade"))
						Bukkit.broadcastMessage(linha.replace("{prefix}", Array.prefix).replace("&", "§"));
					
					// This timer is cancelled before GameTimer is created, so the two countdowns
					// never tick at the same time.
					Bukkit.getScheduler().cancelTask(Array.pararA2);
					Manager.logger("/ Timer da invencibilidade foi cancelado.");
					new GameTimer();
					GameTimer.scheduleFeast();
					// The state becomes JOGO only after the game timer is scheduled.
					Main.estado = Estado.JOGO;
					Manager.logger("/ Desfazendo o coliseu..");
					// Every block recorded in Manager.coliseu is set to air after the state
					// change.
					for (Block bl : Manager.coliseu) {
						bl.setType(Material.AIR);
					}
					Manager.logger("/ Coliseu desfeito.");
					break;
				case 1:
					Invencibilidade.mensagem();
					return;
				case 2:
					Invencibilidade.mensagem();
					return;
				case 3:
					Invencibilidade.mensagem();
					return;
				case 4:
					Invencibilidade.mensagem();
					return;
				case 5:
					Invencibilidade.mensagem();
					return;
				case 10:
					Invencibilidade.mensagem();
					return;
				case 15:
					Invencibilidade.mensagem();
					return;
				case 30:
					Invencibilidade.mensagem();
					// Turning chat back on depends only on the setup key, not on whether chat was
					// actually turned off.
					if (Main.setups.getBoolean("desativarChatInv")) {
						Outros.chat = true;
						for (final String linha : Main.mensagem.getStringList("mensagemAtivarChat"))
							Bukkit.broadcastMessage(linha.replace("{prefix}", Array.prefix).replace("&", "§"));
					}
					return;
				case 60:
					Invencibilidade.mensagem();
					return;
				case 120:
					Invencibilidade.mensagem();
					return;
				default:
					break;
				}
			}
		}, 0L, 20L);
	}
}
