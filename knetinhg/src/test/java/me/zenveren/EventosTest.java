/*
 * Plays scripted matches through the harness to test event handling per phase. invencibilidade and
 * jogo shorten the countdown with /tempo and wait past it to reach each phase, cair makes a deadly
 * fall, and bloco reads the world directly. The tests cover joins and rejoins by phase and
 * permission, and lobby items such as training, the kit menu, fireworks and info. They also cover
 * the tracking compass, soup, chat rules, the MOTD per phase, deaths and spectators, the world
 * border and block protection.
 */
package me.zenveren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.junit.Test;

public class EventosTest extends Servidor {

	/** Ana (staff) and the given joins in the lobby, then the start of the invincibility. */
	private void invencibilidade(String... entradas) {
		// Ana always joins with netinhg.cmd.tempo so she can shorten each countdown.
		rodar("join Ana netinhg.cmd.tempo");
		rodar(entradas);
		// Setting the countdown to 2 seconds and waiting 3 lets it pass zero, so the phase
		// changes.
		rodar("Ana /tempo 2", "wait 3");
	}

	private void jogo(String... entradas) {
		invencibilidade(entradas);
		// A second shortened countdown takes the match from invincibility into the game.
		rodar("Ana /tempo 2", "wait 3");
	}

	/** A fall of 35 blocks, which kills. */
	private String cair(String nome) {
		return rodar(nome + " move 10 40 10", nome + " move 10 5 10");
	}

	/** The block as the world holds it. */
	private Material bloco(int x, int y, int z) {
		// The world is read through Bukkit, so the check sees what really stayed placed or broken.
		return Bukkit.getWorld("world").getBlockAt(x, y, z).getType();
	}

	@Test
	public void entrarNoLobbyLevaAoColiseuComItensEKitNenhum() {
		// Joining in the lobby places the player on the coliseum at 4,201,4 with the lobby items,
		// and the wait lets the sidebar show Nenhum.
		contem(rodar("join Ana", "wait 1", "look Ana"), "[teleport Ana] 4.0 201.0 4.0",
				"slot 0: CHEST x1 §aKits", "slot 3: EMERALD x1 §eInformações", "  4 §eNenhum");
	}

	@Test
	public void entrarNaInvencibilidadeSoComPermissao() throws Exception {
		semColiseu();
		invencibilidade("join Bia");
		// During invincibility, Caio is kicked for lacking netinhg.entrar, while Davi joins the
		// match with a compass.
		String saida = rodar("join Caio", "join Davi netinhg.entrar", "look Davi");
		contem(saida, "[kick Caio] §cA partida já está em andamento.", "[join] §a+ §7Davi entrou.", "slot 0: COMPASS x1");
		// The spread position may be any whole x and z, with y fixed at 8.
		assertTrue(saida, saida.matches("(?s).*\\[teleport Davi\\] \\d+\\.0 8\\.0 \\d+\\.0.*"));
	}

	@Test
	public void entrarNoJogoSoComoEspectador() {
		jogo("join Bia");
		// At 3000 seconds left, joining only works as a spectator; Davi's netinhg.entrar alone no
		// longer suffices.
		String saida = rodar("Ana /tempo 3000", "join Caio netinhg.spec", "join Davi netinhg.entrar", "look Caio");
		contem(saida, "slot 0: BOOK x1 §8Espectar jogadores", "allow flight: true",
				"[kick Davi] §cVocê não tem permissão para assistir à partida.");
	}

	@Test
	public void ateOSegundo3300QuemTemPermissaoEntraParaJogar() {
		jogo("join Bia");
		// The game clock counts down from 3600, so 3300 left means 300 seconds played, and
		// netinhg.entrar still admits a player.
		String saida = rodar("Ana /tempo 3300", "join Caio netinhg.entrar", "join Davi", "look Caio");
		contem(saida, "[join] §a+ §7Caio entrou.", "slot 0: COMPASS x1",
				"[kick Davi] §cVocê não tem permissão para entrar com a partida em andamento.");
		// One second later, at 3299, the same permission leads to the spectator refusal.
		contem(rodar("Ana /tempo 3299", "join Eva netinhg.entrar"), "[kick Eva] §cVocê não tem permissão para assistir");
	}

	@Test
	public void quemCaiNoJogoVoltaDentroDoTempo() {
		jogo("join Bia");
		// Rejoining 59 seconds after quitting keeps the player in the match.
		contem(rodar("quit Bia", "wait 59", "join Bia"), "[to Bia] §aVocê voltou para a partida!");
	}

	@Test
	public void quemDemoraParaVoltarEstaFora() {
		invencibilidade("join Bia");
		// After 61 seconds away the player is eliminated, so the limit lies between 59 and 61
		// seconds.
		contem(rodar("quit Bia", "wait 61", "join Bia"), "[broadcast] §cBia demorou demais para voltar e foi eliminado.",
				"[kick Bia] §cA partida já está em andamento.");
	}

	@Test
	public void espadaDeDiamanteLevaAoTreino() {
		// The diamond sword sends the player to training at 20,5,20 with a stone sword and soup in
		// slot 35.
		contem(rodar("join Ana", "Ana give DIAMOND_SWORD", "Ana slot 2", "Ana use", "look Ana"),
				"[teleport Ana] 20.0 5.0 20.0", "slot 0: STONE_SWORD x1", "slot 35: MUSHROOM_SOUP x1");
	}

	@Test
	public void comTrintaSegundosOuMenosNaoHaTreino() {
		// With the countdown at 30 seconds, the same sword does not send the player to training.
		String saida = rodar("join Ana netinhg.cmd.tempo", "Ana give DIAMOND_SWORD", "Ana slot 2", "Ana /tempo 30", "Ana use");
		assertFalse(saida, saida.contains("[teleport Ana] 20.0 5.0 20.0"));
	}

	@Test
	public void fogosDoLobbyFazemPular() {
		// The firework launches the player 0.8 upward and 0.25 along z.
		contem(rodar("join Ana", "Ana slot 1", "Ana use", "look Ana"), "velocity: 0.00 0.80 0.25");
	}

	@Test
	public void esmeraldaDoLobbyMostraInfo() {
		contem(rodar("join Ana", "Ana slot 3", "Ana use"), "[to Ana] §7Estado: §aINICIANDO");
	}

	@Test
	public void bauAbreOMenuDeKits() {
		// Only kits the player holds are shown, starting at slot 9.
		String saida = rodar("join Ana netinhg.kit.viper netinhg.kit.crafter netinhg.kit.thief", "Ana use");
		contem(saida, "[inventory Ana] §8Seletor de kits", "slot 9: SPIDER_EYE x1 §aViper", "slot 10: NETHER_STAR x1 §aCrafter");
		// Clicking an empty slot sends no message and puts no glass pane in the inventory.
		saida = rodar("Ana click 20", "look Ana");
		assertFalse(saida, saida.contains("[to Ana]") || saida.contains("STAINED_GLASS_PANE"));
		// Slot 8 turns the page; the new page has the previous-page carpet at slot 0 and Thief at
		// slot 9.
		saida = rodar("Ana click 8", "Ana click 9", "wait 1", "look Ana");
		contem(saida, "slot 0: CARPET x1 §cPágina anterior", "[to Ana] §aVocê escolheu o kit §fThief§a.", "  4 §eThief");
	}

	@Test
	public void kitDoMenuRodaSoOProprioComando() throws Exception {
		// Only Viper gets comandoChat, so picking Crafter must not run it, while picking Viper
		// runs /youtuber.
		reiniciar("kits.yml", "nomeDisplay: Viper\n", "nomeDisplay: Viper\n    comandoChat: youtuber\n");
		String saida = rodar("join Ana netinhg.kit.viper netinhg.kit.crafter", "Ana use", "Ana click 10");
		assertFalse(saida, saida.contains("Requisitos para a tag YT"));
		contem(rodar("Ana use", "Ana click 9"), "[to Ana] §aVocê escolheu o kit §fViper§a.", "[to Ana] §bRequisitos para a tag YT:");
	}

	@Test
	public void bussolaApontaParaOVivoMaisPertoAPartirDe15Blocos() {
		invencibilidade("join Bia", "join Caio");
		// Bia, 2 blocks away, is skipped as too close; Caio, 30 blocks away, becomes the target.
		String saida = rodar("Ana move 10 8 10", "Bia move 10 8 12", "Caio move 40 8 10", "Ana slot 0", "Ana use", "look Ana");
		contem(saida, "[to Ana] §aBússola apontando para §fCaio§a.", "compass target: 40.0 8.0 10.0");
		// At 10 blocks Caio is inside 15, so no player qualifies.
		contem(rodar("Caio move 10 8 20", "Ana use"), "[to Ana] §cNenhum jogador encontrado.");
	}

	@Test
	public void sopaCuraEDepoisAlimenta() throws Exception {
		semColiseu();
		jogo("join Bia");
		// 240 s of game cost 8 food points; a fall of 10 blocks costs 7 health.
		rodar("wait 240", "Ana move 10 15 10", "Ana move 10 5 10");
		// One soup takes health from 13 to 20 while food stays at 12; at full health the next soup
		// feeds, raising food from 12 to 19.
		contem(rodar("Ana give MUSHROOM_SOUP", "Ana slot 1", "Ana use", "look Ana"), "health: 20.0", "food: 12", "slot 1: BOWL");
		contem(rodar("Ana give MUSHROOM_SOUP", "Ana slot 2", "Ana use", "look Ana"), "food: 19", "slot 2: BOWL");
	}

	@Test
	public void chatTrocaCoresSoComPermissao() {
		contem(rodar("join Ana", "join Bia netinhg.chatcolor", "Ana chat oi &atodos", "Bia chat oi &atodos"),
				"[chat] §7Ana §7» §foi &atodos", "[chat] §7Bia §7» §foi §atodos");
		// The %s prints literally, so the message text is not treated as a format pattern.
		contem(rodar("join Caio", "Caio chat 100%s"), "[chat] §7Caio §7» §f100%s");
	}

	@Test
	public void antiFloodSegundaMensagemEmTresSegundos() {
		// Ana's second message within three seconds is blocked; Bia's netinhg.chat lets her skip
		// the wait.
		String saida = rodar("join Ana", "join Bia netinhg.chat", "Ana chat um", "Ana chat dois", "Bia chat um", "Bia chat dois");
		contem(saida, "[to Ana] §cEspere um pouco antes de mandar outra mensagem.", "[chat] §7Bia §7» §fdois");
		assertFalse(saida, saida.contains("[chat] §7Ana §7» §fdois"));
	}

	@Test
	public void comandoBloqueado() {
		contem(rodar("join Ana", "Ana /plugins"), "[to Ana] §cEste comando está bloqueado.");
	}

	@Test
	public void motdDeCadaFase() {
		// Pre-game shows 05:00; 2 seconds into invincibility shows 01:58, and 2 seconds into the
		// game shows 59:58 with the join hint. At 3000 seconds left the time turns red.
		String saida = rodar("join Ana netinhg.cmd.tempo", "join Bia", "ping", "Ana /tempo 2", "wait 3", "ping",
				"Ana /tempo 2", "wait 3", "ping", "Ana /tempo 3000", "ping");
		contem(saida, "[motd] §6§lHG §8» §7§aIniciando em 05:00", "[motd] §6§lHG §8» §7§eInvencibilidade: 01:58",
				"[motd] §6§lHG §8» §7§eEm jogo: 59:58", "[motd] §7Ainda dá para entrar.", "[motd] §6§lHG §8» §7§cEm jogo: 50:00");
	}

	@Test
	public void mortesAnunciadasEKillsContadas() {
		jogo("join Bia", "join Caio");
		// Five diamond-sword hits kill Bia; the broadcast shows both kits, Bia is kicked, and
		// Ana's kills rise to 1.
		String saida = rodar("Ana give DIAMOND_SWORD", "Ana slot 1", "Ana hit Bia", "Ana hit Bia", "Ana hit Bia",
				"Ana hit Bia", "Ana hit Bia", "Ana /info");
		contem(saida, "[broadcast] §cBia(Nenhum) §7foi morto por §c§7Ana(Nenhum) §7usando espada de diamante.",
				"[kick Bia] §cVocê morreu! Obrigado por jogar.", "[to Ana] §7Suas kills: §a1");
		contem(cair("Caio"), "[broadcast] §cCaio(Nenhum) §7morreu de queda.");
	}

	@Test
	public void quemMorreuNoJogoNaoEntraDeNovo() {
		jogo("join Bia", "join Caio");
		cair("Bia");
		// Dying in the game bars a rejoin even with netinhg.entrar.
		contem(rodar("join Bia netinhg.entrar"), "[kick Bia] §cVocê morreu e não pode voltar nesta partida.");
	}

	@Test
	public void quemMorreRenasceViraEspectadorOuSaiPorFaseEPermissao() {
		// Davi dies early in the game and respawns with a compass, still online.
		jogo("join Bia netinhg.renascer netinhg.spec", "join Caio netinhg.renascer", "join Davi netinhg.renascer");
		cair("Davi");
		contem(rodar("look Davi"), "online: true", "slot 0: COMPASS x1");
		rodar("Ana /tempo 3000");
		// At 3000 seconds left, Bia's death turns her into a spectator because she holds
		// netinhg.spec.
		cair("Bia");
		contem(rodar("look Bia"), "slot 0: BOOK x1 §8Espectar jogadores");
		// Caio holds only netinhg.renascer, so at this stage death kicks him.
		contem(cair("Caio"), "[kick Caio] §cVocê morreu e não tem permissão para assistir.");
	}

	@Test
	public void livroDoEspectadorTeleportaAoJogador() {
		jogo("join Bia");
		// The spectator book lists each living player as a head, and clicking it teleports to that
		// player.
		String saida = rodar("Bia move 30 201 30", "Ana /tempo 3000", "join Caio netinhg.spec", "Caio use");
		contem(saida, "[inventory Caio] §8Espectar jogadores", "slot 1: SKULL_ITEM x1 Bia");
		contem(rodar("Caio click 1"), "[teleport Caio] 30.0 201.0 30.0");
	}

	@Test
	public void bordaDoMundoNoLobbyTeleporta() {
		// In the lobby, crossing from 600 to 601 gives the warning and then a teleport.
		String saida = rodar("join Ana", "Ana move 600 201 4", "Ana move 601 201 4");
		contem(saida, "[to Ana] §cVocê chegou na borda do mundo!\n[teleport Ana]");
	}

	@Test
	public void bordaDoMundoNoJogoDaDano() throws Exception {
		semColiseu();
		jogo("join Bia");
		String saida = rodar("Ana move 600 5 4", "Ana move 601 5 4", "look Ana");
		// In the game the border costs 6 health, from 20 to 14, and the player stays at 601.
		contem(saida, "[to Ana] §cVocê chegou na borda do mundo!", "health: 14.0", "location: 601.0 5.0 4.0");
	}

	@Test
	public void blocosProtegidosAntesDoJogoENoColiseuENaBorda() {
		// Before the match, both the break and the place are undone.
		rodar("join Ana netinhg.cmd.tempo", "join Bia", "Ana break 30 4 30", "Ana place STONE 30 5 30");
		assertEquals(Material.GRASS, bloco(30, 4, 30));
		assertEquals(Material.AIR, bloco(30, 5, 30));
		// During invincibility, the coliseum block at 4,200,4 cannot be broken.
		rodar("Ana /tempo 2", "wait 3", "Ana break 4 200 4");
		assertTrue(bloco(4, 200, 4) != Material.AIR);
		// In the game, the block at 500,5,0 near the border stays, while the grass at 30,4,30 can
		// now be broken.
		rodar("Ana /tempo 2", "wait 3", "Ana break 500 5 0", "Ana break 30 4 30");
		assertTrue(bloco(500, 5, 0) != Material.AIR);
		assertEquals(Material.AIR, bloco(30, 4, 30));
	}
}
