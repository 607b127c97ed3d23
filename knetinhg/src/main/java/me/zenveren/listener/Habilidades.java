/*
 * Implements kit abilities for a kit-based PvP game as Bukkit event handlers. Each handler filters
 * its event by item in hand, damage cause, block or game state (Main.estado), then asks
 * Kits.comKit whether the relevant player has the kit before acting. Timed abilities check
 * Kits.comCooldown and set Kits.adicionarCooldown, with durations from Main.kits, and messages
 * come from Main.mensagem with '&' turned into '§' colour codes. Two collections carry state
 * between handlers: ninja links a ninja to the last player they hit, and launcher marks
 * sponge-launched players until their next fall. Several abilities schedule delayed or repeating
 * tasks on Main.plugin to undo their effects later.
 */
package me.zenveren.listener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import me.zenveren.API;
import me.zenveren.Main;
import me.zenveren.manager.Kits;
import me.zenveren.utils.Array;
import me.zenveren.utils.Estado;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

/**
 * Bukkit listener holding every kit ability handler. Most handlers gate on Kits.comKit for the
 * acting player, so one event can fire several handlers for different kits.
 */
public final class Habilidades implements Listener {

	public static ArrayList<Player> kangaroo = new ArrayList<Player>();
	/**
	 * Maps a ninja-kit player to the name of the last player they hit. It is written by
	 * aoHitarNinja and read by aoShiftNinja; each hit overwrites the previous name.
	 */
	private static HashMap<Player, String> ninja = new HashMap<Player, String>();
	/**
	 * Players thrown up by a sponge. habilidadeLauncherDano clears a player's entry on their next
	 * fall damage and cancels that damage, so each launch covers one landing.
	 */
	private ArrayList<Player> launcher = new ArrayList<Player>();

	/**
	 * Redstone block in hand plus the deshfire kit: off cooldown, the player's armour is swapped
	 * for red leather, every other player within 30 blocks is set on fire and the user is thrown
	 * forward. Any interact action triggers it, left clicks included. DevolverArmadura gets the
	 * saved armour and the red pieces 120 ticks later.
	 */
	@EventHandler
	private void habilidadeDeshfire(PlayerInteractEvent evento) {
		if (evento.getPlayer().getItemInHand().getType() != Material.REDSTONE_BLOCK) {
			return;
		}

		final Player jogador = evento.getPlayer();
		// A fresh map for each activation, holding only this player, so activations by different
		// players don't share saved armour.
		final HashMap<Player, ItemStack[]> armadura = new HashMap<>();

		if (Kits.comKit(jogador, "deshfire")) {
			if (!Kits.comCooldown(jogador, "deshfire")) {
				// The cooldown is set before the effect runs, so one activation is allowed per
				// cooldown window.
				Kits.adicionarCooldown(jogador, "deshfire", Main.kits.getInt("cooldown.deshfire"));

				// Eye direction scaled by 3.15, with Y then forced to 1.15: looking straight along
				// +X gives (3.15, 1.15, 0). The lift is fixed whatever the pitch, while a steep
				// pitch shortens the horizontal part.
				Vector olhando = jogador.getEyeLocation().getDirection();
				olhando.multiply(3.15F);
				olhando.setY(1.15);

				// Snapshot taken before the red pieces are equipped, so the player's previous
				// armour can be handed back.
				armadura.put(jogador, jogador.getInventory().getArmorContents());

				final ItemStack capacete = new ItemStack(Material.LEATHER_HELMET);
				final LeatherArmorMeta capacetemeta = (LeatherArmorMeta) capacete.getItemMeta();
				capacetemeta.setColor(Color.RED);
				capacete.setItemMeta(capacetemeta);

				final ItemStack peitoral = new ItemStack(Material.LEATHER_CHESTPLATE);
				final LeatherArmorMeta peitoralmeta = (LeatherArmorMeta) capacete.getItemMeta();
				peitoralmeta.setColor(Color.RED);
				peitoral.setItemMeta(peitoralmeta);

				final ItemStack calca = new ItemStack(Material.LEATHER_LEGGINGS);
				final LeatherArmorMeta itemMeta = (LeatherArmorMeta) capacete.getItemMeta();
				itemMeta.setColor(Color.RED);
				calca.setItemMeta(capacetemeta);

				final ItemStack botas = new ItemStack(Material.LEATHER_BOOTS);
				final LeatherArmorMeta botasmeta = (LeatherArmorMeta) capacete.getItemMeta();
				botasmeta.setColor(Color.RED);
				botas.setItemMeta(botasmeta);

				jogador.getInventory().setHelmet(capacete);
				jogador.getInventory().setChestplate(peitoral);
				jogador.getInventory().setLeggings(calca);
				jogador.getInventory().setBoots(botas);

				// The flame effect is played in the world named "world" at the player's
				// coordinates, whichever world the player is actually in.
				Bukkit.getWorld("world").playEffect(jogador.getLocation(), Effect.MOBSPAWNER_FLAMES, 10);

				// A box reaching 30 blocks each way; only players other than the user are ignited,
				// each for 100 ticks (5 seconds).
				for (Entity perto : jogador.getNearbyEntities(30, 30, 30)) {
					if (perto instanceof Player) {
						if (perto != jogador) {
							Player alvo = (Player) perto;
							alvo.setFireTicks(100);
						}
					}
				}

				// Runs after 120 ticks (6 seconds) with the saved armour and the red pieces. It is
				// handed to DevolverArmadura.
				Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin,
						new DevolverArmadura(this, jogador, armadura, capacete, peitoral, calca, botas), 120L);

				// Velocity is applied last, after the armour swap and the scheduled restore.
				jogador.setVelocity(olhando);
			} else {
				jogador.sendMessage(Main.mensagem.getString("comCooldown").replace("&", "§"));
			}
		}
	}


	/**
	 * Redstone torch plus flash kit, off cooldown: the player is teleported 2 blocks above the
	 * targeted block, up to 60 blocks away. The new Location uses integer block coordinates and
	 * carries no yaw or pitch, so the player lands on the block's corner facing the default
	 * direction.
	 */
	@EventHandler
	private static void habilidadeFlash(PlayerInteractEvent evento){
		if (evento.getPlayer().getItemInHand().getType() != Material.REDSTONE_TORCH_ON) {
			return;
		}

		final Player jogador = evento.getPlayer();

		if (Kits.comKit(jogador, "flash")) {
			if (!Kits.comCooldown(jogador, "flash")) {
				Kits.adicionarCooldown(jogador, "flash", Main.kits.getInt("cooldown.flash"));
				// With a null transparency set, only air is looked through when finding the target
				// block.
				Location loc = jogador.getTargetBlock(null, 60).getLocation();
				jogador.teleport(new Location(jogador.getWorld(),loc.getBlockX(), loc.getBlockY() + 2, loc.getBlockZ()));
			} else {
				jogador.sendMessage(Main.mensagem.getString("comCooldown").replace("&", "§"));
			}
		}
	}

	@EventHandler
	private static void habilidadeCookiemonster(BlockBreakEvent evento){
		Player jogador = evento.getPlayer();
		if(Kits.comKit(jogador,"cookiemonster")){
			// Only blocks whose material has a max durability of 1, or long grass, go on to the
			// roll; any other block returns here.
			if(!(evento.getBlock().getType().getMaxDurability() == 1) 
					&& !(evento.getBlock().getType() == Material.LONG_GRASS)) return;

			if(new Random().nextInt(100) < Main.kits.getInt("cookiemonster.porcentagem")){
				jogador.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100, 0));
				jogador.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 100, 1));
			}
		}
	}

	/**
	 * Triggers when a player steps on a stone pressure plate lying on gravel: the plate's location
	 * explodes with power demoman.explosao.
	 */
	@EventHandler
	private static void habilidadeDemoman(PlayerInteractEvent evento){
		if(Kits.comKit(evento.getPlayer(), "demoman")) return;

		Block bloco = evento.getClickedBlock();
		// The action is tested before the block type; short-circuiting keeps bloco.getType() from
		// running for actions such as air clicks, which have no clicked block.
		if(evento.getAction() == Action.PHYSICAL && bloco.getType() == Material.STONE_PLATE){
			if(bloco.getRelative(BlockFace.DOWN).getType() == Material.GRAVEL){
				bloco.getWorld().createExplosion(bloco.getLocation(), Main.kits.getInt("demoman.explosao"));
			}
		}

	}

	/**
	 * Runs for any death of a creeper-kit player, whether or not a player did the killing.
	 */
	@EventHandler
	private static void habilidadeCreeper(PlayerDeathEvent evento){
		Player jogador = evento.getEntity();
		if(Kits.comKit(jogador, "creeper")){
			// The explosion is created in the player's world at the death location, with its power
			// taken from config.
			jogador.getWorld().createExplosion(jogador.getLocation(), Main.kits.getInt("creeper.explosao"));
		}
	}

	/**
	 * Runs on every move of any player, with no kit check. Being above a sponge sets an upward
	 * velocity of launcher.y, plays a sound and marks the player. The velocity is set again on
	 * each move event while the player is still over the sponge.
	 */
	@EventHandler
	private void habilidadeLauncher(PlayerMoveEvent evento){
		Player jogador;

		// The block under the player's current position is checked, not the event's destination.
		if(evento.getPlayer().getLocation().getBlock().getRelative(BlockFace.DOWN).getType() != Material.SPONGE)
			return;

		jogador = evento.getPlayer();
		// Purely vertical velocity from an integer setting: a value of 3 throws the player
		// straight up with no sideways push.
		jogador.setVelocity(new Vector(0, Main.kits.getInt("launcher.y"), 0));
		jogador.playSound(jogador.getLocation(), Sound.ENDERDRAGON_HIT, 1.0F, 1.0F);

		// The contains check keeps at most one entry per player, so one removal clears the mark.
		if(!launcher.contains(jogador))
			launcher.add(jogador);

	}

	/**
	 * Cancels the first fall damage after a sponge launch and clears the mark. Other damage causes
	 * leave the mark in place, so the protection waits for the landing.
	 */
	@EventHandler
	private void habilidadeLauncherDano(EntityDamageEvent evento){
		Player jogador;

		if (!(evento.getEntity() instanceof Player)) return;

		jogador = (Player) evento.getEntity();

		if(evento.getCause() == DamageCause.FALL){
			if(launcher.contains(jogador)){
				launcher.remove(jogador);
				evento.setCancelled(true);
			}
		}
	}

	/**
	 * Right-clicking another player with an empty hand during JOGO makes the hulk player carry
	 * them as a passenger. The cooldown is a fixed 6, not a config value. It is set before the
	 * passenger check, so it is also spent when the hulk already carries someone.
	 */
	@EventHandler
	private static void habilidadeHulk(PlayerInteractEntityEvent evento){
		if (!(evento.getRightClicked() instanceof Player)) {
			return;
		}

		if (evento.getPlayer().getItemInHand().getType() != Material.AIR) {
			return;
		}

		if (Main.estado != Estado.JOGO) return;

		Player jogador = evento.getPlayer();

		if(Kits.comKit(jogador, "hulk")){
			if(!Kits.comCooldown(jogador, "hulk")) {
				Kits.adicionarCooldown(jogador, "hulk", 6);
				Player clicado = (Player) evento.getRightClicked();
				if(jogador.getPassenger() == null){
					jogador.setPassenger(clicado);
				}
			} else {
				jogador.sendMessage(Main.mensagem.getString("comCooldown").replace("&", "§"));
			}
		}

	}

	/**
	 * Any interact by a durability-kit player holding one of the listed swords, axes or pickaxes
	 * resets the held item's damage to 0. The tool is therefore repaired each time they click with
	 * it.
	 */
	@EventHandler
	private static void aoDurability(PlayerInteractEvent evento){
		Player jogador;

		jogador = evento.getPlayer();

		if(Kits.comKit(jogador, "durability")){

			if(jogador.getItemInHand().getType() == Material.WOOD_SWORD
					|| jogador.getItemInHand().getType() == Material.STONE_SWORD
					|| jogador.getItemInHand().getType() == Material.IRON_SWORD
					|| jogador.getItemInHand().getType() == Material.GOLD_SWORD
					|| jogador.getItemInHand().getType() == Material.DIAMOND_SWORD
					|| jogador.getItemInHand().getType() == Material.WOOD_AXE
					|| jogador.getItemInHand().getType() == Material.WOOD_PICKAXE
					|| jogador.getItemInHand().getType() == Material.STONE_PICKAXE
					|| jogador.getItemInHand().getType() == Material.STONE_AXE){
				jogador.getItemInHand().setDurability((short) 0);
			}
		}
	}

	/**
	 * Runs on every damage to a durability-kit player, whatever the cause, and rewrites the damage
	 * value of each armour slot.
	 */
	@EventHandler
	private static void aoArmaduraDurability(EntityDamageEvent evento){
		Player jogador;

		if (!(evento.getEntity() instanceof Player)) {
			return;
		}

		jogador = (Player) evento.getEntity();

		if(Kits.comKit(jogador, "durability")){
			ItemStack[] armadura = jogador.getInventory().getArmorContents();

			if(armadura.length > 0){
				for (int i = 0; i < armadura.length; i++) {
					armadura[i].setDurability((short) -armadura[i].getType().getMaxDurability());
				}
			}
		}
	}

	/**
	 * Records the latest player hit by a ninja. The name is stored rather than the Player, and
	 * aoShiftNinja looks it up again, so a target who has left shows up as offline.
	 */
	@EventHandler
	private static void aoHitarNinja(EntityDamageByEntityEvent evento){
		if (!(evento.getDamager() instanceof Player)) return;
		if (!(evento.getEntity() instanceof Player)) return;

		Player jogador = (Player) evento.getEntity();
		Player hitou = (Player) evento.getDamager();

		if(Kits.comKit(hitou, "ninja")){
			ninja.put(hitou, jogador.getName());
		}
	}

	/**
	 * Toggling sneak fires on both pressing and releasing shift. A ninja with a stored target is
	 * teleported to that target during JOGO. The checks run in order: map entry, game state, kit,
	 * target online, cooldown. Each failure after the kit check sends its own message.
	 */
	@EventHandler
	private static void aoShiftNinja(PlayerToggleSneakEvent evento){
		if (!ninja.containsKey(evento.getPlayer()))
			return;

		if (ninja.get(evento.getPlayer()) == null)
			return;

		if (Main.estado != Estado.JOGO)
			return;

		Player jogador = evento.getPlayer();
		// getPlayerExact returns null when no online player has exactly that name, which leads to
		// the playerOffline message.
		Player shift = Bukkit.getPlayerExact(ninja.get(jogador));

		if (Kits.comKit(jogador, "ninja")) {
			if (shift != null) {
				if (!Kits.comCooldown(jogador, "ninja")) {
					Kits.adicionarCooldown(jogador, "ninja", Main.kits.getInt("cooldown.ninja"));
					// The teleport only happens within 50 blocks of the same world, and the cooldown
					// is spent even when the target is too far.
					if(jogador.getWorld() == shift.getWorld() && jogador.getLocation().distance(shift.getLocation()) < 50) {
						jogador.teleport(shift);
						jogador.sendMessage(Main.mensagem.getString("teleportadoNinja").replace("&","§"));
					} else {
						jogador.sendMessage(Main.mensagem.getString("muitoLonge").replace("&","§"));
					}

				} else
					jogador.sendMessage(Main.mensagem.getString("comCooldown").replace("&","§"));
			} else
				jogador.sendMessage(Main.mensagem.getString("playerOffline").replace("&","§"));
		}
	}

	/**
	 * When a thief kills a player, the thief takes the victim's entries in Array.kits and
	 * Array.gravar and gets that kit's items through API.darKits. The victim's values are read
	 * before they are reset to "nenhum"/"Nenhum", which is why the resets come last.
	 */
	@EventHandler
	private static void habilidadeThief(PlayerDeathEvent evento){
		if (!(evento.getEntity() instanceof Player)) return;

		// getKiller is null for deaths not caused by a player, and instanceof is false for null,
		// so those deaths stop here.
		if(!(evento.getEntity().getKiller() instanceof Player)) return;

		Player jogador = evento.getEntity();
		Player thief = evento.getEntity().getKiller();

		if(Kits.comKit(thief, "thief")){
			Array.kits.put(thief, Array.kits.get(jogador));
			Array.gravar.put(thief, Array.gravar.get(jogador));
			thief.sendMessage(Main.mensagem.getString("novoKit").replace("{kit}", Array.kits.get(jogador)).replace("&", "§"));
			// API.darKits is called after the maps are updated, so it sees the stolen kit.
			API.darKits(thief);
			Array.kits.put(jogador, "nenhum");
			Array.gravar.put(jogador, "Nenhum");
		}
	}

	/**
	 * Right-clicking a block with an end portal frame as endermage cancels the click, empties the
	 * hand and turns the clicked block into a frame. A repeating task per online player then
	 * checks once a second whether that player stands in the portal's column. A match pulls both
	 * players onto the portal and restores the block; otherwise the block is restored when that
	 * task's countdown reaches 0.
	 */
	@EventHandler
	private void habilidadeEndermage(PlayerInteractEvent e) {
		final Player jogador = e.getPlayer();

		if(e.getAction() == Action.RIGHT_CLICK_BLOCK && (jogador.getItemInHand().getType() == Material.ENDER_PORTAL_FRAME)) {
			if(Kits.comKit(jogador, "endermage")) {
				// Cancelling stops normal placement; the block change is done by hand below so its
				// previous state can be put back.
				e.setCancelled(true);

				jogador.updateInventory();
				jogador.setItemInHand(new ItemStack(Material.AIR));
				jogador.updateInventory();

				final Block bloco = e.getClickedBlock();
				final Location loc = bloco.getLocation();
				// The state is captured before the block changes, so its type and raw data can be
				// restored later.
				final BlockState bs = bloco.getState();
				bloco.setType(Material.ENDER_PORTAL_FRAME);

				// One task is started for each online player, the user included; the condition
				// inside skips the user.
				for(final Player outros : Bukkit.getOnlinePlayers()) {
					new BukkitRunnable() {

						// Decremented before the checks, so with a 20-tick period and no delay the
						// runs see 4, 3, 2, 1 and 0, the last about 80 ticks after the click.
						int tempo = 5;

						@Override
						public void run() {
							tempo--;

							// Players who carry a frame of their own, dead players and the user
							// are never pulled.
							if((!outros.getInventory().contains(Material.ENDER_PORTAL_FRAME)) && (puxarEndermage(loc, outros.getLocation())) && (outros != jogador) && (!outros.isDead())) {

								bloco.setType(bs.getType());
								bloco.setData(bs.getRawData());

								// Only this player's task stops; tasks for other players keep
								// running and can still pull them until their own countdown ends.
								this.cancel();

								// Both players land one block above the portal block, then get 100
								// ticks of damage immunity.
								jogador.teleport(loc.clone().add(0.0D, 1.0D, 0.0D));
								outros.teleport(loc.clone().add(0.0D, 1.0D, 0.0D));

								jogador.setNoDamageTicks(100);
								outros.setNoDamageTicks(100);

								jogador.sendMessage(Main.mensagem.getString("puxouEndermage").replace("&", "§").replace("{jogador}", jogador.getName()));
								outros.sendMessage(Main.mensagem.getString("foiPuxado").replace("&", "§"));

								outros.getWorld().playEffect(outros.getLocation(), Effect.ENDER_SIGNAL, 9);
								jogador.getWorld().playEffect(loc, Effect.ENDER_SIGNAL, 9);

								outros.playSound(outros.getLocation(), Sound.ENDERMAN_TELEPORT, 1.0F, 1.2F);
								jogador.playSound(loc, Sound.ENDERMAN_TELEPORT, 1.0F, 1.2F);

								// The frame is given back only if the user still has the kit and
								// holds no single frame stack. Once one task has returned it,
								// later tasks from the same click therefore add no more.
								if((!jogador.getInventory().contains(new ItemStack(Material.ENDER_PORTAL_FRAME))) && (Kits.comKit(jogador, "endermage"))) {
									jogador.getInventory().addItem(new ItemStack(Material.ENDER_PORTAL_FRAME));
									jogador.updateInventory();
								}
							} else if(tempo == 0) {
								this.cancel();
								bloco.setType(bs.getType());
								bloco.setData(bs.getRawData());

								if((!jogador.getInventory().contains(new ItemStack(Material.ENDER_PORTAL_FRAME))) && (Kits.comKit(jogador, "endermage"))) {
									jogador.getInventory().addItem(new ItemStack(Material.ENDER_PORTAL_FRAME));
									jogador.updateInventory();
								}
							}
						}

					}.runTaskTimer(Main.plugin, 0L, 20L);
				}
			}
		}
	}

	// Jogador na mesma coluna do portal (X/Z a menos de 2.5) e a mais de 3 blocos de altura
	static boolean puxarEndermage(Location portal, Location jogador) {
		// Example: portal at (10, 64, 10) and player at (11.5, 70, 9) gives dx 1.5 and dz 1, both
		// under 2.5, and dy 6, over 3, so the result is true. Because of abs, a player far below
		// the portal also qualifies, while one only 3 blocks away vertically does not.
		if ((Math.abs(portal.getX() - jogador.getX()) < 2.5D) && (Math.abs(portal.getZ()- jogador.getZ()) < 2.5D)) {
			if (Math.abs(portal.getY() - jogador.getY()) > 3.0D) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Right-clicking a player with a blaze rod during JOGO, as monk and off cooldown, swaps the
	 * target's held item with a randomly chosen slot of their inventory.
	 */
	@EventHandler
	private static void habilidadeMonk(PlayerInteractEntityEvent evento){
		if (!(evento.getRightClicked() instanceof Player)) {
			return;
		}

		if (Main.estado != Estado.JOGO) {
			return;
		}

		if (evento.getPlayer().getItemInHand().getType() != Material.BLAZE_ROD) {
			return;
		}

		Player jogador = evento.getPlayer();
		Player clicado = (Player) evento.getRightClicked();

		if(Kits.comKit(jogador, "monk")){
			if(!Kits.comCooldown(jogador, "monk")) {
				Kits.adicionarCooldown(jogador, "monk", Main.kits.getInt("cooldown.monk"));
				jogador.sendMessage(Main.mensagem.getString("embaralhouInventario").replace("&", "§"));
				// The bound is the inventory size, so any slot index from 0 to size-1 can be picked
				// and swapped with the item in hand.
				int randomico = new Random().nextInt(clicado.getInventory().getSize());
				ItemStack selecionado = clicado.getInventory().getItem(randomico);
				ItemStack itemmao = clicado.getItemInHand();
				// The held item is saved before either write, so the swap loses nothing. If the
				// random slot is the held slot, the item stays where it was.
				clicado.setItemInHand(selecionado);
				clicado.getInventory().setItem(randomico, itemmao);
			} else {
				jogador.sendMessage(Main.mensagem.getString("comCooldown").replace("&", "§"));
			}
		}
	}

	/**
	 * A vampire who kills a player gets health set to 20 and food to 20; both are fixed values,
	 * not read from the player's maximums.
	 */
	@EventHandler
	private static void habilidadeVampire(PlayerDeathEvent evento){
		if (!(evento.getEntity() instanceof Player)) {
			return;
		}

		if (!(evento.getEntity().getKiller() instanceof Player)) {
			return;
		}

		Player jogador = evento.getEntity().getKiller();

		if(Kits.comKit(jogador, "vampire")){
			jogador.setHealth(20.0);
			jogador.setFoodLevel(20);
		}
	}

	/**
	 * Carpet in hand, off cooldown: the 47 blocks from the player's feet upward (i from 0 to 46)
	 * become dirt, and the player is teleported to Y+47 on top of the column. Standing at Y 70
	 * fills 70 to 116 and places the player at 117.
	 */
	@EventHandler
	private static void habilidadeBuildtower(PlayerInteractEvent evento){
		if (evento.getPlayer().getItemInHand().getType() != Material.CARPET) {
			return;
		}

		Player jogador = evento.getPlayer();

		if(Kits.comKit(jogador, "buildtower")){
			if(!Kits.comCooldown(jogador, "buildtower")){
				Kits.adicionarCooldown(jogador, "buildtower", Main.kits.getInt("cooldown.buildtower"));
				for (int i = 0; i <= 46; i++) {
					jogador.getWorld().getBlockAt(jogador.getLocation().getBlockX(), jogador.getLocation().getBlockY() + i, jogador.getLocation().getBlockZ()).setType(Material.DIRT);
				}
				jogador.teleport(new Location(jogador.getWorld(),jogador.getLocation().getBlockX(), jogador.getLocation().getBlockY() + 47, jogador.getLocation().getBlockZ()));
			} else {
				jogador.sendMessage(Main.mensagem.getString("comCooldown").replace("&", "§"));
			}
		}
	}

	/**
	 * Each hit on a player by a lavaman during JOGO rolls 0-99; rolls strictly below
	 * lavaman.possibilidade set the victim on fire for lavaman.ticks.
	 */
	@EventHandler
	private static void habilidadeLavaman(EntityDamageByEntityEvent evento){
		if (!(evento.getDamager() instanceof Player)) {
			return;
		}

		if (!(evento.getEntity() instanceof Player)) {
			return;
		}

		if (Main.estado != Estado.JOGO) {
			return;
		}

		Player hitado = (Player) evento.getEntity();
		Player damager = (Player) evento.getDamager();

		if(Kits.comKit(damager, "lavaman")){
			Random gerador = new Random();
			int sorteio = gerador.nextInt(100);
			if(sorteio < Main.kits.getInt("lavaman.possibilidade")){
				hitado.setFireTicks(Main.kits.getInt("lavaman.ticks"));
			}
		}
	}

	/**
	 * Reverses weapon strength against achilles players: a wooden sword adds achilles.dano, and
	 * anything else sets damage to the fixed achilles.semEspada and warns the attacker. A 7-damage
	 * diamond-sword hit with semEspada 1 becomes 1. This runs in any game state.
	 */
	@EventHandler
	private static void habilidadeAchilles(EntityDamageByEntityEvent evento){
		if (!(evento.getDamager() instanceof Player)) {
			return;
		}

		if (!(evento.getEntity() instanceof Player)) {
			return;
		}

		Player jogador = (Player) evento.getEntity();
		Player damager = (Player) evento.getDamager();

		if(Kits.comKit(jogador, "achilles")){
			if(damager.getItemInHand().getType() == Material.WOOD_SWORD){
				evento.setDamage(evento.getDamage() + Main.kits.getDouble("achilles.dano"));
			} else {
				damager.sendMessage("§aEle é achilles, mate-o usando espada de madeira.");
				evento.setDamage(Main.kits.getDouble("achilles.semEspada"));
			}
		}
	}

	/**
	 * For worm or tower players, starting to damage a dirt block breaks it at once with drops and
	 * gives Regeneration II for 30 ticks.
	 */
	@EventHandler
	private static void habilidadeWorm(BlockDamageEvent evento){
		if (evento.getBlock().getType() != Material.DIRT) {
			return;
		}

		Player jogador = evento.getPlayer();

		if(Kits.comKit(jogador, "worm") || Kits.comKit(jogador, "tower")){
			jogador.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 30, 1));
			evento.getBlock().breakNaturally();
		}
	}

	/**
	 * During JOGO, worm or tower players who fall onto dirt take a flat 2 damage, whatever the
	 * height.
	 */
	@EventHandler
	private static void habilidadeWormCair(EntityDamageEvent evento){
		if (Main.estado == Estado.JOGO) {
			if (!(evento.getEntity() instanceof Player)) {
				return;
			}

			Player jogador = (Player) evento.getEntity();

			if(Kits.comKit(jogador, "worm") || Kits.comKit(jogador, "tower")){
				if(evento.getCause() == DamageCause.FALL){
					// The block one below the player's position, the one they landed on.
					if(jogador.getLocation().clone().add(0, -1, 0).getBlock().getType() == Material.DIRT){
						evento.setDamage(2.0);
					}
				}
			}
		}
	}

	/**
	 * Any entity trying to target a monster-kit player has the event cancelled, so mobs don't lock
	 * on to them.
	 */
	@EventHandler
	private static void habilidadeMonster(EntityTargetEvent evento){
		if ((evento.getTarget() instanceof Player)) {
			Player target = (Player) evento.getTarget();
			if(Kits.comKit(target, "monster")){
				evento.setCancelled(true);
			}
		}
	}

	/**
	 * Every food level change of a hungerly player is cancelled, so their hunger neither drops nor
	 * rises.
	 */
	@EventHandler
	private static void habilidadeHungerly(FoodLevelChangeEvent evento){
		Player vitima = (Player) evento.getEntity();
		if(Kits.comKit(vitima, "hungerly")){
			evento.setCancelled(true);
		}
	}

	/**
	 * A killer with the enderman kit gets one ender pearl for each player they kill.
	 */
	@EventHandler
	private static void habilidadeEnderman(PlayerDeathEvent evento){
		if (!(evento.getEntity().getKiller() instanceof Player)) {
			return;
		}

		if (!(evento.getEntity() instanceof Player)) {
			return;
		}

		Player jogador = evento.getEntity().getKiller();

		if(Kits.comKit(jogador, "enderman")){
			jogador.getInventory().addItem(new ItemStack(Material.ENDER_PEARL));
		}
	}

	/**
	 * The defender branch runs first: a boxer defender takes boxer.reduzirDano less, so 6 with a
	 * reduction of 2 becomes 4. The attacker branch runs only when the defender is not a boxer.
	 * There, a boxer punching bare-handed sets the damage to boxer.danoMao, so two boxers get only
	 * the reduction.
	 */
	@EventHandler
	private static void habilidadeBoxer(EntityDamageByEntityEvent evento){
		if (!(evento.getDamager() instanceof Player)) {
			return;
		}

		if (!(evento.getEntity() instanceof Player)) {
			return;
		}

		if(Kits.comKit((Player)evento.getEntity(), "boxer")){
			evento.setDamage(evento.getDamage() - Main.kits.getInt("boxer.reduzirDano"));
		} else if(Kits.comKit((Player) evento.getDamager(), "boxer")){
			Player damager = (Player) evento.getDamager();
			if(damager.getItemInHand().getType() == Material.AIR){
				evento.setDamage(Main.kits.getDouble("boxer.danoMao"));
			}
		}

	}

	/**
	 * A nether star in hand opens a crafting table view for crafter players; the true flag opens
	 * it without a real table at that spot.
	 */
	@EventHandler
	private static void habilidadeCrafter(PlayerInteractEvent evento){
		if (evento.getPlayer().getItemInHand().getType() != Material.NETHER_STAR) {
			return;
		}

		Player jogador = evento.getPlayer();

		if(Kits.comKit(jogador, "crafter")){
			jogador.openWorkbench(jogador.getLocation(), true);
		}
	}

	/**
	 * Breaking a log with a wooden axe as lumberjack also breaks each log straight above, stopping
	 * at the first block that isn't a log. Only the vertical column is followed; side branches
	 * stay.
	 */
	@EventHandler
	private static void habilidadeLumberjack(BlockBreakEvent evento){
		Player jogador = evento.getPlayer();
		Block bloco = evento.getBlock();
		if(Kits.comKit(jogador, "lumberjack")){
			if(bloco.getType() == Material.LOG && jogador.getItemInHand().getType() == Material.WOOD_AXE){
				// Upward logs are looked up in the broken block's world.
				World mundo = bloco.getWorld();
				// Starts one above the broken block and rises by 1 for each log. Breaking at Y 64
				// with logs at 65-68 breaks those four and stops at 69.
				Double y = bloco.getLocation().getY() + 1;
				Location local = new Location(mundo, bloco.getLocation().getX(), y, bloco.getLocation().getZ());
				while(local.getBlock().getType() == Material.LOG){
					local.getBlock().breakNaturally();
					y = y + 1;
					local.setY(y);
				}
			}
		}
	}

	/**
	 * A killer with the ironman kit gets one iron ingot for each player they kill.
	 */
	@EventHandler
	private static void habilidadeIronman(PlayerDeathEvent evento){
		if(!(evento.getEntity().getKiller() instanceof Player)){
			return;
		}

		if (!(evento.getEntity() instanceof Player)){
			return;
		}

		Player jogador = evento.getEntity().getKiller();

		if(Kits.comKit(jogador, "ironman")){
			jogador.getInventory().addItem(new ItemStack(Material.IRON_INGOT));
		}
	}

	/**
	 * A critical attacker rolls 0-99, and rolls up to and including critical.possibilidade
	 * succeed. A value of 20 wins on 21 outcomes in 100. A success adds 1.5 damage and shows a
	 * redstone-block break particle on the victim.
	 */
	@EventHandler
	private static void habilidadeCritical(EntityDamageByEntityEvent evento){
		if(!(evento.getDamager() instanceof Player)){
			return;
		}

		if(!(evento.getEntity() instanceof Player)){
			return;
		}

		Player jogador = (Player) evento.getDamager();
		Player hitado = (Player) evento.getEntity();

		if(Kits.comKit(jogador, "critical")){
			Random gerador = new Random();
			int sorteio = gerador.nextInt(100);
			if(sorteio <= Main.kits.getInt("critical.possibilidade")){
				evento.setDamage(evento.getDamage()+1.5);
				hitado.getWorld().playEffect(hitado.getLocation(), Effect.STEP_SOUND, Material.REDSTONE_BLOCK, 10);
			}
		}
	}

	/**
	 * Feather in hand, outside the INICIANDO state, off cooldown: a phantom player may fly until
	 * the repeating task below counts down to 0, sending a message on each step.
	 */
	@EventHandler
	private void habilidadePhantom(PlayerInteractEvent evento){
		if(Main.estado == Estado.INICIANDO){
			return;
		}

		if (evento.getPlayer().getItemInHand().getType() != Material.FEATHER) {
			return;
		}

		final Player jogador = evento.getPlayer();

		if(Kits.comKit(jogador, "phantom")){
			if(!Kits.comCooldown(jogador, "phantom")){
				Kits.adicionarCooldown(jogador, "phantom", Main.kits.getInt("cooldown.phantom"));
				jogador.setAllowFlight(true);
				// A 20-tick repeat starting at once, so the countdown runs 4, 3, 2, 1 and flight
				// is removed on the fifth run, about 4 seconds later, when the task cancels itself.
				new BukkitRunnable(){

					private int tempo = 5;
					@Override
					public void run() {
						tempo--;
						switch(tempo)
						{
						case 1:
							jogador.sendMessage(Main.mensagem.getString("phantom").replace("&", "§").replace("{tempo}", "1"));
							break;
						case 2:
							jogador.sendMessage(Main.mensagem.getString("phantom").replace("&", "§").replace("{tempo}", "2"));
							break;
						case 3:
							jogador.sendMessage(Main.mensagem.getString("phantom").replace("&", "§").replace("{tempo}", "3"));
							break;
						case 4:
							jogador.sendMessage(Main.mensagem.getString("phantom").replace("&", "§").replace("{tempo}", "4"));
							break;
						case 5:
							jogador.sendMessage(Main.mensagem.getString("phantom").replace("&", "§").replace("{tempo}", "5"));
							break;
						case 0: {
							jogador.sendMessage(Main.mensagem.getString("acabouTempo").replace("&", "§"));
							jogador.setAllowFlight(false);
							this.cancel();
							break;
						}
						}
					}

				}.runTaskTimer(Main.plugin, 0L, 20L);
			} else {
				jogador.sendMessage(Main.mensagem.getString("comCooldown").replace("&", "§"));
			}
		}
	}

	/**
	 * Right-clicking with a saddle during JOGO opens an 18-slot inventory full of mushroom soup
	 * for souper players. The cooldown is set after the inventory opens.
	 */
	@EventHandler
	private static void habilidadeSouper(PlayerInteractEvent evento){
		Player jogador = evento.getPlayer();
		if(Main.estado != Estado.JOGO)
			return;

		if (jogador.getItemInHand().getType() != Material.SADDLE) {
			return;
		}

		if(evento.getAction() != Action.RIGHT_CLICK_AIR && evento.getAction() != Action.RIGHT_CLICK_BLOCK) return;

		if(Kits.comKit(jogador, "souper")){
			if(!Kits.comCooldown(jogador, "souper")){
				// A new inventory with the player as holder on each use; it is separate from the
				// player's own inventory.
				Inventory sopas = Bukkit.createInventory(jogador, 18);

				for (int i = 0; i < 18; i++) {
					sopas.setItem(i, new ItemStack(Material.MUSHROOM_SOUP));
				}

				jogador.openInventory(sopas);
				Kits.adicionarCooldown(jogador, "souper", Main.kits.getInt("cooldown.souper"));
			} else {
				jogador.sendMessage(Main.mensagem.getString("comCooldown").replace("&", "§"));
			}
		}
	}

	@EventHandler
	private static void habilidadeStoneman(PlayerMoveEvent evento){
		Player jogador = evento.getPlayer();
		if(Kits.comKit(jogador, "stoneman")){
			if(evento.getTo().getBlock().getRelative(BlockFace.DOWN).getType() == Material.STONE
					|| evento.getTo().getBlock().getRelative(BlockFace.DOWN).getType() == Material.COBBLESTONE){
				jogador.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 80, 0));
				jogador.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 80, 0));
			}
		}
	}

	/**
	 * Fireman players take no damage from fire, burning (fire ticks) or lava; other causes pass
	 * through.
	 */
	@EventHandler
	private static void habilidadeFireman(EntityDamageEvent evento){
		if (!(evento.getEntity() instanceof Player)) {
			return;
		}

		Player vitima = (Player) evento.getEntity();

		if(Kits.comKit(vitima, "fireman")){
			if(evento.getCause() == DamageCause.FIRE
					|| evento.getCause() == DamageCause.FIRE_TICK
					|| evento.getCause() == DamageCause.LAVA){
				evento.setCancelled(true);
			}
		}
	}

	/**
	 * A regeneration attacker rolls 0-99 on each player hit during JOGO, and rolls up to and
	 * including the setting give them Regeneration II for 80 ticks.
	 */
	@EventHandler
	private static void habilidadeRegeneration(EntityDamageByEntityEvent evento){
		if(!(evento.getDamager() instanceof Player)){
			return;
		}

		if(!(evento.getEntity() instanceof Player)){
			return;
		}

		if (Main.estado != Estado.JOGO) {
			return;
		}

		Player jogador = (Player) evento.getDamager();

		if(Kits.comKit(jogador, "regeneration")){
			Random gerador = new Random();
			int sorteio = gerador.nextInt(100);
			if(sorteio <= Main.kits.getInt("regeneration.possibildiade")){
				jogador.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 80, 1));
			}
		}
	}

	/**
	 * A wither attacker rolls 0-99 on each player hit during JOGO; rolls up to and including
	 * wither.possibilidade give the victim Wither II for 80 ticks.
	 */
	@EventHandler
	private static void habilidadeWither(EntityDamageByEntityEvent evento){
		if(!(evento.getDamager() instanceof Player)){
			return;
		}

		if(!(evento.getEntity() instanceof Player)){
			return;
		}

		if (Main.estado != Estado.JOGO) {
			return;
		}

		Player jogador = (Player) evento.getDamager();
		Player hitado = (Player) evento.getEntity();

		if(Kits.comKit(jogador, "wither")){
			Random gerador = new Random();
			int sorteio = gerador.nextInt(100);
			if(sorteio <= Main.kits.getInt("wither.possibilidade")){
				hitado.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 80, 1));
			}
		}
	}

	/**
	 * While the player's own block is flowing or still water, Strength I, Speed II and water
	 * breathing are added for 1,000,000 ticks. Out of water, zero-length effects of the same types
	 * are forced in with true, overwriting the long ones.
	 */
	@EventHandler
	private static void habilidadePoseidon(PlayerMoveEvent evento){
		Player jogador = evento.getPlayer();

		if(Kits.comKit(jogador, "poseidon")){
			if(jogador.getLocation().getBlock().getType() == Material.WATER || jogador.getLocation().getBlock().getType() == Material.STATIONARY_WATER){
				jogador.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 1000000, 0));
				jogador.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 1000000 , 1));
				jogador.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 1000000 , 0));
			} else {
				jogador.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 0 , 0), true);
				jogador.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 0 , 0), true);
				jogador.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 0 , 0), true);
			}
		}
	}

	/**
	 * During JOGO, hits by a viking holding any axe get viking.addDano added; other weapons are
	 * left as they are.
	 */
	@EventHandler
	private static void habilidadeViking(EntityDamageByEntityEvent evento){
		if (!(evento.getDamager() instanceof Player)) {
			return;
		}

		if (!(evento.getEntity() instanceof Player)) {
			return;
		}

		if (Main.estado != Estado.JOGO) {
			return;
		}

		Player viking = (Player) evento.getDamager();

		if(Kits.comKit(viking, "viking")){
			if(viking.getItemInHand().getType() == Material.WOOD_AXE
					|| viking.getItemInHand().getType() == Material.STONE_AXE
					|| viking.getItemInHand().getType() == Material.GOLD_AXE
					|| viking.getItemInHand().getType() == Material.IRON_AXE
					|| viking.getItemInHand().getType() == Material.DIAMOND_AXE)
				evento.setDamage(evento.getDamage() + Main.kits.getDouble("viking.addDano"));
		}
	}

	/**
	 * Any fall damage to a kangaroo player becomes the fixed kangaroo.danoFall, whatever the
	 * height.
	 */
	@EventHandler
	private static void habilidadeKangarooDano(EntityDamageEvent evento){
		if (!(evento.getEntity() instanceof Player)) {
			return;
		}

		Player vitima = (Player) evento.getEntity();

		if(Kits.comKit(vitima, "kangaroo")){
			if(evento.getCause() == DamageCause.FALL){
				evento.setDamage(Main.kits.getDouble("kangaroo.danoFall"));
			}
		}
	}

	/**
	 * When a tank kills a player during JOGO, an explosion happens at the victim's coordinates in
	 * the killer's world. Its power is tank.explosao, and the two false flags mean no fire and no
	 * broken blocks.
	 */
	@EventHandler
	private static void habilidadeTankExplosao(PlayerDeathEvent evento){
		if(!(evento.getEntity().getKiller() instanceof Player)){
			return;
		}

		if(!(evento.getEntity() instanceof Player)){
			return;
		}

		if (Main.estado != Estado.JOGO) {
			return;
		}

		Player jogador = evento.getEntity().getKiller();

		if(Kits.comKit(jogador, "tank")){
			Location loc = evento.getEntity().getLocation();
			jogador.getWorld().createExplosion(loc.getX(), loc.getY(), loc.getZ(), Main.kits.getInt("tank.explosao"), false, false);
		}
	}

	/**
	 * Tank players take no entity or block explosion damage during JOGO, so the explosions from
	 * habilidadeTankExplosao don't hurt them.
	 */
	@EventHandler
	private static void habilidadeTankDano(EntityDamageEvent evento){
		if (!(evento.getEntity() instanceof Player)) {
			return;
		}

		if (Main.estado != Estado.JOGO) {
			return;
		}

		Player jogador = (Player) evento.getEntity();

		if(evento.getCause() == DamageCause.ENTITY_EXPLOSION || evento.getCause() == DamageCause.BLOCK_EXPLOSION){
			if(Kits.comKit(jogador, "tank")){
				evento.setCancelled(true);
			}
		}
	}

	/**
	 * A snowball from a switcher that hits a player during JOGO swaps the two players' positions.
	 * Both locations are read before the first teleport.
	 */
	@EventHandler
	private static void habilidadeSwitcher(EntityDamageByEntityEvent evento){
		if (!(evento.getDamager() instanceof Snowball)) {
			return;
		}

		if (!(evento.getEntity() instanceof Player)) {
			return;
		}

		if (Main.estado != Estado.JOGO) {
			return;
		}

		Player jogador = (Player) evento.getEntity();
		Snowball bola = ((Snowball)evento.getDamager());

		if (!(bola.getShooter() instanceof Player)) {
			return;
		}
		Player switcher = (Player)bola.getShooter();

		if(Kits.comKit(switcher, "switcher")){
			Location ploc = jogador.getLocation();
			Location sloc = switcher.getLocation();
			jogador.teleport(sloc);
			switcher.teleport(ploc);
		}
	}

	/**
	 * On fall damage during JOGO, a stomper or tower player hurts players within 4 blocks
	 * horizontally and 1.5 vertically, and their own fall damage is capped at 4. If the fall is 4
	 * or less and someone is nearby, the event is cancelled and the loop ends before anyone is
	 * hurt. Sneaking victims take a flat 6; others take the full fall damage, attributed to the
	 * stomper. A 10-damage landing beside a standing player deals them 10 and the stomper 4.
	 */
	@EventHandler
	private static void habilidadeStomper(EntityDamageEvent evento){
		if (!(evento.getEntity() instanceof Player)) {
			return;
		}

		if (Main.estado != Estado.JOGO) {
			return;
		}

		Player jogador = (Player) evento.getEntity();

		if(evento.getCause() != DamageCause.FALL) return;

		if((Kits.comKit(jogador, "stomper")) || (Kits.comKit(jogador, "tower"))) {
			for (Entity entidade : jogador.getNearbyEntities(4, 1.5, 4)) {
				if (entidade instanceof Player) {
					Player stompado = (Player) entidade;
					if (evento.getDamage() <= 4) {
						evento.setCancelled(true);
						return;
					} else if (stompado.isSneaking()) {
						stompado.damage(6.0, jogador);
						stompado.sendMessage(Main.mensagem.getString("stompou").replace("{jogador}", jogador.getName()).replace("&", "§"));
					} else {
						stompado.damage(evento.getDamage(), jogador);
						stompado.sendMessage(Main.mensagem.getString("stompou").replace("{jogador}", jogador.getName()).replace("&", "§"));
					}
				}
			}
			evento.setDamage(Math.min(evento.getDamage(), 4.0));
		}
	}

	/**
	 * A specialist who kills a player during JOGO gets one experience bottle.
	 */
	@EventHandler
	private static void habilidadeSpecialistMatar(PlayerDeathEvent evento){
		if (!(evento.getEntity() instanceof Player)) {
			return;
		}

		if(!(evento.getEntity().getKiller() instanceof Player)){
			return;
		}

		if (Main.estado != Estado.JOGO) {
			return;
		}

		Player jogador = evento.getEntity().getKiller();

		if(Kits.comKit(jogador, "specialist")){
			jogador.getInventory().addItem(new ItemStack(Material.EXP_BOTTLE));
		}
	}

	/**
	 * A book in hand during JOGO opens an enchanting table view for specialist players; the true
	 * flag opens it without a real table there.
	 */
	@EventHandler
	private static void habilidadeSpecialistEnchant(PlayerInteractEvent evento){
		if(Main.estado != Estado.JOGO){
			return;
		}

		if (evento.getPlayer().getItemInHand().getType() != Material.BOOK) {
			return;
		}

		Player jogador = evento.getPlayer();

		if(Kits.comKit(jogador, "specialist")){
			jogador.openEnchanting(jogador.getLocation(), true);
		}

	}

	@EventHandler
	private static void habilidadeFrosty(PlayerMoveEvent evento){
		Player jogador = evento.getPlayer();
		if(Kits.comKit(jogador, "frosty")){
			if(evento.getTo().getBlock().getRelative(BlockFace.DOWN).getType() == Material.SNOW_BLOCK
					|| evento.getTo().getBlock().getRelative(BlockFace.DOWN).getType() == Material.ICE){
				jogador.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 80, 0));
				jogador.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 80, 0));
			}
		}
	}

	@EventHandler
	private static void habilidadeCamel(PlayerMoveEvent evento){
		Player jogador = evento.getPlayer();
		if(Kits.comKit(jogador, "camel")){
			if(evento.getTo().getBlock().getRelative(BlockFace.DOWN).getType() == Material.SAND
					|| evento.getTo().getBlock().getRelative(BlockFace.DOWN).getType() == Material.SANDSTONE){
				jogador.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 80, 0));
				jogador.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 80, 0));
			}
		}
	}

	@EventHandler
	private static void habilidadeBerserker(PlayerDeathEvent evento){
		if (!(evento.getEntity() instanceof Player)) {
			return;
		}

		if(!(evento.getEntity().getKiller() instanceof Player)){
			return;
		}

		if (Main.estado != Estado.JOGO) {
			return;
		}

		Player jogador = evento.getEntity().getKiller();

		if(Kits.comKit(jogador, "berserker")){
			jogador.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 400, 0));
			jogador.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 400, 0));
			jogador.playSound(jogador.getLocation(), Sound.AMBIENCE_THUNDER, 1.0F, 1.0F);
		}
	}

	/**
	 * Handles a player hitting a player during JOGO when either side has the anchor kit; both
	 * branches run if both have it. The hit player's velocity is zeroed at once, and a task
	 * holding that player is scheduled one tick later: PararAnchor when the victim is the anchor,
	 * PararAtingidoPorAnchor when the attacker is.
	 */
	@EventHandler
	private void habilidadeAnchor(EntityDamageByEntityEvent evento){
		if(!(evento.getEntity() instanceof Player)){
			return;
		}

		if(!(evento.getDamager() instanceof Player)){
			return;
		}

		if (Main.estado != Estado.JOGO) {
			return;
		}

		final Player jogador = (Player) evento.getEntity();
		final Player anchor = (Player) evento.getDamager();

		if(Kits.comKit(jogador, "anchor")){
			jogador.setVelocity(new Vector());
			jogador.playSound(jogador.getLocation(), Sound.ANVIL_BREAK, 4.0F, 4.0F);
			Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, new PararAnchor(this, jogador), 1L);
		}
		if(Kits.comKit(anchor, "anchor")){
			anchor.playSound(anchor.getLocation(), Sound.ANVIL_BREAK, 4.0F, 4.0F);
			jogador.setVelocity(new Vector());
			Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Main.plugin, new PararAtingidoPorAnchor(this, jogador), 1L);
		}
	}

	/**
	 * Rolls 0-99 on each player hit by a snail during JOGO; rolls strictly below
	 * snail.possibilidade give the victim Slowness II for 80 ticks.
	 */
	@EventHandler
	private static void habilidadeSnail(EntityDamageByEntityEvent evento){
		if (!(evento.getDamager() instanceof Player)) {
			return;
		}

		if (!(evento.getEntity() instanceof Player)) {
			return;
		}

		if (Main.estado != Estado.JOGO) {
			return;
		}

		Player hitado = (Player) evento.getEntity();
		Player damager = (Player) evento.getDamager();

		if(Kits.comKit(damager, "snail")){
			Random gerador = new Random();
			int sorteio = gerador.nextInt(100);
			if(sorteio < Main.kits.getInt("snail.possibilidade")){
				hitado.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 80, 1));
			}
		}

	}

	@EventHandler
	private static void habilidadeViper(EntityDamageByEntityEvent evento){
		if (!(evento.getDamager() instanceof Player)) {
			return;
		}

		if (!(evento.getEntity() instanceof Player)) {
			return;
		}

		if (Main.estado != Estado.JOGO) {
			return;
		}

		Player hitado = (Player) evento.getEntity();
		Player damager = (Player) evento.getDamager();

		if(Kits.comKit(damager, "viper")){
			Random gerador = new Random();
			int sorteio = gerador.nextInt(100);
			if(sorteio < Main.kits.getInt("viper.possibilidade")){
				hitado.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 80, 0));
			}
		}

	}

	/**
	 * Thor players take no lightning damage, so bolts they call down near themselves leave them
	 * unharmed.
	 */
	@EventHandler
	private static void habilidadeThorDano(EntityDamageEvent evento){
		if(!(evento.getEntity() instanceof Player)){
			return;
		}

		Player vitima = (Player) evento.getEntity();

		if(Kits.comKit(vitima, "thor")){
			if(evento.getCause() == DamageCause.LIGHTNING){
				evento.setCancelled(true);
			}
		}

	}

	/**
	 * A stone axe in hand during JOGO: a thor player off cooldown strikes lightning at the
	 * targeted block, up to 20 blocks away. Any interact action triggers it, and the cooldown is
	 * set after the strike.
	 */
	@EventHandler
	private static void habilidadeThor(PlayerInteractEvent evento){
		if (Main.estado != Estado.JOGO) {
			return;
		}

		final Player jogador = evento.getPlayer();

		if ((jogador.getItemInHand().getType() == Material.STONE_AXE)
				&& (Kits.comKit(jogador, "thor"))){
			if(!Kits.comCooldown(jogador, "thor")){
				Location loc = jogador.getTargetBlock(null, 20).getLocation();
				jogador.getWorld().strikeLightning(loc);
				Kits.adicionarCooldown(jogador, "thor", Main.kits.getInt("cooldown.thor"));
			} else {
				jogador.sendMessage(Main.mensagem.getString("comCooldown").replace("&", "§"));
			}
		}
	}

	/**
	 * During JOGO, a turtle who is sneaking when a player hits them takes turtle.reduzirDano less.
	 */
	@EventHandler
	private static void habilidadeTurtle(EntityDamageByEntityEvent evento){
		if (!(evento.getEntity() instanceof Player)) {
			return;
		}

		if (!(evento.getDamager() instanceof Player)) {
			return;
		}

		if (Main.estado != Estado.JOGO) {
			return;
		}

		Player jogador = (Player) evento.getEntity();

		if (Kits.comKit(jogador, "turtle")) {
			if (jogador.isSneaking()) {
				evento.setDamage(evento.getDamage()-Main.kits.getDouble("turtle.reduzirDano"));
			}
		}
	}

	/**
	 * During JOGO, a turtle's fall damage is fixed at 1 while sneaking and 3 otherwise, whatever
	 * the height.
	 */
	@EventHandler
	private static void habilidadeTurtleQueda(EntityDamageEvent evento){
		if (!(evento.getEntity() instanceof Player)) {
			return;
		}

		if (Main.estado != Estado.JOGO) {
			return;
		}

		Player jogador = (Player) evento.getEntity();

		if(Kits.comKit(jogador, "turtle")){
			if (jogador.isSneaking()) {
				if (evento.getCause() == DamageCause.FALL) {
					evento.setDamage(1.0);
				}
			} else if (evento.getCause() == DamageCause.FALL) {
				evento.setDamage(3.0);
			}
		}
	}

	/**
	 * During JOGO, a sneaking turtle's own hits on players are cancelled, so the defence from
	 * sneaking comes with no attacking.
	 */
	@EventHandler
	private static void habilidadeTurtleDano(EntityDamageByEntityEvent evento){
		if (!(evento.getEntity() instanceof Player)) {
			return;
		}

		if (!(evento.getDamager() instanceof Player)) {
			return;
		}

		if (Main.estado != Estado.JOGO) {
			return;
		}

		Player jogador = (Player) evento.getDamager();

		if(Kits.comKit(jogador, "turtle")){
			if (jogador.isSneaking()) {
				evento.setCancelled(true);
			}
		}
	}

	/**
	 * During JOGO, a fisherman who hooks a player pulls the caught player to the fisherman's
	 * location.
	 */
	@EventHandler
	private static void habilidadeFisherman(PlayerFishEvent e) {
		if (e.getCaught() instanceof Player) {
			if (Main.estado != Estado.JOGO) {
				return;
			}

			Player jogador = e.getPlayer();
			Entity entidade = e.getCaught();
			Block bloco = e.getHook().getLocation().getBlock();

			if(Kits.comKit(jogador, "fisherman")) {
				if (entidade == null) return;
				if (entidade == bloco) return;

				entidade.teleport(e.getPlayer().getLocation());
			}
		}

	}

}
