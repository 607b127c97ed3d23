/*
 * Counts down the invincibility phase once per second from tempoInvencibilidade, announcing fixed
 * remaining seconds and, when enabled, updating each player's scoreboard. At zero it ends
 * invincibility through PlayerState and cancels itself. If nobody is online at that point, the
 * server is shut down instead.
 */
package me.zenveren.timer;

import me.zenveren.GameCore;
import me.zenveren.schematic.PlayerState;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class InvincibilityCountdown {
	public static BukkitTask task;
	public static int timeLeft;

	public InvincibilityCountdown() {
		timeLeft = GameCore.settingsConfig.getInt("tempoInvencibilidade");

		task = new BukkitRunnable() {

			@Override
			public void run() {
				// Decrement comes first, so tempoInvencibilidade 120 shows 119 on the first tick; a
				// start at 0 or below ends on the first tick.
				switch (Math.max(--timeLeft, 0)) {
				case 0:
					// getOnlinePlayers returns an array here, so its length is the online count.
					if (Bukkit.getOnlinePlayers().length <= 0) {
						PlayerState.log("/ Fechando servidor, motivo: número de jogadores retorna 0.");
						Bukkit.shutdown();
					} else {
						for (String lista : GameCore.messagesConfig.getStringList("acabouInvencibilidade")) {
							Bukkit.broadcastMessage(lista.replace("{prefix}",
									PlayerState.prefix)
									.replace("&", "§"));
						}
						// Invincibility ends only after the message is sent. cancel stops further
						// ticks, but the scoreboard update below still runs for this tick.
						PlayerState.endInvincibility();
						cancel();
					}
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
				
				if (GameCore.settingsConfig.getBoolean("ativarScoreboard")) {
					for (Player jogadores : Bukkit.getOnlinePlayers()) {
						PlayerState.updateInvincibilityScoreboard(jogadores);
					}
				} else {
					return;
				}
			}
		}.runTaskTimer(GameCore.plugin, 0L, 20L);
	}

	/**
	 * Formats the seconds with PlayerState.formatTime before substituting them into each
	 * configured line.
	 */
	private void broadcastTime(int timeleft) {
		for (String lista : GameCore.messagesConfig.getStringList("encerrandoInvencibilidade")) {
			Bukkit.broadcastMessage(lista.replace("{prefix}", PlayerState.prefix)
					.replace("&", "§").replace("{tempo}", PlayerState.formatTime(timeleft)));
		}
	}
}
