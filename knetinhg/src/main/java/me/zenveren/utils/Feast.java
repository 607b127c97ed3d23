package me.zenveren.utils;

import me.zenveren.Main;
import me.zenveren.manager.Manager;

import org.bukkit.Bukkit;
import org.bukkit.Location;

/**
 * Contagem do feast: Array.tempoF1 desce uma vez por segundo e, ao chegar a 0, o feast aparece no
 * local escolhido.
 */
public final class Feast {

	private static int tarefa;

	public static void prepararFeast(final Location localizacao) {
		// Set before scheduling, so it is true throughout the countdown.
		Array.feastSpawnado = true;
		// Runs once a second, starting one second after this call.
		tarefa = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.plugin, new Runnable() {
			public void run() {
				Array.tempoF1--;
				if (Array.tempoF1 > 0) {
					// Avisa a cada 30 segundos e nos 5 ultimos.
					if (Array.tempoF1 <= 5 || Array.tempoF1 % 30 == 0)
						for (String linha : Main.mensagem.getStringList("feastSpawnando"))
							Bukkit.broadcastMessage(linha.replace("{prefix}", Array.prefix).replace("&", "§").replace("{tempo}", Manager.numeroComPontos(Array.tempoF1)));
					return;
				}
				// Cancelled first, so the feast spawns once, even if tempoF1 started at 0 or
				// below.
				Bukkit.getScheduler().cancelTask(tarefa);
				for (String linha : Main.mensagem.getStringList("feastSpawnou"))
					Bukkit.broadcastMessage(linha.replace("{prefix}", Array.prefix).replace("&", "§"));
				Manager.spawnarSchematicFeast(localizacao);
			}
		}, 20L, 20L);
	}
}
