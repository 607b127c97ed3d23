/*
 * Drives a match through lobby countdown, invincibility and game from the console, checking
 * /iniciar, /tempo and /feast for permission, phase and bad input. Each /tempo sets the seconds
 * left in the current phase, which lets tests jump phases in a few seconds. The last test follows
 * a kill to the win, the winner saved in config.yml and the server stopping ten seconds later.
 */
package me.zenveren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.junit.Test;

public class PartidaTest extends Servidor {

	private static final String PREFIX = "[broadcast] §6§lHG §8» §7";

	/** Ana (every permission) and Bia in the game: started with /iniciar, invincibility cut to 1 s. */
	private void jogoComDois() {
		rodar("join Ana *", "join Bia", "Ana /iniciar", "Ana /tempo 1", "wait 1");
	}

	@Test
	public void contagemDoLobbyIniciaAPartida() {
		// Bia holds only the thor kit permission, enough to pick it before the countdown.
		rodar("join Ana *", "join Bia netinhg.kit.thor", "Bia /kit thor");
		// The lobby lasts 300 seconds: after 299 the listed marks have been announced but not
		// 00:20, and the 300th second starts the match.
		String contagem = rodar("wait 299");
		for (String tempo : new String[] { "03:00", "02:00", "01:00", "00:30", "00:15", "00:10", "00:05", "00:01" })
			assertTrue(contagem, contagem.contains(PREFIX + "A partida começa em §a" + tempo + "§7."));
		assertFalse(contagem, contagem.contains("00:20"));
		String saida = rodar("wait 1", "look Bia");
		assertTrue(saida, saida.contains(PREFIX + "A partida começou com §a2 §7jogadores!"));
		// The start moves Bia off the lobby spawn, gives thor's axe and shows the invincibility
		// timer and her kit on the scoreboard.
		assertTrue(saida, saida.contains("[teleport Bia] ") && !saida.contains("[teleport Bia] 4.0 201.0 4.0"));
		assertTrue(saida, saida.contains("slot 1: STONE_AXE x1"));
		assertTrue(saida, saida.contains("  12 §fInvencível:"));
		assertTrue(saida, saida.contains("  5 §eThor"));
	}

	@Test
	public void poucosJogadoresRecomecamAContagem() {
		// With Ana alone, the countdown cut to one second ends with too few players and restarts
		// from 05:00, read as 04:59 a second later.
		String saida = rodar("join Ana *", "Ana /tempo 1", "wait 1", "wait 1", "look Ana");
		assertTrue(saida, saida.contains(PREFIX + "§cPoucos jogadores! São necessários pelo menos 2. A contagem recomeçou."));
		assertFalse(saida, saida.contains("A partida começou"));
		assertTrue(saida, saida.contains("  10 §a04:59"));
	}

	@Test
	public void iniciarComecaAPartida() {
		rodar("join Ana *", "join Bia");
		assertTrue(rodar("Bia /iniciar").contains("[to Bia] §cVocê não tem permissão para isso."));
		String saida = rodar("Ana /iniciar");
		assertTrue(saida, saida.contains("[to Ana] §aVocê iniciou a partida."));
		assertTrue(saida, saida.contains(PREFIX + "A partida começou com §a2 §7jogadores!"));
		assertTrue(rodar("Ana /iniciar").contains("[to Ana] §cA partida já foi iniciada."));
	}

	@Test
	public void tempoMudaCadaFase() {
		// Each /tempo 5 reads 00:04 one second later, in lobby, invincibility and game alike.
		rodar("join Ana *", "join Bia", "Ana /tempo 5");
		assertTrue(rodar("wait 1").contains("começa em §a00:04"));
		rodar("wait 4", "Ana /tempo 5");
		assertTrue(rodar("wait 1").contains("invencibilidade acaba em §a00:04"));
		String saida = rodar("wait 4", "Ana /tempo 5", "wait 1");
		assertTrue(saida, saida.contains(PREFIX + "A partida acaba em §c00:04§7."));
	}

	@Test
	public void tempoTemLimitePorFase() {
		rodar("join Ana *", "join Bia");
		// /tempo must stay under 1000 in the lobby and in invincibility, and under 3600 in the
		// game.
		assertTrue(rodar("Ana /tempo 1000").contains("[to Ana] §cO tempo precisa ser menor que 1000."));
		rodar("Ana /iniciar");
		assertTrue(rodar("Ana /tempo 1000").contains("[to Ana] §cO tempo precisa ser menor que 1000."));
		rodar("Ana /tempo 1", "wait 1");
		assertTrue(rodar("Ana /tempo 3600").contains("[to Ana] §cO tempo precisa ser menor que 3600."));
	}

	@Test
	public void tempoRecusaValoresInvalidos() {
		rodar("join Ana *", "join Bia");
		assertTrue(rodar("Bia /tempo 5").contains("[to Bia] §cVocê não tem permissão para isso."));
		assertTrue(rodar("Ana /tempo").contains("[to Ana] §cUse: /tempo <segundos>"));
		assertTrue(rodar("Ana /tempo 0").contains("[to Ana] §cO tempo não pode ser 0 nem negativo."));
		assertTrue(rodar("Ana /tempo -5").contains("[to Ana] §cO tempo não pode ser 0 nem negativo."));
		assertTrue(rodar("Ana /tempo abc").contains("[to Ana] §cIsso não é um número."));
		// None of the refused values changed the lobby clock, which still counts down from 05:00.
		assertTrue(rodar("wait 1", "look Ana").contains("  10 §a04:59"));
	}

	@Test
	public void invencibilidadeCalaOChatEAbreOColiseu() {
		World mundo = Bukkit.getWorld("world");
		// The coliseum's stone at 4,200,4 stands in the lobby and is gone once the game begins.
		assertEquals(Material.STONE, mundo.getBlockAt(4, 200, 4).getType());
		String saida = rodar("join Ana *", "join Bia", "Ana /iniciar", "wait 1");
		assertTrue(saida, saida.contains(PREFIX + "O chat foi desativado durante a invencibilidade."));
		// Setting 31 seconds and waiting one shows that chat returns with 30 seconds of
		// invincibility left.
		saida = rodar("Ana /tempo 31", "wait 1");
		assertTrue(saida, saida.contains(PREFIX + "O chat foi ativado novamente."));
		saida = rodar("Ana /tempo 1", "wait 1", "look Ana");
		assertTrue(saida, saida.contains(PREFIX + "§cA invencibilidade acabou! Cuidado."));
		assertTrue(saida, saida.contains("  12 §fTempo:"));
		assertEquals(Material.AIR, mundo.getBlockAt(4, 200, 4).getType());
	}

	@Test
	public void feastPeloComando() {
		rodar("join Ana *", "join Bia");
		assertTrue(rodar("Ana /feast").contains("[to Ana] §cO feast só pode ser spawnado durante o jogo."));
		// Two cuts to one second carry the match through invincibility into the game.
		rodar("Ana /tempo 1", "wait 1", "Ana /tempo 1", "wait 1");
		// Before any feast exists Bia's /feast points the compass at 0,7,0; with slot 5 selected
		// she is told to hold it.
		String saida = rodar("Bia /feast", "look Bia", "Bia slot 5", "Bia /feast");
		assertTrue(saida, saida.contains("[to Bia] §aBússola apontando para o feast."));
		assertTrue(saida, saida.contains("compass target: 0.0 7.0 0.0"));
		assertTrue(saida, saida.contains("[to Bia] §cSegure a bússola na mão."));
		// Ana's first /feast starts the countdown, the second makes it appear on the next second,
		// and a later one is refused.
		assertTrue(rodar("Ana /feast").contains("[to Ana] §aA contagem do feast começou."));
		assertTrue(rodar("Ana /feast").contains("[to Ana] §aO feast vai aparecer agora."));
		assertTrue(rodar("wait 1").contains("O feast apareceu!"));
		assertTrue(rodar("Ana /feast").contains("[to Ana] §cO feast já foi spawnado."));
	}

	@Test
	public void ultimoVivoVenceEServidorFecha() throws Exception {
		jogoComDois();
		assertFalse(rodar("wait 2").contains("venceu"));
		// Twenty hits by Ana end with Bia kicked as dead and Ana announced as winner.
		String[] golpes = new String[20];
		Arrays.fill(golpes, "Ana hit Bia");
		String saida = rodar(golpes) + rodar("wait 1");
		assertTrue(saida, saida.contains("[kick Bia] §cVocê morreu! Obrigado por jogar."));
		assertTrue(saida, saida.contains(PREFIX + "§6Ana §avenceu a partida!"));
		String config = new String(Files.readAllBytes(new File(servidor, "plugins/knetinhg/config.yml").toPath()), "UTF-8");
		assertTrue(config, config.contains("winner: Ana"));
		// The stop comes ten seconds after the win, not nine.
		assertFalse(rodar("wait 9").contains("[server] stopping"));
		assertTrue(rodar("wait 1").contains("[server] stopping"));
	}
}
