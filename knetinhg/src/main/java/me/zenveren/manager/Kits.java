/*
 * Builds the sidebar for a phase: each constructor call makes a fresh Scoreboard and stores it in
 * the static ultimo. It also registers the "partida" objective on the sidebar. montar fills lines
 * from the scoreboard config for one player, and setarScoreboard then assigns whichever board was
 * built last, so it belongs right after scoreboardA2 or scoreboardA3 for the same player. The kit
 * checks only delegate to API.
 */
package me.zenveren.manager;

import me.zenveren.API;
import me.zenveren.Main;
import me.zenveren.timer.FinalArenaTimer;
import me.zenveren.timer.GameTimer;
import me.zenveren.utils.Array;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Scoreboard lateral de cada fase e as verificacoes de kit. Cada new Kits monta um quadro novo;
 * setarScoreboard mostra o ultimo montado.
 */
public final class Kits {

	/**
	 * This field is shared by all players and replaced by every montar call.
	 */
	private static Scoreboard ultimo;
	private final Objective objetivo;

	public Kits(String titulo) {
		// Each call gets a fresh board, so lines from the previous refresh do not linger.
		ultimo = Bukkit.getScoreboardManager().getNewScoreboard();
		objetivo = ultimo.registerNewObjective("partida", "dummy");
		objetivo.setDisplaySlot(DisplaySlot.SIDEBAR);
		objetivo.setDisplayName(titulo);
	}

	public void addLinha(String texto, int posicao) {
		// The score is the line's position, and the sidebar lists higher scores on top. Two
		// identical texts share one entry, so the lower position, written last, wins.
		objetivo.getScore(texto).setScore(posicao);
	}

	public static void setarScoreboard(Player jogador) {
		jogador.setScoreboard(ultimo);
	}

	public static void scoreboardA2(Player jogador) {
		montar(jogador, "inv", Array.tempoA2);
	}

	public static void scoreboardA3(Player jogador) {
		// Once the final arena has started, the FinalArenaTimer countdown replaces tempoA3.
		montar(jogador, "jogo", GameTimer.finalArena ? FinalArenaTimer.timeLeft : Array.tempoA3);
	}

	/**
	 * As chaves fase.a16 ate fase.a2 viram as linhas 16 a 2; uma linha com "nulo" fica de fora.
	 */
	private static void montar(Player jogador, String fase, int tempo) {
		Kits s = new Kits(Main.scoreboard.getString("titulo").replace("&", "§"));
		// The range 16 down to 2 yields at most 15 lines.
		for (int i = 16; i >= 2; i--) {
			String linha = Main.scoreboard.getString(fase + ".a" + i);
			// {kit} is replaced after & becomes §, so an & inside a stored display name stays as
			// written.
			if (!linha.contains("nulo")) s.addLinha(linha.replace("{kills}", "" + Array.kills.get(jogador)).replace("{maxplayers}", "" + Main.setups.getInt("maximoPlayers")).replace("&", "§").replace("{tempo}", Manager.numeroComPontos(tempo)).replace("{jogadores}", "" + Array.jogadores.size()).replace("{kit}", "" + Array.gravar.get(jogador)), i);
		}
	}

	public static boolean comKit(Player jogador, String kit) {
		return API.comKit(jogador, kit);
	}

	public static boolean comCooldown(Player jogador, String kit) {
		return API.comCooldown(jogador, kit);
	}

	public static void adicionarCooldown(Player jogador, String kit, int tempo) {
		API.setarCooldown(jogador, kit, tempo);
	}
}
