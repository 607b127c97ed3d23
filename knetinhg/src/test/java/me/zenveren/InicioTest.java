/*
 * Checks a first start: the plug-in writes its files and spawns the coliseum, a joining player
 * lands on the lobby spawn with the kit chest, and the lobby clock counts down from 05:00.
 */
package me.zenveren;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class InicioTest extends Servidor {

	@Test
	public void pluginIniciaELobbyContaOTempo() {
		String saida = tudo() + rodar("join Ana", "wait 3", "look Ana");
		assertTrue(saida, saida.contains("[server] file plugins/knetinhg/mensagens.yml"));
		assertTrue(saida, saida.contains("[server] file plugins/knetinhg/itens/feast.yml"));
		assertTrue(saida, saida.contains("[server] file plugins/knetinhg/schematic/coliseu.schematic"));
		assertTrue(saida, saida.contains("Schematic: coliseu.schematic foi spawnado com sucesso."));
		assertTrue(saida, saida.contains("[teleport Ana] 4.0 201.0 4.0"));
		assertTrue(saida, saida.contains("slot 0: CHEST x1 §aKits"));
		assertTrue(saida, saida.contains("  10 §a04:57"));
	}

	@Test
	public void mensagensAutomaticasSaemEmOrdemDesdeAPrimeira() throws Exception {
		// With the interval cut from 60 to 1 and the cooldown from 1200 to 20, five seconds show
		// the messages in file order and the return to the first after /info.
		reiniciar("mensagens.yml", "tempoAutoMensagem: 60", "tempoAutoMensagem: 1", "cooldownAutoMensagem: 1200", "cooldownAutoMensagem: 20");
		String saida = rodar("wait 5");
		assertTrue(saida, saida.matches("(?s)[^»]*» §7Bem-vindo[^»]*» §7Use §a/kit[^»]*» §7Use §a/info[^»]*» §7Bem-vindo.*"));
	}
}
