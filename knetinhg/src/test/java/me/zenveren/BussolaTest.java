/*
 * Drives the server harness with scripted actions through rodar and checks the returned transcript
 * for the compass item. The tests cover the item given on join, the server menu gated by
 * bungeecompass.use, and clicks that send a BungeeCord Connect plugin message. They also cover the
 * help and reload subcommands and their refusal messages.
 */
package me.zenveren;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class BussolaTest extends Servidor {

	@Test
	public void entrarDaABussolaNoSlotConfigurado() {
		String saida = rodar("join Ana", "look Ana");
		// The compass is given on join even without any permission.
		assertTrue(saida, saida.contains("  slot 8: COMPASS x1 §aServidores"));
	}

	@Test
	public void bussolaAbreOMenuSoComPermissao() {
		String saida = rodar("join Ana bungeecompass.use", "Ana slot 8", "Ana use");
		// The exact text fixes the title and the order of slots 0 and 1; the check for slot 2
		// proves the menu has only those two servers.
		assertTrue(saida, saida.contains("[inventory Ana] §8Servidores\n  slot 0: GRASS x1 §aLobby\n  slot 1: DIAMOND_SWORD x1 §cHG 2\n"));
		assertFalse(saida, saida.contains("  slot 2:"));
		// Bob lacks bungeecompass.use, so using the compass opens no inventory.
		saida = rodar("join Bob", "Bob slot 8", "Bob use");
		assertFalse(saida, saida.contains("[inventory Bob]"));
	}

	@Test
	public void clicarNoItemConectaAoServidorDoSlot() {
		String saida = rodar("join Ana bungeecompass.use", "Ana slot 8", "Ana use", "Ana click 0");
		assertTrue(saida, saida.contains("[plugin message Ana BungeeCord] Connect lobby"));
		// Ana is still online from the previous rodar call, so state carries over between calls
		// within one test.
		saida = rodar("Ana use", "Ana click 1");
		assertTrue(saida, saida.contains("[plugin message Ana BungeeCord] Connect hg2"));
	}

	@Test
	public void ajudaMostraOsComandos() {
		String saida = rodar("join Ana bungeecompass.help", "Ana /bungeecompass help");
		assertTrue(saida, saida.contains("[to Ana] §f[§aBungeeCompass§f]\n"));
		assertTrue(saida, saida.contains("[to Ana] §a/bungeecompass reload / Reload this plugin."));
		// The console receives the same help lines as a player.
		saida = rodar("console /bungeecompass help");
		assertTrue(saida, saida.contains("[to CONSOLE] §a/bungeecompass reload / Reload this plugin."));
	}

	@Test
	public void reloadLeAConfigDeNovo() throws Exception {
		rodar("join Ana *", "Ana slot 8");
		File config = new File(servidor, "plugins/knetinhg/config.yml");
		String texto = new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8);
		// The file is changed on disk after startup, so only the reload can make the menu see hub.
		Files.write(config.toPath(), texto.replace("connectServer: lobby", "connectServer: hub").getBytes(StandardCharsets.UTF_8));
		String saida = rodar("Ana /bungeecompass reload", "Ana use", "Ana click 0");
		assertTrue(saida, saida.contains("[to Ana] §f[§aBungeeCompass§f] §aConfig of the plugin reloaded."));
		// Click 0 now connects to hub, which shows slot 0's connectServer was read again.
		assertTrue(saida, saida.contains("[plugin message Ana BungeeCord] Connect hub"));
	}

	@Test
	public void semArgumentoAvisaArgumentosInvalidos() {
		String saida = rodar("join Ana bungeecompass.help", "Ana /bungeecompass");
		assertTrue(saida, saida.contains("[to Ana] §f[§aBungeeCompass§f] §cInvalid arguments, use: /bungeecompass help, reload."));
	}

	@Test
	public void semPermissaoNaoMostraAjuda() {
		String saida = rodar("join Ana", "Ana /bungeecompass help");
		assertTrue(saida, saida.contains("[to Ana] §f[§aBungeeCompass§f] §cYou don't have permission."));
		// Without permission the refusal replaces the help entirely, including its credits line.
		assertFalse(saida, saida.contains("Plugin created by"));
	}
}
