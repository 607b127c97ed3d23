package me.zenveren.game;

/**
 * Situacao de um jogador que saiu, voltou ou entrou com a partida em andamento.
 */
public enum PlayerStatus {
	/**
	 * These values are stored per name in PlayerState.statuses. A missing key or a null value
	 * means the player has none of these states.
	 */
	MORREU, VOLTANDO, VOLTOU, SAIU, ENTROU_JOGO, ENTROU_INVENCIBILIDADE
}
