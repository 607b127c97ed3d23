/*
 * Checks the coliseum and feast in play, kit items and cooldowns, the end of a match with and
 * without the final arena, and the schematic reader fed hand-built files. comecarJogo joins two
 * players, runs extra lobby lines and skips invincibility; tests that need other config values
 * call reiniciar first. The schematic helper writes gzip NBT so exact block layouts and broken
 * inputs can reach Schematic.load.
 */
package me.zenveren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.GZIPOutputStream;

import me.zenveren.schematic.Schematic;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Chest;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

/**
 * Coliseum, feast, kit items and cooldowns, the end of the match and the .schematic reader.
 */
public class SchematicTest extends Servidor {

	/**
	 * Returns the output from /iniciar through two waited seconds, by which the one-second
	 * invincibility is over.
	 */
	private String comecarJogo(String... linhas) {
		rodar("join Ana *", "join Bia");
		rodar(linhas);
		return rodar("Ana /iniciar", "Ana /tempo 1", "wait 2");
	}

	@Test
	public void coliseuSomeNoJogoEQuemFicaEmCimaLevaDano() {
		// In the lobby /feast with slot 8 selected points the compass at 0,206,0; in the game,
		// with slot 0, at 0,7,0.
		String lobby = rodar("join Ana *", "join Bia", "Bia slot 8", "Bia /feast", "look Bia", "wait 2");
		assertTrue(lobby, lobby.contains("compass target: 0.0 206.0 0.0"));
		assertFalse(lobby, lobby.contains("Saia do coliseu"));
		// Bia moves off the coliseum, wherever the start's spread put her.
		String jogo = rodar("Ana /iniciar", "Bia move 20 201 20", "Ana /tempo 1", "wait 2", "Bia slot 0", "Bia /feast", "look Bia");
		assertTrue(jogo, jogo.contains("[log] / Coliseu desfeito."));
		assertTrue(jogo, jogo.contains("compass target: 0.0 7.0 0.0"));
		// On 4,201,4 over the removed coliseum Ana is warned twice in two seconds, while Bia,
		// moved away, gets nothing.
		String dano = rodar("Ana move 4 201 4", "wait 2");
		assertEquals(dano, 2, dano.split("\\[to Ana\\] §cSaia do coliseu! Você está levando dano.").length - 1);
		assertFalse(dano, dano.contains("[to Bia]"));
		// A death by a cause the plug-in does not name is announced with the server's own message.
		contem(rodar("wait 5"), "[broadcast] Ana died");
	}

	@Test
	public void feastApareceComOsBausCheiosDoFeastYml() throws Exception {
		reiniciar("itens/feast.yml", "porcentagem: 40", "porcentagem: 100", "itensTotais: 11", "itensTotais: 0");
		comecarJogo();
		String feast = rodar("Ana /feast", "Ana /feast", "wait 1", "Ana /feast");
		assertTrue(feast, feast.contains("[to Ana] §aA contagem do feast começou."));
		assertTrue(feast, feast.contains("[to Ana] §aO feast vai aparecer agora."));
		assertTrue(feast, feast.contains("[broadcast] §6§lHG §8» §7§aO feast apareceu!"));
		assertTrue(feast, feast.contains("[log] / Schematic: feast.schematic foi spawnado com sucesso."));
		assertTrue(feast, feast.contains("[to Ana] §cO feast já foi spawnado."));
		// The feast stands on the grass at a random x and z from 0 to 69: the world shows where its chest is.
		String bau = rodar("Ana slot 7");
		for (int x = 0; x < 72; x++)
			for (int z = 0; z < 72; z++)
				if (Bukkit.getWorld("world").getBlockAt(x, 6, z).getType() == Material.CHEST) bau += rodar("Ana use " + x + " 6 " + z);
		// The whole output must be one chest inventory with a single diamond sword: slot 7 prints
		// nothing and only one use at height 6 opens a chest.
		assertTrue(bau, bau.matches("\\[inventory Ana\\] Chest\n  slot \\d+: DIAMOND_SWORD x1\n"));
	}

	@Test
	public void feastAutomaticoApareceNoTempoDoSpawnarFeastComBaus() throws Exception {
		semColiseu();
		// spawnarFeast drops from 900 to 60, so the automatic feast fits in the 360 seconds waited
		// below.
		reiniciar("setup.yml", "spawnarFeast: 900", "spawnarFeast: 60");
		comecarJogo();
		assertFalse(rodar("wait 58").contains("feast"));
		String saida = rodar("wait 302");
		contem(saida, "O feast aparece em §a04:30§7.", "§aO feast apareceu! Use /feast para apontar a bússola.");
		String itens = Files.readString(new File(servidor, "plugins/knetinhg/itens/feast.yml").toPath());
		int baus = 0;
		World mundo = Bukkit.getWorld("world");
		// Every item in the chest found must have its type id listed as an itemID line in
		// feast.yml.
		for (int x = 0; x < 80; x++)
			for (int z = 0; z < 80; z++)
				if (mundo.getBlockAt(x, 6, z).getType() == Material.CHEST) {
					baus++;
					for (ItemStack item : ((Chest) mundo.getBlockAt(x, 6, z).getState()).getInventory().getContents())
						if (item != null) assertTrue(item.toString(), itens.contains("itemID: " + item.getTypeId() + "\n"));
				}
		assertEquals(1, baus);
	}

	@Test
	public void kitDaSeusItensNaInvencibilidade() {
		String inicio = comecarJogo("Ana /kit thor") + rodar("look Ana");
		// Thor's items arrive at the start of invincibility: compass in slot 0, axe in slot 1.
		assertTrue(inicio, inicio.contains("slot 0: COMPASS x1\n  slot 1: STONE_AXE x1\n"));
	}

	@Test
	public void habilidadeUsadaDuasVezesEsperaOCooldown() {
		comecarJogo("Ana /kit thor");
		// Two quick uses and one after four seconds give one lightning and two refusals; one more
		// second frees the kit.
		String usos = rodar("Ana slot 1", "Ana use", "Ana use", "wait 4", "Ana use");
		assertEquals(usos, 1, usos.split("\\[lightning\\]").length - 1);
		assertEquals(usos, 2, usos.split("\\[to Ana\\] §cEspere o cooldown do seu kit.").length - 1);
		assertTrue(rodar("wait 1", "Ana use").contains("[lightning]"));
	}

	@Test
	public void cooldownNovoNaoSaiComOTimerDoAntigo() {
		// buildtower (20 s) and flash (30 s) work in the lobby; flash replaces the buildtower cooldown.
		rodar("join Ana *", "Ana /kit buildtower", "Ana give CARPET", "Ana slot 2", "Ana use",
				"Ana /kit flash", "Ana give REDSTONE_TORCH_ON", "Ana slot 5", "Ana use", "wait 21");
		String flash = rodar("Ana use");
		assertTrue(flash, flash.contains("[to Ana] §cEspere o cooldown do seu kit."));
		assertFalse(flash, flash.contains("[teleport Ana]"));
	}

	@Test
	public void tempoDoJogoAvisaEAcabaSemArenaFinal() throws Exception {
		semColiseu();
		comecarJogo();
		// With 11 seconds left and 12 waited, the end is announced at 10 and 5 to 1, then the
		// match closes without a winner and stops.
		String fim = rodar("Ana /tempo 11", "wait 12");
		for (String t : new String[] {"10", "05", "04", "03", "02", "01"})
			assertTrue(fim, fim.contains("[broadcast] §6§lHG §8» §7A partida acaba em §c00:" + t + "§7."));
		assertFalse(fim, fim.contains("00:09") || fim.contains("00:06"));
		assertTrue(fim, fim.contains("[broadcast] §6§lHG §8» §7§cO tempo acabou! A partida terminou sem vencedor.\n"
				+ "[log] / Fechando servidor, arena final desativada.\n[server] stopping"));
	}

	@Test
	public void arenaFinalTeleportaEAcabaSemVencedor() throws Exception {
		// With arenaFinal on, running out of game time sends both players to 4,201,4 instead of
		// ending the match.
		reiniciar("setup.yml", "arenaFinal: false", "arenaFinal: true");
		comecarJogo();
		// The two game seconds run out in the wait of 3; the scoreboard then reads 02:49, the
		// stone Ana breaks stays, and 170 more seconds end the arena.
		String arena = rodar("Ana /tempo 2", "wait 3", "Ana break 4 200 4", "wait 10", "look Ana");
		contem(arena, "[teleport Ana] 4.0 201.0 4.0", "[teleport Bia] 4.0 201.0 4.0", "  11 §a02:49");
		assertEquals(Material.STONE, Bukkit.getWorld("world").getBlockAt(4, 200, 4).getType());
		assertFalse(arena, arena.contains("O tempo acabou!"));
		String fim = rodar("wait 170");
		assertTrue(fim, fim.contains("[broadcast] §6§lHG §8» §7A arena final acaba em §c00:10§7."));
		assertTrue(fim, fim.contains("[kick Ana] §cNinguém ganhou a partida. O servidor vai reiniciar."));
		assertTrue(fim, fim.contains("[kick Bia]") && fim.endsWith("[server] stopping\n"));
	}

	@Test
	public void ultimoVivoVenceEFicaNoConfig() throws Exception {
		comecarJogo();
		// Bia leaving makes Ana the last one in; within the 61 seconds she is announced and saved
		// as winner.
		String fim = rodar("quit Bia", "wait 61");
		assertTrue(fim, fim.contains("[broadcast] §6§lHG §8» §7§6Ana §avenceu a partida!"));
		assertTrue(Files.readString(new File(servidor, "plugins/knetinhg/config.yml").toPath()).contains("winner: Ana"));
		assertTrue(rodar("wait 10").contains("[server] stopping"));
	}

	@Test
	public void schematicColaNaOrdemYZXComAddBlocks() throws Exception {
		// 3 wide, 2 long, 2 high: index = y*6 + z*3 + x. AddBlocks 0x21 gives index 0 the 1 and index 1 the 2.
		byte[] blocos = {1, 2, 3, 4, 5, (byte) 200, 7, 8, 9, 10, 11, 12};
		// Tracing y*6 + z*3 + x: block (12,50,21) is x 2, z 1, y 0, index 5, so byte 200 must read
		// as 200, not negative; (12,51,21) is index 11, giving 12; index 0 is 1 | 1<<8 = 0x101.
		Schematic s = Schematic.load(schematic("Schematic", "Width", (short) 3, "Length", (short) 2, "Height", (short) 2,
				"Blocks", blocos, "Data", new byte[12], "AddBlocks", new byte[] {0x21}));
		World mundo = new World("teste");
		Schematic.pasteWithFlags(mundo, new Location(mundo, 10, 50, 20), s, false, false, false);
		assertEquals(0x101, mundo.getBlockAt(10, 50, 20).getTypeId());
		assertEquals(0x202, mundo.getBlockAt(11, 50, 20).getTypeId());
		assertEquals(200, mundo.getBlockAt(12, 50, 21).getTypeId());
		assertEquals(7, mundo.getBlockAt(10, 51, 20).getTypeId());
		assertEquals(12, mundo.getBlockAt(12, 51, 21).getTypeId());
	}

	@Test
	public void arquivoQueNaoESchematicERecusado() throws Exception {
		// A root not named Schematic and a file without a Blocks tag are each refused with their
		// own message.
		assertRecusado("Tag \"Schematic\" nao existe", schematic("Mapa", "Blocks", new byte[1]));
		assertRecusado("Faltando schematic em \"Blocks\" tag", schematic("Schematic", "Width", (short) 1));
	}

	/**
	 * The AssertionError from fail is not caught here, so only an IllegalArgumentException with
	 * exactly this message passes.
	 */
	private static void assertRecusado(String mensagem, File arquivo) throws IOException {
		try {
			Schematic.load(arquivo);
			fail(mensagem);
		} catch (IllegalArgumentException e) {
			assertEquals(mensagem, e.getMessage());
		}
	}

	/**
	 * A gzip NBT file with a root compound of short (2) and byte array (7) tags, given as name, value pairs.
	 */
	private File schematic(String raiz, Object... tags) throws IOException {
		File arquivo = pasta.newFile();
		try (DataOutputStream out = new DataOutputStream(new GZIPOutputStream(new FileOutputStream(arquivo)))) {
			// Compound id 10 opens the root; writeUTF gives its name the two-byte length prefix
			// NBT strings use.
			out.writeByte(10);
			out.writeUTF(raiz);
			for (int i = 0; i < tags.length; i += 2) {
				// Each tag is id, name, payload: a short as two bytes, anything else as a byte
				// array, an int length then its bytes.
				out.writeByte(tags[i + 1] instanceof Short ? 2 : 7);
				out.writeUTF((String) tags[i]);
				if (tags[i + 1] instanceof Short s) out.writeShort(s);
				else {
					out.writeInt(((byte[]) tags[i + 1]).length);
					out.write((byte[]) tags[i + 1]);
				}
			}
			// The end tag 0 closes the root compound.
			out.writeByte(0);
		}
		return arquivo;
	}
}
