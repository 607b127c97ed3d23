package me.zenveren;

import me.zenveren.schematic.PlayerState;
import me.zenveren.utils.Array;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Static helpers over the kit maps in Array, keyed by Player, and the cooldowns in PlayerState,
 * keyed by player name.
 */
public class API {
	/**
	 * Seta kit para um player específico.
	 * @param jogador
	 * @param nomeKit
	 * @param nomeDisplay
	 */
	public static void setarKit(Player jogador, String nomeKit, String nomeDisplay) {
		Array.kits.put(jogador, nomeKit);
		Array.gravar.put(jogador, nomeDisplay);
	}
	
	/**
	 * Verifica se o usuario possui o kit inserido.
	 * @param jogador
	 * @param nomeKit
	 * @return boolean
	 */
	public static boolean comKit(Player jogador, String nomeKit) {
		if (Array.kits.get(jogador).equals(nomeKit)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Verifica se o player esta em cooldown do kit inserido.
	 * @param jogador
	 * @param nomeKit
	 * @return boolean
	 */
	public static boolean comCooldown(Player jogador, String nomeKit) {
		if (nomeKit.equals(PlayerState.cooldowns.get(jogador.getName()))) {
			return true;
		}
		return false;
	}
	
	/**
	 * Seta cooldown em um player específico.
	 * @param jogador
	 * @param nomeKit
	 * @param tempo
	 */
	public static void setarCooldown(final Player jogador, final String nomeKit, final int tempo) {
		// A player holds one cooldown at a time; a new call replaces the kit name. tempo is in
		// seconds, e.g. 5 becomes 100 ticks.
		PlayerState.cooldowns.put(jogador.getName(), nomeKit);
		new BukkitRunnable() {
		
			@Override
			public void run() {
				// The two-argument remove clears the entry only while it still holds this kit, so
				// a newer cooldown for another kit is kept.
				PlayerState.cooldowns.remove(jogador.getName(), nomeKit);
			}
		}.runTaskLater(Main.plugin, tempo * 20);
	}

	/**
	 * Da os kits correspondentes ao usuario.
	 * @param jogador
	 */
	public static void darKits(Player jogador) {
		// Indexes run from 0 through numeroDeKits inclusive, so numeroDeKits is the highest index
		// and entry 0 is always read.
		int i = 0;
		do {
			if (Main.kits.getString("kits." + i + ".nomeHabilidade").equals(Array.kits.get(jogador)))
				if (!(Main.kits.getIntegerList("kits." + i + ".receberItens") == null)) {
					for (Integer itens : Main.kits.getIntegerList("kits." + i + ".receberItens")) {
						jogador.getInventory().addItem(
								new ItemStack(Material.getMaterial(itens)));		
					}
				}
			i += 1;
		} while ( i <= Main.kits.getInt("numeroDeKits") );
	}
}
