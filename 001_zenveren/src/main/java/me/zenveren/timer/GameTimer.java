package me.zenveren.timer;

import java.util.Random;

import me.zenveren.GameCore;
import me.zenveren.commands.InventoryStore;
import me.zenveren.schematic.PlayerState;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

/**
 * Main game clock, one step per second. It also checks for a winner and shuts down on zero living
 * players.
 */
public class GameTimer {
	public static BukkitTask task;
	public static int timeLeft;

	/**
	 * When true, the final arena is skipped and the game ends when this clock runs out.
	 */
	public static boolean arenaDisabled = false;
	
	public GameTimer() {
		timeLeft = GameCore.settingsConfig.getInt("tempoJogo");

		task = new BukkitRunnable() {

			@Override
			public void run() {
				switch (--timeLeft) {
				case 0:
					// The final arena needs both arenaFinal and deletarColiseuIniciar set, and
					// arenaDisabled false. Otherwise the end is broadcast and the server stops.
					if (GameCore.settingsConfig.getBoolean("arenaFinal")
							&& GameCore.settingsConfig.getBoolean("deletarColiseuIniciar") && !arenaDisabled) {
						PlayerState.startFinalArena();
						cancel();
					} else {
						for (String lista : GameCore.messagesConfig.getStringList("acabouJogo")) {
							Bukkit.broadcastMessage(lista.replace("{prefix}",
									PlayerState.prefix).replace("&", "§"));
						}
						PlayerState.log("/ Fechando servidor, arena final desativada.");
						Bukkit.shutdown();	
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
				case 180:
					broadcastTime(timeLeft);
					break;
				case 300:
					broadcastTime(timeLeft);
					break;
				default:
					break;
				}

				// Runs every second, whatever the countdown value.
				PlayerState.checkWinner();

				if (PlayerState.alivePlayers.size() == 0) {
					PlayerState.log("/ Fechando servidor, motivo: número de jogadores retorna 0.");
					Bukkit.shutdown();
				}

				// The coliseum damage sits inside this branch, so turning ativarScoreboard off
				// also turns that damage off.
				if (GameCore.settingsConfig.getBoolean("ativarScoreboard")) {
					for (Player jogadores : Bukkit.getOnlinePlayers()) {
						PlayerState.updateGameScoreboard(jogadores);
						// Standing on a recorded coliseum block costs 3 health (1.5 hearts) each
						// second.
						if (PlayerState.coliseuBlocks.contains(jogadores.getLocation().getBlock().getRelative(BlockFace.DOWN)) 
								&& !jogadores.isDead()) {
							jogadores.damage(3D);
							jogadores.sendMessage(GameCore.messagesConfig.getString("danoColiseu").replace("&", "§"));
						}
					}
				} else {
					return;
				}
			}
		}.runTaskTimer(GameCore.plugin, 0L, 20L);
	}

	private void broadcastTime(int timeleft) {
		for (String lista : GameCore.messagesConfig.getStringList("encerrandoJogo")) {
			Bukkit.broadcastMessage(lista.replace("{prefix}", PlayerState.prefix)
					.replace("&", "§").replace("{tempo}", PlayerState.formatTime(timeleft)));
		}
	}

	@SuppressWarnings("deprecation")
	public static void scheduleFeast() {
		new BukkitRunnable() {

			@Override
			public void run() {
				// Skipped when a feast was already spawned through InventoryStore.
				if (InventoryStore.feastSpawned == false) {
					Location localizacao = Bukkit.getWorld("world").getHighestBlockAt
							(new Random().nextInt(70), new Random().nextInt(70))
							.getLocation();
					PlayerState.spawnFeast(localizacao);
				} else {
					PlayerState.log("/ Timer do feast foi parado, ja foi spawnado.");
				}
			}
		}.runTaskLater(GameCore.plugin, 20 * (GameCore.settingsConfig.getInt("tempoIniciarFeast")));
	}
}
