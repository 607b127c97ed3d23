/*
 * Exercises the chat commands through the harness: kit choice and refusal, tags, staff chat and
 * muted chat. It also covers game mode, flight, PvP toggles, tpall, spawn, info, youtuber, admin
 * mode and refusals for missing permissions. rodar returns the transcript of the scripted actions,
 * and each expected line given to contem must appear in it. Some tests cut the transcript at a
 * message index to check order.
 */
package me.zenveren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class ComandosTest extends Servidor {

	@Test
	public void kitEscolhidoApareceNoScoreboard() {
		// The wait lets the sidebar refresh before look; score 5 holds the label and score 4 the
		// kit's display name.
		String saida = rodar("join Ana netinhg.kit.kangaroo", "Ana /kit kangaroo", "wait 2", "look Ana");
		contem(saida, "[to Ana] §aVocê escolheu o kit §fKangaroo§a.", "  5 §fKit:", "  4 §eKangaroo");
	}

	@Test
	public void kitRecusadoSemArgumentoInexistenteOuSemPermissao() {
		// These are the three refusals in order: no argument gives the usage text, foguete matches
		// no kits.yml entry, and thor exists but lacks permission. The sidebar stays on Nenhum.
		String saida = rodar("join Ana", "Ana /kit", "Ana /kit foguete", "Ana /kit thor", "wait 2", "look Ana");
		contem(saida, "[to Ana] §cUse: /kit <nome>", "[to Ana] §cEsse kit não existe.",
				"[to Ana] §cVocê não tem esse kit.", "  4 §eNenhum");
	}

	@Test
	public void vencedorDaUltimaPartidaTemTodosOsKits() throws Exception {
		File config = new File(servidor, "plugins/knetinhg/config.yml");
		String texto = new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8);
		// Only Bia is named as winner, and Ana's reload makes the edited config take effect before
		// either asks for thor.
		Files.write(config.toPath(), texto.replace("winner: ''", "winner: Bia").getBytes(StandardCharsets.UTF_8));
		String saida = rodar("join Ana bungeecompass.help", "join Bia", "Ana /bungeecompass reload", "Bia /kit thor",
				"Ana /kit thor");
		contem(saida, "[to Bia] §aVocê escolheu o kit §fThor§a.", "[to Ana] §cVocê não tem esse kit.");
	}

	@Test
	public void depoisDoInicioKitFlyESpawnSaoRecusados() {
		// After /iniciar the state has left INICIANDO, so the kit is refused even with every
		// permission.
		String saida = rodar("join Ana *", "join Bia", "Ana /iniciar", "Ana /kit thor", "Ana /fly", "Ana /spawn");
		contem(saida, "[to Ana] §cA partida já começou, não dá para trocar de kit.",
				"[to Ana] §cIsso só pode ser usado antes da partida.", "[to Ana] §cA partida já começou.");
	}

	@Test
	public void tagTrocaONomeMostradoEODaLista() {
		String saida = rodar("join Ana netinhg.tag.vip", "Ana /tag vip", "look Ana");
		// The display name is the vip prefix "§a§lVIP §a" plus Ana, and the list name is "§a" plus
		// the name.
		contem(saida, "[to Ana] §aSua tag agora é §fvip§a.", "display name: §a§lVIP §aAna", "list name: §aAna");
	}

	@Test
	public void tagSemArgumentoOuSemPermissao() {
		// The VIP display name comes from joining with netinhg.tag.vip; the refused /tag dono
		// leaves it unchanged.
		String saida = rodar("join Ana netinhg.tag.vip", "Ana /tag", "Ana /tag dono", "look Ana");
		contem(saida, "[to Ana] §cUse: /tag <dono|admin|mod|trial|yt|pro|vip>",
				"[to Ana] §cVocê não tem permissão para isso.", "display name: §a§lVIP §aAna");
	}

	@Test
	public void chatDaStaffSoParaAStaffEChatDesativadoCalaQuemNaoTemPermissao() {
		// Bia enters staff chat first, so she is among the receivers when Ana writes.
		rodar("join Ana netinhg.cmd.staff netinhg.cmd.chat netinhg.chat", "join Bia netinhg.cmd.staff", "join Caio", "join Davi", "Bia /staff");
		String staff = rodar("Ana /staff", "Ana chat segredo", "Ana /staff");
		contem(staff, "[to Ana] §aVocê entrou no chat da staff.", "[to Ana] §7Ana §7» §fsegredo", "[to Bia] §7Ana §7» §fsegredo",
				"[to Ana] §cVocê saiu do chat da staff.");
		// Staff messages never reach public chat or Caio, who has no staff permission.
		assertFalse(staff, staff.contains("[chat]") || staff.contains("[to Caio]"));
		// With chat disabled, Caio is silenced while Ana, holding netinhg.chat, still speaks;
		// after re-enabling, Davi speaks freely.
		String mudo = rodar("Ana /chat", "Caio chat alguem", "Ana chat eu posso", "Ana /chat", "Davi chat voltou");
		contem(mudo, "[to Ana] §cChat desativado.", "[to Caio] §cChat desativado.", "[chat] §7Ana §7» §feu posso",
				"[to Ana] §aChat ativado.", "[chat] §7Davi §7» §fvoltou");
		assertFalse(mudo, mudo.contains("alguem"));
	}

	@Test
	public void gmAlternaEntreSobrevivenciaECriativo() {
		String saida = rodar("join Ana netinhg.cmd.gm", "Ana /gm", "look Ana", "Ana /gm", "look Ana");
		// Cutting at the survival message proves the first look saw CREATIVE and the second
		// SURVIVAL.
		int survival = saida.indexOf("[to Ana] §aModo de jogo: sobrevivência.");
		contem(saida.substring(0, survival), "[to Ana] §aModo de jogo: criativo.", "game mode: CREATIVE");
		contem(saida.substring(survival), "game mode: SURVIVAL");
	}

	@Test
	public void flyLigaEDesligaNoLobby() {
		String saida = rodar("join Ana netinhg.cmd.fly", "Ana /fly", "look Ana", "Ana /fly", "look Ana");
		// The same cut shows flight was on at the first look and off at the second.
		int parou = saida.indexOf("[to Ana] §cVoo desativado.");
		contem(saida.substring(0, parou), "[to Ana] §aVoo ativado.", "allow flight: true");
		contem(saida.substring(parou), "allow flight: false");
	}

	@Test
	public void pvpAvisaTodosAoTrocar() {
		String saida = rodar("join Ana netinhg.cmd.pvp", "Ana /pvp", "Ana /pvp");
		// PvP starts enabled, so the first toggle announces it off and the second announces it on.
		contem(saida, "[broadcast] §cO PvP foi desativado.\n[broadcast] §aO PvP foi ativado.");
	}

	@Test
	public void tpallLevaTodosAteQuemUsou() {
		String saida = rodar("join Ana netinhg.cmd.tpall", "join Bia", "Ana move 10 201 12", "Ana /tpall");
		// Bia is sent to Ana's exact position after Ana's move.
		contem(saida, "[teleport Bia] 10.0 201.0 12.0", "[broadcast] §aTodos os jogadores foram teleportados.");
	}

	@Test
	public void spawnLevaAoCentroNoLobby() {
		// The coliseum's wall at 0,0 is 4 blocks high; Ana stands on its floor, then on the grass.
		contem(rodar("join Ana", "Ana /spawn"), "[teleport Ana] 0.0 204.0 0.0");
		// Spawn gives the same target from far away on the grass as from the coliseum.
		contem(rodar("Ana move 30 5 30", "Ana /spawn"), "[teleport Ana] 0.0 204.0 0.0");
	}

	@Test
	public void infoMostraKillsEstadoEJogadores() {
		String saida = rodar("join Ana", "join Bia", "Ana /info");
		// Two players are online, and Ana has no kills yet.
		contem(saida, "[to Ana] §6§lHG §8- §7Informações", "[to Ana] §7Estado: §aINICIANDO",
				"[to Ana] §7Jogadores online: §a2", "[to Ana] §7Suas kills: §a0");
	}

	@Test
	public void youtuberMostraOsRequisitos() {
		contem(rodar("join Ana", "Ana /youtuber"), "[to Ana] §bRequisitos para a tag YT:",
				"[to Ana] §7- 500 inscritos no canal", "[to Ana] §7- Um vídeo gravado no servidor");
	}

	@Test
	public void adminGuardaOInventarioESoQuemTemVerOVe() {
		rodar("join Ana netinhg.cmd.admin", "join Bia netinhg.ver", "join Caio", "Ana give DIAMOND 3");
		String entrou = rodar("Ana /admin", "look Ana", "look Bia", "look Caio");
		// Admin mode sets creative and hides Ana from Caio but not from Bia, who holds
		// netinhg.ver. Her diamonds are stored away while in admin mode.
		contem(entrou, "[to Ana] §aVocê entrou no modo admin.", "game mode: CREATIVE", "[look Caio] hidden: Ana");
		assertFalse(entrou, entrou.contains("DIAMOND") || entrou.contains("[look Bia] hidden"));
		String saiu = rodar("Ana /admin", "look Ana", "look Bia");
		contem(saiu, "[to Ana] §cVocê saiu do modo admin.", "game mode: SURVIVAL", "DIAMOND x3");
		assertFalse(saiu, saiu.contains("hidden"));
	}

	@Test
	public void comandosDaStaffSemPermissao() {
		rodar("join Caio");
		String saida = rodar("Caio /staff", "Caio /chat", "Caio /pvp", "Caio /tpall", "Caio /admin");
		// Splitting on the refusal text counts it once per command, so 5 means all five commands
		// refused, with no broadcast or teleport.
		assertEquals(saida, 5, saida.split("\\[to Caio\\] §cVocê não tem permissão para isso\\.", -1).length - 1);
		assertFalse(saida, saida.contains("[broadcast]") || saida.contains("[teleport"));
	}
}
