/*
 * Runs the pre-game countdown on Array.tempoA1 as a synchronous task that ticks every 20 server
 * ticks. Each tick it decrements the counter, rebuilds every online player's scoreboard from the
 * "ini" lines of the scoreboard config, and broadcasts the time left at fixed seconds. At zero it
 * either restarts the countdown when too few players are online or announces the start and hands
 * off to Partida.iniciarInvencibilidade(). The task id goes into Array.pararA1 and the counter
 * lives in Array, so other code can read the time or cancel the task.
 */
package me.zenveren.timer;

import me.zenveren.Main;
import me.zenveren.manager.Kits;
import me.zenveren.manager.Manager;
import me.zenveren.manager.Partida;
import me.zenveren.utils.Array;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public final class Iniciando {
	
	/**
	 * Broadcasts each "iniciandoPartida" line with the prefix, & turned into § color codes, and
	 * {tempo} set to the formatted seconds left. The formatted time is inserted after the first &
	 * pass, so it gets its own replacement.
	 */
	private static void mensagem() {
		for (final String linha : Main.mensagem.getStringList("iniciandoPartida"))
			Bukkit.broadcastMessage(linha.replace("{prefix}", Array.prefix).replace("&", "§").replace("{tempo}", Manager.numeroComPontos(Array.tempoA1).replace("&", "§")));
	}
	
	/**
	 * {jogadores} is the number of players online at the moment of the call, not the size of
	 * Array.jogadores.
	 */
	public static void mensagemIniciar() {
		for (final String linha : Main.mensagem.getStringList("aoIniciar"))
			Bukkit.broadcastMessage(linha.replace("{prefix}", Array.prefix).replace("&", "§").replace("{jogadores}", String.valueOf(Bukkit.getOnlinePlayers().length)));
	}
	
	/**
	 * {minimo} comes from Array.jogadoresMinimos, while the check on the tick reads the
	 * "jogadoresMinimos" setup key directly.
	 */
	public static void jogadoresInsuficientes() {
		for (final String linha : Main.mensagem.getStringList("jogadoresInsuficientes"))
			Bukkit.broadcastMessage(linha.replace("{prefix}", Array.prefix).replace("&", "§").replace("{minimo}", String.valueOf(Array.jogadoresMinimos)));
	}
	
	/**
	 * Creating an instance schedules the task as a side effect. With a delay of 0 and a period of
	 * 20 ticks, the first run happens at once.
	 */
	public Iniciando() {
		Array.pararA1 = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.plugin, new Runnable() {
			public final void run() {
				// The counter is decremented before anything else, so the scoreboard and the
				// switch both see the new value. For example, if tempoA1 starts at 61, the first
				// run shows 60 and broadcasts the 60-second message.
				Array.tempoA1--;
				
				// The scoreboard is rebuilt from scratch every second for each online player, with
				// a new Kits object each time.
				if (Main.setups.getBoolean("ativarScoreboard"))
					for (final Player p : Bukkit.getOnlinePlayers()) {
						Kits s = new Kits(Main.scoreboard.getString("titulo").replace("&", "§"));
						// The keys ini.a16 down to ini.a2 map to scores 16 down to 2, and any line
						// containing "nulo" is left out. {kills} and {maxplayers} are replaced
						// before & becomes §, so color codes inside them convert. {tempo},
						// {jogadores} and {kit} are inserted afterwards, so an & inside them stays
						// as is. {kills} and {kit} are read from maps keyed by the player.
						if (!Main.scoreboard.getString("ini.a16").contains("nulo")) s.addLinha(Main.scoreboard.getString("ini.a16").replace("{kills}", "" + Array.kills.get(p)).replace("{maxplayers}", "" + Main.setups.getInt("maximoPlayers")).replace("&", "§").replace("{tempo}", Manager.numeroComPontos(Array.tempoA1)).replace("{jogadores}", "" + Array.jogadores.size()).replace("{kit}", Array.gravar.get(p)), 16);
						if (!Main.scoreboard.getString("ini.a15").contains("nulo")) s.addLinha(Main.scoreboard.getString("ini.a15").replace("{kills}", "" + Array.kills.get(p)).replace("{maxplayers}", "" + Main.setups.getInt("maximoPlayers")).replace("&", "§").replace("{tempo}", Manager.numeroComPontos(Array.tempoA1)).replace("{jogadores}", "" + Array.jogadores.size()).replace("{kit}", Array.gravar.get(p)), 15);
						if (!Main.scoreboard.getString("ini.a14").contains("nulo")) s.addLinha(Main.scoreboard.getString("ini.a14").replace("{kills}", "" + Array.kills.get(p)).replace("{maxplayers}", "" + Main.setups.getInt("maximoPlayers")).replace("&", "§").replace("{tempo}", Manager.numeroComPontos(Array.tempoA1)).replace("{jogadores}", "" + Array.jogadores.size()).replace("{kit}", Array.gravar.get(p)), 14);
						if (!Main.scoreboard.getString("ini.a13").contains("nulo")) s.addLinha(Main.scoreboard.getString("ini.a13").replace("{kills}", "" + Array.kills.get(p)).replace("{maxplayers}", "" + Main.setups.getInt("maximoPlayers")).replace("&", "§").replace("{tempo}", Manager.numeroComPontos(Array.tempoA1)).replace("{jogadores}", "" + Array.jogadores.size()).replace("{kit}", Array.gravar.get(p)), 13);
						if (!Main.scoreboard.getString("ini.a12").contains("nulo")) s.addLinha(Main.scoreboard.getString("ini.a12").replace("{kills}", "" + Array.kills.get(p)).replace("{maxplayers}", "" + Main.setups.getInt("maximoPlayers")).replace("&", "§").replace("{tempo}", Manager.numeroComPontos(Array.tempoA1)).replace("{jogadores}", "" + Array.jogadores.size()).replace("{kit}", Array.gravar.get(p)), 12);
						if (!Main.scoreboard.getString("ini.a11").contains("nulo")) s.addLinha(Main.scoreboard.getString("ini.a11").replace("{kills}", "" + Array.kills.get(p)).replace("{maxplayers}", "" + Main.setups.getInt("maximoPlayers")).replace("&", "§").replace("{tempo}", Manager.numeroComPontos(Array.tempoA1)).replace("{jogadores}", "" + Array.jogadores.size()).replace("{kit}", Array.gravar.get(p)), 11);
						if (!Main.scoreboard.getString("ini.a10").contains("nulo")) s.addLinha(Main.scoreboard.getString("ini.a10").replace("{kills}", "" + Array.kills.get(p)).replace("{maxplayers}", "" + Main.setups.getInt("maximoPlayers")).replace("&", "§").replace("{tempo}", Manager.numeroComPontos(Array.tempoA1)).replace("{jogadores}", "" + Array.jogadores.size()).replace("{kit}", Array.gravar.get(p)), 10);
						if (!Main.scoreboard.getString("ini.a9").contains("nulo")) s.addLinha(Main.scoreboard.getString("ini.a9").replace("{kills}", "" + Array.kills.get(p)).replace("{maxplayers}", "" + Main.setups.getInt("maximoPlayers")).replace("&", "§").replace("{tempo}", Manager.numeroComPontos(Array.tempoA1)).replace("{jogadores}", "" + Array.jogadores.size()).replace("{kit}", Array.gravar.get(p)), 9);
						if (!Main.scoreboard.getString("ini.a8").contains("nulo")) s.addLinha(Main.scoreboard.getString("ini.a8").replace("{kills}", "" + Array.kills.get(p)).replace("{maxplayers}", "" + Main.setups.getInt("maximoPlayers")).replace("&", "§").replace("{tempo}", Manager.numeroComPontos(Array.tempoA1)).replace("{jogadores}", "" + Array.jogadores.size()).replace("{kit}", Array.gravar.get(p)), 8);
						if (!Main.scoreboard.getString("ini.a7").contains("nulo")) s.addLinha(Main.scoreboard.getString("ini.a7").replace("{kills}", "" + Array.kills.get(p)).replace("{maxplayers}", "" + Main.setups.getInt("maximoPlayers")).replace("&", "§").replace("{tempo}", Manager.numeroComPontos(Array.tempoA1)).replace("{jogadores}", "" + Array.jogadores.size()).replace("{kit}", Array.gravar.get(p)), 7);
						if (!Main.scoreboard.getString("ini.a6").contains("nulo")) s.addLinha(Main.scoreboard.getString("ini.a6").replace("{kills}", "" + Array.kills.get(p)).replace("{maxplayers}", "" + Main.setups.getInt("maximoPlayers")).replace("&", "§").replace("{tempo}", Manager.numeroComPontos(Array.tempoA1)).replace("{jogadores}", "" + Array.jogadores.size()).replace("{kit}", Array.gravar.get(p)), 6);
						if (!Main.scoreboard.getString("ini.a5").contains("nulo")) s.addLinha(Main.scoreboard.getString("ini.a5").replace("{kills}", "" + Array.kills.get(p)).replace("{maxplayers}", "" + Main.setups.getInt("maximoPlayers")).replace("&", "§").replace("{tempo}", Manager.numeroComPontos(Array.tempoA1)).replace("{jogadores}", "" + Array.jogadores.size()).replace("{kit}", Array.gravar.get(p)), 5);
						if (!Main.scoreboard.getString("ini.a4").contains("nulo")) s.addLinha(Main.scoreboard.getString("ini.a4").replace("{kills}", "" + Array.kills.get(p)).replace("{maxplayers}", "" + Main.setups.getInt("maximoPlayers")).replace("&", "§").replace("{tempo}", Manager.numeroComPontos(Array.tempoA1)).replace("{jogadores}", "" + Array.jogadores.size()).replace("{kit}", Array.gravar.get(p)), 4);
						if (!Main.scoreboard.getString("ini.a3").contains("nulo")) s.addLinha(Main.scoreboard.getString("ini.a3").replace("{kills}", "" + Array.kills.get(p)).replace("{maxplayers}", "" + Main.setups.getInt("maximoPlayers")).replace("&", "§").replace("{tempo}", Manager.numeroComPontos(Array.tempoA1)).replace("{jogadores}", "" + Array.jogadores.size()).replace("{kit}", Array.gravar.get(p)), 3);
						if (!Main.scoreboard.getString("ini.a2").contains("nulo")) s.addLinha(Main.scoreboard.getString("ini.a2").replace("{kills}", "" + Array.kills.get(p)).replace("{maxplayers}", "" + Main.setups.getInt("maximoPlayers")).replace("&", "§").replace("{tempo}", Manager.numeroComPontos(Array.tempoA1)).replace("{jogadores}", "" + Array.jogadores.size()).replace("{kit}", Array.gravar.get(p)), 2);
						// Called only after all lines have been added to this player's board.
						Kits.setarScoreboard(p);
					}
				
				// The announcement seconds are 300, 180, 120, 60, 30, 15, 10 and 5 down to 0.
				// Nothing follows the switch, so return and break have the same effect here.
				switch (Array.tempoA1) {
				case 0:
					Iniciando.mensagem();
					// If the online count is below the minimum, the counter goes back to
					// "tempoIniciando" and the task keeps running, so the countdown starts over.
					// For example, with a minimum of 5 and 3 players online, the tick that reaches
					// 0 resets the counter instead of starting.
					if (Bukkit.getOnlinePlayers().length < Main.setups.getInt("jogadoresMinimos")) {
						Array.tempoA1 = Main.setups.getInt("tempoIniciando");
						Iniciando.jogadoresInsuficientes();
						return;
					}
					
					// Reached only when enough players are online. It announces the start and
					// begins the invincibility phase.
					Iniciando.mensagemIniciar();
					Partida.iniciarInvencibilidade();
					break;
				case 1:
					Iniciando.mensagem();
					return;
				case 2:
					Iniciando.mensagem();
					return;
				case 3:
					Iniciando.mensagem();
					return;
				case 4:
					Iniciando.mensagem();
					return;
				case 5:
					Iniciando.mensagem();
					return;
				case 10:
					Iniciando.mensagem();
					return;
				case 15:
					Iniciando.mensagem();
					return;
				// At 30 seconds left, besides the announcement, parar1v1 is called for every
				// online player.
				case 30:
					Iniciando.mensagem();
					for (Player pp : Bukkit.getOnlinePlayers())
						Manager.parar1v1(pp);
					return;
				case 60:
					Iniciando.mensagem();
					return;
				case 120:
					Iniciando.mensagem();
					return;
				case 180:
					Iniciando.mensagem();
					return;
				case 300:
					Iniciando.mensagem();
					return;
				default:
					break;
				}
			}
		}, 0L, 20L);
	}
}
