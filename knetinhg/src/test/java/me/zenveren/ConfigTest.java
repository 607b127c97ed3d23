/*
 * Starts from the shipped config and message files and walks a match into invincibility. It checks
 * that real texts and the sidebar's kit lines appear, and that the output never shows null or an
 * error.
 */
package me.zenveren;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ConfigTest extends Servidor {

	@Test
	public void arquivosPadraoMostramTextoDeVerdade() {
		String saida = tudo() + rodar("join Ana *", "Ana /info", "Ana /kit", "Ana /tempo 5", "wait 6", "look Ana");
		assertTrue(saida, saida.contains("[to Ana] §7Estado: §aINICIANDO"));
		assertTrue(saida, saida.contains("[to Ana] §cUse: /kit <nome>"));
		// A single player is below the minimum, so the countdown ends with this warning instead of
		// starting.
		assertTrue(saida, saida.contains("São necessários pelo menos 2."));
		assertTrue(saida, saida.contains("  5 §fKit:\n  4 §eNenhum"));
		// With a second player the countdown reaches the invincibility.
		saida += rodar("join Bob", "Ana /tempo 2", "wait 3", "look Ana");
		assertTrue(saida, saida.contains("Você está invencível por alguns minutos."));
		assertTrue(saida, saida.contains("  12 §fInvencível:"));
		// An unresolved config value would print as null, so its absence shows every key used was
		// found.
		assertFalse(saida, saida.contains("null"));
		assertFalse(saida, saida.contains("[error]"));
	}
}
