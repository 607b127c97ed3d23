/*
 * Runs the pre-game lobby countdown once per second from tempoIniciar. At zero it restarts from
 * reiniciarTimer if fewer than minimoDeJogadores are online; otherwise it announces the start,
 * calls PlayerState.startGame and cancels. At 30 seconds it pulls players out of training. After
 * each tick, a guard resets any negative count.
 */
package me.zenveren.timer;

import me.zenveren.GameCore;
import me.zenveren.listener.GameListener;
import me.zenveren.schematic.PlayerState;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class StartCountdown {
	public static BukkitTask task;
	public static int timeLeft;

	public StartCountdown() {
		timeLeft = GameCore.settingsConfig.getInt("tempoIniciar");

		task = new BukkitRunnable() {

			@Override
			public void run() {
				switch (--timeLeft) {
				case 0:
					// With minimoDeJogadores 4 and 3 players online, the count restarts and the
					// task keeps running.
					if (Bukkit.getOnlinePlayers().length < GameCore.settingsConfig
							.getInt("minimoDeJogadores")) {
						for (String lista : GameCore.messagesConfig
								.getStringList("reiniciarTimer"))
							Bukkit.broadcastMessage(lista.replace("{prefix}",
									PlayerState.prefix).replace("&", "§"));
						// The reset value is decremented on the next tick, so reiniciarTimer 60
						// next shows 59.
						timeLeft = GameCore.settingsConfig.getInt("reiniciarTimer");
					} else {
						for (String lista : GameCore.messagesConfig
								.getStringList("aoIniciar")) {
							Bukkit.broadcastMessage(lista
									.replace(
											"{jogadores}",
											String.valueOf(Bukkit
													.getOnlinePlayers().length))
									.replace("{prefix}", PlayerState.prefix)
									.replace("&", "§"));
						}
						PlayerState.startGame();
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
					for (Player jogadores : Bukkit.getOnlinePlayers()) {
						// Each training player is removed from GameListener.trainingPlayers and
						// moved to the teleportarSchematic coordinates in their current world.
						// Their inventory and armor slots are cleared, and they get the lobby
						// items.
						if (GameListener.trainingPlayers.contains(jogadores.getName())) {
							GameListener.trainingPlayers.remove(jogadores.getName());
							jogadores.teleport(new Location(jogadores
									.getWorld(), GameCore.settingsConfig
											.getInt("teleportarSchematic.x"), 
											GameCore.settingsConfig.getInt("teleportarSchematic.y"), 
											GameCore.settingsConfig.getInt("teleportarSchematic.z")));
							jogadores.getInventory().clear();
							jogadores.getInventory().setArmorContents(null);
							PlayerState.giveLobbyItems(jogadores);
						}
					}
					broadcastTime(timeLeft);
					break;
				case 60:
					broadcastTime(timeLeft);
					break;
				case 120:
					broadcastTime(timeLeft);
					break;
				case 180:
					broadcastTime(timeLeft);
					break;
				default:
					break;
				}

				if (GameCore.settingsConfig.getBoolean("ativarScoreboard")) {
					for (Player jogadores : Bukkit.getOnlinePlayers()) {
						PlayerState.updateStartScoreboard(jogadores);
					}
				}
				
				// Catches counts that start at or fall below zero. With tempoIniciar 0, the first
				// tick decrements to -1 and hits default; resetting to 121 makes the next tick
				// 120, which announces.
				if (timeLeft < 0) {
					PlayerState.log("/ Tempo retornando menor que 0, reiniciando timer.");
					timeLeft = 121;
				}
			}
		}.runTaskTimer(GameCore.plugin, 0L, 20L);
	}

	private void broadcastTime(int timeleft) {
		for (String lista : GameCore.messagesConfig.getStringList("mensagemIniciando")) {
			Bukkit.broadcastMessage(lista.replace("{prefix}", PlayerState.prefix)
					.replace("&", "§").replace("{tempo}", PlayerState.formatTime(timeleft)));
		}
	}
}
