/*
 * Drives the main game clock in Array.tempoA3 with a once-per-second task, and schedules the
 * one-off feast spawn. Each tick decrements the clock and announces fixed seconds; at zero it
 * either starts the final arena or ends the game. It then checks for a winner and shuts down when
 * Array.jogadores is empty. When scoreboards are enabled, it also refreshes them and damages
 * players standing on coliseum blocks.
 */
package me.zenveren.timer;

import java.util.Random;

import me.zenveren.Main;
import me.zenveren.manager.Kits;
import me.zenveren.manager.Manager;
import me.zenveren.utils.Array;
import me.zenveren.schematic.PlayerState;
import me.zenveren.utils.Feast;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class GameTimer {
	public static BukkitTask task;
	/**
	 * Set once the final arena has started.
	 */
	public static boolean finalArena;

	public static boolean arenaDisabled = false;
	
	public GameTimer() {
		Array.tempoA3 = Main.setups.getInt("tempoJogo");

		task = new BukkitRunnable() {

			@Override
			public void run() {
				switch (--Array.tempoA3) {
				case 0:
					// The final arena needs both arenaFinal and deletarColiseuIniciar set and
					// arenaDisabled still false. Otherwise the end message is broadcast and the
					// server shuts down.
					if (Main.setups.getBoolean("arenaFinal")
							&& Main.setups.getBoolean("deletarColiseuIniciar") && !arenaDisabled) {
						PlayerState.startFinalArena();
						cancel();
					} else {
						for (String lista : Main.mensagem.getStringList("acabouJogo")) {
							Bukkit.broadcastMessage(lista.replace("{prefix}",
									Array.prefix).replace("&", "§"));
						}
						Manager.logger("/ Fechando servidor, arena final desativada.");
						Bukkit.shutdown();	
						cancel();
					}
					break;
				case 1:
					broadcastTime(Array.tempoA3);
					break;
				case 2:
					broadcastTime(Array.tempoA3);
					break;
				case 3:
					broadcastTime(Array.tempoA3);
					break;
				case 4:
					broadcastTime(Array.tempoA3);
					break;
				case 5:
					broadcastTime(Array.tempoA3);
					break;
				case 10:
					broadcastTime(Array.tempoA3);
					break;
				case 30:
					broadcastTime(Array.tempoA3);
					break;
				case 60:
					broadcastTime(Array.tempoA3);
					break;
				case 180:
					broadcastTime(Array.tempoA3);
					break;
				case 300:
					broadcastTime(Array.tempoA3);
					break;
				default:
					break;
				}

				PlayerState.checkWinner();

				if (Array.jogadores.size() == 0) {
					Manager.logger("/ Fechando servidor, motivo: número de jogadores retorna 0.");
					Bukkit.shutdown();
				}

				if (Main.setups.getBoolean("ativarScoreboard")) {
					for (Player jogadores : Bukkit.getOnlinePlayers()) {
						Kits.scoreboardA3(jogadores);
						Kits.setarScoreboard(jogadores);
						// The block under the player's feet is checked against the pasted coliseum
						// list, and a match costs 3 damage each second. This happens only inside
						// the scoreboard-enabled branch.
						if (Manager.coliseu.contains(jogadores.getLocation().getBlock().getRelative(BlockFace.DOWN)) 
								&& !jogadores.isDead()) {
							jogadores.damage(3D);
							jogadores.sendMessage(Main.mensagem.getString("danoColiseu").replace("&", "§"));
						}
					}
				} else {
					return;
				}
			}
		}.runTaskTimer(Main.plugin, 0L, 20L);
	}

	private void broadcastTime(int timeleft) {
		for (String lista : Main.mensagem.getStringList("encerrandoJogo")) {
			Bukkit.broadcastMessage(lista.replace("{prefix}", Array.prefix)
					.replace("&", "§").replace("{tempo}", Manager.numeroComPontos(timeleft)));
		}
	}

	@SuppressWarnings("deprecation")
	public static void scheduleFeast() {
		// Fires a single time, 20 * Array.spawnarFeast ticks later, that is, after spawnarFeast
		// seconds.
		new BukkitRunnable() {

			@Override
			public void run() {
				// Skipped when a feast was already started through /feast.
				if (Array.feastSpawnado == false) {
					// x and z are each drawn from 0 to 69, and the highest block at that spot in
					// the world named world becomes the feast location.
					Location localizacao = Bukkit.getWorld("world").getHighestBlockAt
							(new Random().nextInt(70), new Random().nextInt(70))
							.getLocation();
					Feast.prepararFeast(localizacao);
				} else {
					Manager.logger("/ Timer do feast foi parado, ja foi spawnado.");
				}
			}
		}.runTaskLater(Main.plugin, 20 * Array.spawnarFeast);
	}
}
