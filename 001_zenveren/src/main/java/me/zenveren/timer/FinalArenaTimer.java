package me.zenveren.timer;

import me.zenveren.GameCore;
import me.zenveren.schematic.PlayerState;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

/**
 * Final arena clock. It ticks every 20 ticks (one second) from construction, and the static fields
 * point at the latest instance.
 */
public class FinalArenaTimer {
	public static BukkitTask task;
	public static int timeLeft;

	public FinalArenaTimer() {
		timeLeft = GameCore.settingsConfig.getInt("tempoArenaFinal");

		task = new BukkitRunnable() {
			@Override
			public void run() {
				// The winner check runs every second, before the countdown step.
				PlayerState.checkWinner();

				if (GameCore.settingsConfig.getBoolean("ativarScoreboard")) {
					for (Player jogadores : Bukkit.getOnlinePlayers()) {
						PlayerState.updateFinalArenaScoreboard(jogadores);
					}
				}
				
				// Decrement comes first, so tempoArenaFinal 180 shows 179 on the first tick. At 0
				// everyone is kicked and the server stops with no winner.
				switch (--timeLeft) {
				case 0:
					PlayerState.log("/ Fechando servidor, ninguem ganhou.");
					for (Player jogadores : Bukkit.getOnlinePlayers()) {
						jogadores.kickPlayer(GameCore.messagesConfig.getString("ninguemGanhou").replace("&", "§"));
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
		}.runTaskTimer(GameCore.plugin, 0L, 20L);
	}

	private void broadcastTime(int timeLeft) {
		for (String lista : GameCore.messagesConfig.getStringList("encerrandoArenaFinal")) {
			Bukkit.broadcastMessage(lista.replace("{prefix}", PlayerState.prefix)
					.replace("&", "§").replace("{tempo}", PlayerState.formatTime(timeLeft)));
		}
	}
}
