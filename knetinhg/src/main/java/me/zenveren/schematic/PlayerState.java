package me.zenveren.schematic;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.zenveren.Main;
import me.zenveren.game.PlayerStatus;
import me.zenveren.manager.Manager;
import me.zenveren.timer.FinalArenaTimer;
import me.zenveren.timer.GameTimer;
import me.zenveren.utils.Array;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Estado por jogador que a partida guarda por nome: cooldowns, situacao de quem saiu e
 * espectadores, alem do vencedor e da arena final.
 */
public final class PlayerState {

	/**
	 * Kit em cooldown de cada jogador; um novo cooldown substitui o anterior.
	 */
	public static HashMap<String, String> cooldowns = new HashMap<String, String>();
	public static HashMap<String, PlayerStatus> statuses = new HashMap<String, PlayerStatus>();
	public static ArrayList<String> spectators = new ArrayList<String>();
	public static ArrayList<Block> arenaBlocks = new ArrayList<Block>();
	public static Player winner;

	/**
	 * Tira o jogador da partida: fica invisivel, voando, com o livro que abre o menu dos vivos.
	 */
	public static void setSpectator(Player jogador) {
		// The check keeps the same name from being listed twice.
		if (!spectators.contains(jogador.getName())) spectators.add(jogador.getName());
		Array.jogadores.remove(jogador.getName());
		jogador.getInventory().clear();
		jogador.getInventory().setArmorContents(null);
		jogador.getInventory().addItem(createItem(Material.BOOK, Main.setups.getString("nomeSeletorEspec").replace("&", "§"), new ArrayList<String>()));
		jogador.setAllowFlight(true);
		for (Player jogadores : Bukkit.getOnlinePlayers()) {
			// Only players online at this moment are covered. Anyone who joins later can still see
			// the spectator.
			jogadores.hidePlayer(jogador);
		}
	}

	public static ItemStack createItem(Material material, String nome, List<String> lore) {
		ItemStack item = new ItemStack(material);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(nome);
		meta.setLore(lore);
		item.setItemMeta(meta);
		return item;
	}

	/**
	 * durabilidade is passed as the item's data value.
	 */
	public static ItemStack createItem(Material material, int quantidade, short durabilidade) {
		return new ItemStack(material, quantidade, durabilidade);
	}

	/**
	 * Com um so jogador vivo e online ele vence: o nome fica em config.yml "winner" e o servidor
	 * fecha 10 segundos depois.
	 */
	public static void checkWinner() {
		// Runs once per match because of ganhou. It needs exactly one name in jogadores, and that
		// player must be online.
		if (Array.ganhou || Array.jogadores.size() != 1 || Bukkit.getPlayer(Array.jogadores.get(0)) == null) return;
		winner = Bukkit.getPlayer(Array.jogadores.get(0));
		Array.ganhou = true;
		for (String linha : Main.mensagem.getStringList("ganhou"))
			Bukkit.broadcastMessage(linha.replace("{prefix}", Array.prefix).replace("{jogador}", winner.getName()).replace("&", "§"));
		// The winner is stored in config.yml, the file written by saveDefaultConfig.
		Main.plugin.getConfig().set("winner", winner.getName());
		Main.plugin.saveConfig();
		Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, new Runnable() {
			public void run() {
				Bukkit.shutdown();
			}
		}, 200L);
	}

	/**
	 * Cola o coliseu de novo onde ficava o do lobby, como arena, e leva os vivos ao seu chao.
	 */
	public static void startFinalArena() {
		// The flag is set before the paste, so the scoreboard switches to the final arena time
		// even if the paste fails.
		GameTimer.finalArena = true;
		try {
			Schematic.pasteWithFlags(Bukkit.getWorld("world"), new Location(Bukkit.getWorld("world"), 0, 200, 0), Schematic.load(new File(Main.plugin.getDataFolder() + "/schematic", Main.setups.getString("nomeSchematic"))), true, false, false);
		} catch (IOException e) {
			Manager.logger("/ Não foi possível spawnar a arena final.");
		}
		for (Player jogador : Bukkit.getOnlinePlayers()) {
			// Only players still in jogadores are moved. Spectators stay where they are.
			if (Array.jogadores.contains(jogador.getName()))
				jogador.teleport(new Location(jogador.getWorld(), Main.setups.getInt("teleportarArenaFinal.x"), Main.setups.getInt("teleportarArenaFinal.y"), Main.setups.getInt("teleportarArenaFinal.z")));
		}
		// The timer starts whether or not the arena paste succeeded.
		new FinalArenaTimer();
	}
}
