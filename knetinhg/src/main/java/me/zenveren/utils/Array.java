package me.zenveren.utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.entity.Player;

/**
 * Estado compartilhado da partida. Os tempos sao em segundos: tempoA1 o pre-jogo, tempoA2 a
 * invencibilidade, tempoA3 o jogo e tempoF1 a contagem do feast.
 */
public final class Array {

	public static boolean ganhou;
	public static boolean feastSpawnado;
	public static boolean autoMensagem;
	public static boolean mensagemRandomica;
	public static String prefix;
	public static int tempoA1;
	public static int tempoA2;
	public static int tempoA3;
	public static int tempoF1;
	/**
	 * In seconds. GameTimer.scheduleFeast multiplies it by 20 to get ticks.
	 */
	public static int spawnarFeast;
	/**
	 * Used only for the {minimo} text. The start check in Iniciando reads "jogadoresMinimos" from
	 * setups directly.
	 */
	public static int jogadoresMinimos;
	/**
	 * Scheduler task ids of the Iniciando and Invencibilidade countdowns, kept so they can be
	 * cancelled.
	 */
	public static int pararA1;
	public static int pararA2;
	/**
	 * Nomes dos jogadores ainda em jogo.
	 */
	public static ArrayList<String> jogadores = new ArrayList<String>();
	/**
	 * Keyed by Player object, not by name, unlike jogadores.
	 */
	public static HashMap<Player, Integer> kills = new HashMap<Player, Integer>();
	/**
	 * Nome da habilidade do kit de cada jogador; gravar guarda o nome mostrado.
	 */
	public static HashMap<Player, String> kits = new HashMap<Player, String>();
	public static HashMap<Player, String> gravar = new HashMap<Player, String>();
}
