/*
 * Checks kit abilities in short matches. Each test restarts without the coliseum, then partida has
 * up to four players pick kits, start the match, skip invincibility and stand on the ground in a
 * row. The assertions read health, velocity, teleports and messages from what rodar returns for
 * its own lines, so the player at index i is known to stand at x 100 + 20i; Dani, the fourth, is
 * at 160.
 */
package me.zenveren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.junit.Before;
import org.junit.Test;

public class HabilidadesTest extends Servidor {

	private static final String[] NOMES = {"Ana", "Bia", "Caio", "Dani"};

	@Before
	@Override
	public void iniciar() throws Exception {
		// The base setup must create the server folder before semColiseu, which restarts in it
		// with setup.yml changed.
		super.iniciar();
		semColiseu();
	}

	/**
	 * Ana, Bia, ... escolhem os kits com /kit, a partida comeca e chega ao jogo; cada um fica no
	 * chao em x 100, 120, 140 ..., z 100.
	 */
	private void partida(String... kits) {
		// The "*" argument gives each player every permission, so any kit passed in can be picked;
		// NOMES caps this at four kits.
		for (int i = 0; i < kits.length; i++) rodar("join " + NOMES[i] + " *", NOMES[i] + " /kit " + kits[i]);
		// /tempo 1 cuts the invincibility begun by /iniciar to one second, so the two seconds
		// waited end in the game phase.
		rodar("Ana /iniciar", "Ana /tempo 1", "wait 2");
		for (int i = 0; i < kits.length; i++) rodar(NOMES[i] + " move " + (100 + 20 * i) + " 5 100");
	}

	@Test
	public void stomperKangarooELauncherNaQueda() {
		partida("stomper", "kangaroo", "launcher");
		// Ana falls 15 blocks onto Caio, two blocks off in x and z: Caio drops from 20 to 8 while
		// Ana loses only 4.
		String saida = rodar("Caio move 102 5 102", "Ana move 100 20 100", "Ana move 100 5 100");
		assertTrue(saida, saida.contains("[to Caio] §cVocê foi stompado por §fAna§c."));
		assertTrue(rodar("look Caio").contains("health: 8.0"));
		assertTrue(rodar("look Ana").contains("health: 16.0"));
		// A fall of 5 with nobody near costs its own 2, under the cap.
		rodar("Ana move 200 10 100", "Ana move 200 5 100");
		assertTrue(rodar("look Ana").contains("health: 14.0"));

		// Bia, as kangaroo, falls the same 15 blocks and ends at 13; her slot 1 item then pushes
		// her 0.80 up and 0.25 along z.
		rodar("Bia move 120 20 100", "Bia move 120 5 100");
		assertTrue(rodar("look Bia").contains("health: 13.0"));
		saida = rodar("Bia slot 1", "Bia use", "look Bia");
		assertTrue(saida, saida.contains("velocity: 0.00 0.80 0.25"));

		rodar("Caio place SPONGE 140 4 100", "Caio move 140 5 100", "Caio move 140 30 100");
		assertTrue(rodar("look Caio").contains("velocity: 0.00 3.00 0.00"));
		// Landing from the 3.00 launch leaves Caio at the 8 the stomp left him, while the plain
		// 5-block fall after it costs 2.
		rodar("Caio move 150 5 100");
		assertTrue(rodar("look Caio").contains("health: 8.0"));
		rodar("Caio move 150 10 100", "Caio move 150 5 100");
		assertTrue(rodar("look Caio").contains("health: 6.0"));
	}

	@Test
	public void hulkCarregaEMonkEmbaralha() {
		partida("hulk", "monk");
		// Ana's hulk item used on Bia makes Bia her passenger; Bia's monk item used on Ana reports
		// the shuffle.
		String saida = rodar("Ana slot 1", "Ana interact Bia", "look Ana");
		assertTrue(saida, saida.contains("passenger: Bia"));
		saida = rodar("Bia slot 1", "Bia interact Ana");
		assertTrue(saida, saida.contains("[to Bia] §aVocê embaralhou o inventário"));
	}

	@Test
	public void thorNinjaESwitcher() {
		partida("thor", "ninja", "switcher", "stomper");
		String saida = rodar("Ana slot 1", "Ana use");
		assertTrue(saida, saida.contains("[lightning] "));

		// Bia, as ninja, sneaks after hitting Dani and lands on Dani's spot at x 160.
		saida = rodar("Bia hit Dani", "Bia sneak");
		assertTrue(saida, saida.contains("[teleport Bia] 160.0 5.0 100.0"));
		assertTrue(saida, saida.contains("[to Bia] §aVocê foi teleportado."));

		// Caio's switcher throw at Ana swaps their places; the same throw by Dani, a stomper,
		// teleports nobody.
		saida = rodar("Caio throw Ana");
		assertTrue(saida, saida.contains("[teleport Ana] 140.0 5.0 100.0"));
		assertTrue(saida, saida.contains("[teleport Caio] 100.0 5.0 100.0"));
		assertFalse(rodar("Dani throw Ana").contains("[teleport"));
	}

	@Test
	public void viperEnvenenaETurtleAgachadoNaoSofreDano() {
		partida("viper", "turtle");
		rodar("Bia sneak");
		// viper.possibilidade e 30%: em 60 hits o veneno falha so com chance 0.7^60.
		rodar(Collections.nCopies(60, "Ana hit Bia").toArray(new String[0]));
		// Bia, sneaking as turtle, is poisoned yet keeps full health, and her own hit leaves Ana
		// at 20 as well.
		String saida = rodar("look Bia");
		assertTrue(saida, saida.contains("effect: POISON 0"));
		assertTrue(saida, saida.contains("health: 20.0"));
		rodar("Bia hit Ana");
		assertTrue(rodar("look Ana").contains("health: 20.0"));
	}

	@Test
	public void thiefRoubaOKitDeQuemMataESurpriseViraOutroKit() {
		partida("thief", "thor", "thief", "surprise");
		// Five diamond sword hits kill Bia; Ana then holds thor's axe in slot 2 and strikes
		// lightning with it.
		String saida = rodar("Ana give DIAMOND_SWORD", "Ana slot 1", "Ana hit Bia", "Ana hit Bia", "Ana hit Bia", "Ana hit Bia", "Ana hit Bia");
		assertTrue(saida, saida.contains("[to Ana] §aVocê roubou o kit §fthor§a."));
		saida = rodar("look Ana", "Ana slot 2", "Ana use");
		assertTrue(saida, saida.contains("slot 2: STONE_AXE x1"));
		assertTrue(saida, saida.contains("[lightning] "));

		saida = rodar("Caio give DIAMOND_SWORD", "Caio slot 1", "Caio hit Dani", "Caio hit Dani", "Caio hit Dani", "Caio hit Dani", "Caio hit Dani");
		// The negative lookahead requires the kit taken from the surprise player to be whatever
		// surprise became, never surprise itself.
		assertTrue(saida, saida.matches("(?s).*\\[to Caio\\] §aVocê roubou o kit §f(?!surprise)\\w+§a\\..*"));
	}

	@Test
	public void doisPhantomsPerdemOVooCadaUmNoSeuTempo() {
		partida("phantom", "phantom");
		// Ana starts flying two seconds before Bia; six seconds later both flights have ended,
		// each on its own timer.
		String saida = rodar("Ana slot 1", "Ana use", "wait 2", "Bia slot 1", "Bia use", "wait 6", "look Ana", "look Bia");
		contem(saida, "[to Ana] §cSeu voo acabou.", "[to Bia] §cSeu voo acabou.");
		assertFalse(saida, saida.contains("allow flight: true"));
	}

	@Test
	public void endermageDevolveOBlocoComOsDados() {
		partida("endermage");
		// The wool block with data 5 set here turns into a portal frame when the endermage item is
		// used on it, and five seconds later comes back with the same data.
		Bukkit.getWorld("world").getBlockAt(101, 4, 100).setTypeIdAndData(35, (byte) 5, false);
		rodar("Ana slot 1", "Ana use 101 4 100");
		assertEquals(Material.ENDER_PORTAL_FRAME, Bukkit.getWorld("world").getBlockAt(101, 4, 100).getType());
		rodar("wait 5");
		assertEquals(Material.WOOL, Bukkit.getWorld("world").getBlockAt(101, 4, 100).getType());
		assertEquals(5, Bukkit.getWorld("world").getBlockAt(101, 4, 100).getData());
	}

	@Test
	public void itemDoKitNaoAbreBauMasODoLumberjackAbre() {
		partida("thor", "lumberjack");
		// Thor's axe used on a chest opens no inventory, while the lumberjack item does.
		String saida = rodar("Ana place CHEST 101 5 100", "Ana slot 1", "Ana use 101 5 100");
		assertFalse(saida, saida.contains("[inventory Ana]"));
		contem(rodar("Bia place CHEST 121 5 100", "Bia slot 1", "Bia use 121 5 100"), "[inventory Bia] Chest");
	}

	@Test
	public void cooldownRecusaOSegundoUsoAteAcabar() {
		partida("thor", "stomper");
		rodar("Ana slot 1", "Ana use");
		String saida = rodar("Ana use");
		assertTrue(saida, saida.contains("[to Ana] §cEspere o cooldown do seu kit."));
		assertFalse(saida, saida.contains("[lightning]"));
		// cooldown.thor e 5 segundos.
		saida = rodar("wait 5", "Ana use");
		assertTrue(saida, saida.contains("[lightning] "));
	}

	@Test
	public void semOKitAHabilidadeNaoFunciona() {
		partida("stomper", "thor");
		// Ana is a stomper holding thor's item, so using it gives neither lightning nor a cooldown
		// message.
		String saida = rodar("Ana give STONE_AXE", "Ana slot 1", "Ana use");
		assertFalse(saida, saida.contains("[lightning]"));
		assertFalse(saida, saida.contains("cooldown"));
	}
}
