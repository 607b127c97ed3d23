package me.zenveren.manager;

import java.util.Random;

import me.zenveren.Main;
import me.zenveren.listener.GameListener;
import me.zenveren.timer.Invencibilidade;
import me.zenveren.utils.Array;
import me.zenveren.utils.Estado;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Passagem do pre-jogo para a invencibilidade.
 */
public final class Partida {

	/**
	 * Para a contagem do pre-jogo, espalha os jogadores pelo mapa com os itens do kit e inicia a
	 * invencibilidade. O kit surprise vira um kit sorteado.
	 */
	public static void iniciarInvencibilidade() {
		Bukkit.getScheduler().cancelTask(Array.pararA1);
		Main.estado = Estado.INVENCIBILIDADE;
		GameListener.trainingPlayers.clear();
		for (Player jogador : Bukkit.getOnlinePlayers()) {
			if (!Array.jogadores.contains(jogador.getName())) continue;
			if ("surprise".equals(Array.kits.get(jogador))) Array.kits.put(jogador, Manager.selecionarSurprise());
			// nextInt(200) gives 0 to 199, so everyone lands in a 200 by 200 square, well inside
			// the walls at ±500.
			int x = new Random().nextInt(200);
			int z = new Random().nextInt(200);
			// The landing spot is 3 blocks above the highest block at that column.
			jogador.teleport(new Location(jogador.getWorld(), x, jogador.getWorld().getHighestBlockYAt(x, z) + 3, z));
			// The surprise draw happens before respawnarPlayer, which hands out the kit items.
			Manager.respawnarPlayer(jogador);
		}
		new Invencibilidade();
	}
}
