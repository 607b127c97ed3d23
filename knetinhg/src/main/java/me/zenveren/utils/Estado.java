package me.zenveren.utils;

/**
 * Fases da partida, na ordem em que acontecem.
 */
public enum Estado {
	/**
	 * Keep these in match order, as the enum's documentation requires.
	 */
	INICIANDO, INVENCIBILIDADE, JOGO
}
