/*
 * Runs the final-arena countdown as a once-per-second task started by the constructor, keeping the
 * task handle and remaining seconds in static fields. Each tick checks for a winner and refreshes
 * scoreboards when enabled. It then decrements the count and either announces the time or, at
 * zero, kicks everyone and shuts the server down.
 */
package me.zenveren.timer;

import me.zenveren.Main;
import me.zenveren.manager.Kits;
import me.zenveren.manager.Manager;
import me.zenveren.utils.Array;
import me.zenveren.schematic.PlayerState;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class FinalArenaTimer {
	public static BukkitTask task;
	public static int timeLeft;

	public FinalArenaTimer() {
		timeLeft = Main.setups.getInt("tempoArenaFinal");

		task = new BukkitRunnable() {
			@Override
			public void run() {
				PlayerState.checkWinner();

				if (Main.setups.getBoolean("ativarScoreboard")) {
					for (Player jogadores : Bukkit.getOnlinePlayers()) {
						Kits.scoreboardA3(jogadores);
						Kits.setarScoreboard(jogadores);
					}
				}
				
				// The decrement comes after the winner check. With tempoArenaFinal 180, the count
				// reaches 120 on the 60th tick and 0 on the 180th.
				switch (--timeLeft) {
				case 0:
					Manager.logger("/ Fechando servidor, ninguem ganhou.");
					for (Player jogadores : Bukkit.getOnlinePlayers()) {
						jogadores.kickPlayer(Main.mensagem.getString("ninguemGanhou").replace("&", "§"));
					}
					Bukkit.shutdown();
					break;
				case 1:
					broadcastTime(timeLeft);
					break;
				case 2:
					broadcastTime(timeLeft);
					break;
				case 3:
					broadcastTime(timeLeft);
					break;
				case 4:
					broadcastTime(timeLeft);
					break;
				case 5:
					broadcastTime(timeLeft);
					break;
				case 10:
					broadcastTime(timeLeft);
					break;
				case 30:
					broadcastTime(timeLeft);
					break;
				case 60:
					broadcastTime(timeLeft);
					break;
				case 120:
					broadcastTime(timeLeft);
					break;
				default:
					break;
				}
			}
		}.runTaskTimer(Main.plugin, 0L, 20L);
	}

	/**
	 * The parameter shadows the static field and holds the value already decremented for this
	 * tick.
	 */
	private void broadcastTime(int timeLeft) {
		for (String lista : Main.mensagem.getStringList("encerrandoArenaFinal")) {
			Bukkit.broadcastMessage(lista.replace("{prefix}", Array.prefix)
					.replace("&", "§").replace("{tempo}", Manager.numeroComPontos(timeLeft)));
		}
	}
}
