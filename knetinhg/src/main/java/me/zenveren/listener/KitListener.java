/*
 * Turns Bukkit events into kit abilities for a game. Each handler gates its effect on API.comKit
 * for a player and a kit name, then reacts to clicks, hits, falls, deaths, moves, block breaks,
 * fishing, mob targeting or hunger changes. Active abilities share one flow: test API.comCooldown,
 * call API.setarCooldown with a number, then apply the effect, or else send the "comCooldown" text
 * from GameCore.messages with & turned into §. Delayed and repeating effects run on the Bukkit
 * scheduler under GameCore.plugin. Three maps carry state between events, so a checkpoint must be
 * placed and a ninja target hit before the later use can work.
 */
package me.zenveren.listener;

import java.util.HashMap;
import java.util.Random;

import me.zenveren.API;
import me.zenveren.GameCore;
import me.zenveren.game.GameMode;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.TreeType;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.CreatureType;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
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
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

/**
 * All state lives in three instance maps, so checkpoints, ironman kill counts and ninja targets
 * carry over only between events that reach this same instance; the handlers here only add or
 * overwrite entries.
 */
public class KitListener implements Listener {
	
	// Horizontally within 2.5 blocks of the portal and more than 3 blocks above or below it
	private boolean isNearby(Location portal, Location jogador) {
		// Used by the endermage timer as its pull zone. Example: portal at (10, 64, 10) and player
		// at (11, 70, 12) give dx 1 and dz 2, both under 2.5, and dy 6, over 3, so the result is
		// true; the same player at y 66 has dy 2 and gets false, so someone level with the frame
		// is not pulled.
		if(Math.abs(portal.getX() - jogador.getX()) < 2.5 && Math.abs(portal.getZ() - jogador.getZ()) < 2.5 && Math.abs(portal.getY() - jogador.getY()) > 3) {
			return true;
		}
		return false;
	}
	
	@EventHandler
	private void onRedstoneBlockInteract(PlayerInteractEvent evento) {
		// No click action is tested, so any interaction while holding a redstone block reaches the
		// kit check; this section and the sonic one below are independent, so a player for whom
		// API.comKit holds on both names fires both from one click.
		if(evento.getPlayer().getItemInHand().getType() == Material.REDSTONE_BLOCK) {
			if(API.comKit(evento.getPlayer(), "deshfire")) {
				if(!API.comCooldown(evento.getPlayer(), "deshfire")) {
					// Cancelling keeps the held redstone block from being used normally, such as
					// being placed, when the ability fires.
					evento.setCancelled(true);
					API.setarCooldown(evento.getPlayer(), "deshfire", 20);
					// Copied into a final local because the anonymous runnables below capture it.
					final Player jogador = evento.getPlayer();
					
					// Plays the trail at the player's current position from tick 0 every 3 ticks;
					// the returned id is what the delayed task uses to stop it.
					final int deshfireTaskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(GameCore.plugin, new Runnable() {
						
						@Override
						public void run() {
							jogador.getWorld().playEffect(jogador.getLocation(), Effect.STEP_SOUND, 152);
						}
					}, 0L, 3L);
					
					// Launch vector: the look direction scaled by 1.5 with its height replaced by
					// 0.9. Looking level along x gives (1.5, 0.9, 0); looking straight down gives
					// (0, -1.5, 0) and then (0, 0.9, 0), so the player always rises and travels
					// less far forward the steeper the pitch.
					Vector olhando = jogador.getEyeLocation().getDirection();
					olhando.multiply(1.5);
					olhando.setY(0.9);
					jogador.setVelocity(olhando);
					
					new BukkitRunnable() {
						
						@Override
						public void run() {
							// Runs 40 ticks after the launch and scans a box reaching 20 blocks on
							// each axis around where the user is at that moment, not where they
							// started; getNearbyEntities leaves the user out, and non-players are
							// skipped. 240 fire ticks is 12 seconds of burning.
							for(Entity entidades : jogador.getNearbyEntities(20, 20, 20)) {
								if(entidades instanceof Player) {
									entidades.getWorld().playEffect(entidades.getLocation(), Effect.STEP_SOUND, 152);
									entidades.setFireTicks(240);
								}
							}
							// Stops the particle loop started above, so the trail lasts about 2
							// seconds (40 ticks) at one burst every 3 ticks. Each use keeps its own
							// id, so overlapping uses stop their own loops.
							Bukkit.getScheduler().cancelTask(deshfireTaskId);
						}
						
					}.runTaskLater(GameCore.plugin, 20 * 2);
				}else {
					evento.getPlayer().sendMessage(GameCore.messages.getString("comCooldown").replace("&", "§"));
				}
			}
		}
		// Repeats the deshfire flow for the sonic kit, with its own trail and a slowness hit
		// instead of fire; it shares the click but not the cooldown name.
		if(evento.getPlayer().getItemInHand().getType() == Material.REDSTONE_BLOCK) {
			if(API.comKit(evento.getPlayer(), "sonic")) {
				if(!API.comCooldown(evento.getPlayer(), "sonic")) {
					evento.setCancelled(true);
					API.setarCooldown(evento.getPlayer(), "sonic", 20);
					final Player jogador = evento.getPlayer();
					
					// Repeats from tick 0 every 3 ticks until the delayed task below cancels it.
					final int sonicTaskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(GameCore.plugin, new Runnable() {
						
						@Override
						public void run() {
							jogador.getWorld().playEffect(jogador.getLocation(), Effect.STEP_SOUND, 22);
						}
					}, 0L, 3L);
					
					Vector olhando = jogador.getEyeLocation().getDirection();
					olhando.multiply(1.5);
					olhando.setY(0.9);
					jogador.setVelocity(olhando);
					
					new BukkitRunnable() {
						
						@Override
						public void run() {
							for(Entity entidades : jogador.getNearbyEntities(20, 20, 20)) {
								if(entidades instanceof Player) {
									// Slowness amplifier 1 is level II, and 80 ticks keeps it on
									// each player found for 4 seconds.
									entidades.getWorld().playEffect(entidades.getLocation(), Effect.STEP_SOUND, 22);
									((Player) entidades).addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 80, 1));
								}
							}
							// Cancels the sonic particle loop started above. Like the deshfire id,
							// this one belongs to this use alone.
							Bukkit.getScheduler().cancelTask(sonicTaskId);
						}
						
					}.runTaskLater(GameCore.plugin, 20 * 2);
				}else {
					evento.getPlayer().sendMessage(GameCore.messages.getString("comCooldown").replace("&", "§"));
				}
			}
		}
	}
	
	
	
	
	/**
	 * Handles four kits in order: vacuum, gambler, thor, then checkpoint. Each section has its own
	 * kit and item tests, so one click can pass several; the only early returns sit in the
	 * checkpoint section, which comes last.
	 */
	@EventHandler
	private void onInteractKitAbilities(PlayerInteractEvent evento) {
		Player jogador = evento.getPlayer();
		if(API.comKit(jogador, "vacuum")) {
			// The pearl use is cancelled before the cooldown test, so a vacuum player's pearl is
			// not thrown even while the cooldown runs.
			if(jogador.getItemInHand().getType() == Material.ENDER_PEARL) {
				evento.setCancelled(true);
				if(!API.comCooldown(jogador, "vacuum")) {
					API.setarCooldown(jogador, "vacuum", 10);
					// Every entity kind in the 20-block box is moved onto the user, including
					// mobs, dropped items and projectiles, not only players.
					for(Entity entidades : jogador.getNearbyEntities(20, 20, 20)) {
						entidades.teleport(jogador);
					}
					evento.getPlayer().sendMessage(GameCore.messages.getString("teleportouEntidadesVaccum").replace("&", "§"));
				}else {
					evento.getPlayer().sendMessage(GameCore.messages.getString("comCooldown").replace("&", "§"));
						
				}
			}
		}
		// The gambler cooldown is set only by a right click on a stone button, so a stray click
		// does not use up the 5 seconds.
		if(API.comKit(jogador, "gambler")) {
			// The cooldown test comes before the action test, so while on cooldown any interaction
			// of this player, even one that is not a button click, sends the cooldown message.
			if(!API.comCooldown(jogador, "gambler")) {
				if(evento.getAction() == Action.RIGHT_CLICK_BLOCK) {
					Block bloco = evento.getClickedBlock();
					if(bloco.getType() == Material.STONE_BUTTON) {
						API.setarCooldown(jogador, "gambler", 5);
						Random random = new Random();
						// nextInt(100) gives 0 to 99 and each range below is inclusive, so the
						// odds are the range sizes: 1 alone is the armour and sword set (1 in
						// 100), 2 to 5 is 4 in 100, 6 to 10 is 5 in 100, and 91 to 99 covers 9
						// values. A roll of 0 matches no range and nothing happens, though the
						// cooldown is already set.
						int randomico = random.nextInt(100);
						if(randomico == 1) {
							bloco.getWorld().dropItemNaturally(bloco.getLocation(), new ItemStack(Material.IRON_HELMET));
							bloco.getWorld().dropItemNaturally(bloco.getLocation(), new ItemStack(Material.IRON_CHESTPLATE));
							bloco.getWorld().dropItemNaturally(bloco.getLocation(), new ItemStack(Material.IRON_LEGGINGS));
							bloco.getWorld().dropItemNaturally(bloco.getLocation(), new ItemStack(Material.IRON_BOOTS));
							bloco.getWorld().dropItemNaturally(bloco.getLocation(), new ItemStack(Material.DIAMOND_SWORD));
						}
						if(randomico >= 2 && randomico <= 5) {
							bloco.getWorld().dropItemNaturally(bloco.getLocation(), new ItemStack(Material.RED_MUSHROOM, 32));
							bloco.getWorld().dropItemNaturally(bloco.getLocation(), new ItemStack(Material.BROWN_MUSHROOM, 32));
							bloco.getWorld().dropItemNaturally(bloco.getLocation(), new ItemStack(Material.BOWL, 32));
						}
						if(randomico >= 6 && randomico <= 10) {
							bloco.getWorld().dropItemNaturally(bloco.getLocation(), new ItemStack(Material.GOLD_INGOT, 10));
						}
						if(randomico >= 11 && randomico <= 15) {
							bloco.getWorld().dropItemNaturally(bloco.getLocation(), new ItemStack(Material.DIAMOND, 1));
						}
						if(randomico >= 16 && randomico <= 20) {
							// Amplifier 1 is level II; 200 ticks is 10 seconds, while the other
							// potion results here last 160 ticks, 8 seconds.
							jogador.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 200, 1));
						}
						if(randomico >= 21 && randomico <= 30) {
							jogador.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 160, 1));
							// strikeLightningEffect only shows the bolt and deals no damage; the
							// harm in this range comes from the wither effect.
							Bukkit.getWorld("world").strikeLightningEffect(jogador.getLocation());
						}
						if(randomico >= 31 && randomico <= 40) {
							jogador.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 160, 1));
						}
						if(randomico >= 41 && randomico <= 50) {
							jogador.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 160, 1));
						}
						if(randomico >= 51 && randomico <= 60) {
							jogador.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 160, 1));
						}
						if(randomico >= 61 && randomico <= 70) {
							jogador.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING, 160, 1));
						}
						if(randomico >= 71 && randomico <= 80) {
							// Explosion of power 1.8 centred on the player who pressed the button,
							// not on the button.
							Bukkit.getWorld("world").createExplosion(jogador.getLocation(), 1.8f);
						}
						if(randomico >= 81 && randomico <= 90) {
							bloco.getWorld().dropItemNaturally(bloco.getLocation(), new ItemStack(Material.IRON_INGOT));
						}
						if(randomico >= 91) {
							bloco.getWorld().dropItemNaturally(bloco.getLocation(), new ItemStack(Material.BREAD, 4));
						}
					}
				}
			}else {
				evento.getPlayer().sendMessage(GameCore.messages.getString("comCooldown").replace("&", "§"));
			}
		}
		// Thor's strike runs only while a wooden axe is held; the checkpoint items below have
		// their own checks.
		if(evento.getPlayer().getItemInHand().getType() == Material.WOOD_AXE && API.comKit(jogador, "thor")) {
			if(!API.comCooldown(jogador, "thor")) {
				// The cooldown is set before the target is looked at, so a strike into empty air
				// still uses the ability.
				API.setarCooldown(jogador, "thor", 5);
				// With a null set only air counts as see-through; the search stops at 20 blocks
				// and returns the last block in range when nothing solid is hit, so the bolt can
				// land in mid air.
				Location bloco = jogador.getTargetBlock(null, 20).getLocation();
				// Two-step use: a first strike turns the target into netherrack and hits it with
				// lightning, and a later strike on that netherrack adds an explosion of power 2.
				// Air and bedrock are never converted but are still struck.
				if(bloco.getBlock().getType() == Material.NETHERRACK) {
					Bukkit.getWorld("world").strikeLightning(bloco);
					Bukkit.getWorld("world").createExplosion(bloco, 2f);
				}else {
					if(!(bloco.getBlock().getType() == Material.AIR) && !(bloco.getBlock().getType() == Material.BEDROCK)) {
						bloco.getBlock().setType(Material.NETHERRACK);
					}
					Bukkit.getWorld("world").strikeLightning(bloco);
				}
			}else {
				evento.getPlayer().sendMessage(GameCore.messages.getString("comCooldown").replace("&", "§"));
			}
		}
		// Clicks on air give a null block here; the fence branch returns before using it on
		// anything other than a right click on a block.
		final Block bloco = evento.getClickedBlock();
		if(API.comKit(jogador, "checkpoint")) {
			if(jogador.getItemInHand().getType() == Material.NETHER_FENCE) {
				// Returning ends the whole handler; nothing follows this section, so no other kit
				// is skipped. A fence click that is not on a block is left uncancelled.
				if(evento.getAction() != Action.RIGHT_CLICK_BLOCK) return;
				evento.setCancelled(true);
				if(!API.comCooldown(jogador, "checkpoint")) {
					API.setarCooldown(jogador, "checkpoint", 35);
					// The marker fence goes one block above the clicked block, on whole-block
					// coordinates. Example: clicking the block at (5, 64, 5) places the fence at
					// (5, 65, 5).
					final Location loc = new Location(jogador.getWorld(), bloco.getLocation().getBlockX(), bloco.getLocation().getBlockY() + 1, bloco.getLocation().getBlockZ());
					// Whatever occupies that spot is replaced by the fence.
					loc.getBlock().setType(Material.NETHER_FENCE);
					evento.getPlayer().sendMessage(GameCore.messages.getString("voceMarcouLocalCheckpoint").replace("&", "§"));
					// The saved destination is one block above the fence, two above the clicked
					// block, so the example saves (5, 66, 5); integer coordinates put the return
					// on the block corner. A new placement overwrites the player's earlier entry.
					checkpoints.put(jogador.getName(), new Location(jogador.getWorld(), loc.getBlockX(), loc.getBlockY() + 1, loc.getBlockZ()));
					// After 120 ticks, 6 seconds, the fence spot is set to air whatever is there
					// by then; the saved destination stays and can still be used.
					Bukkit.getScheduler().scheduleSyncDelayedTask(GameCore.plugin, new Runnable() {
						
						@Override
						public void run() {
							loc.getBlock().setType(Material.AIR);
							
						}
					}, 120l);
				}else {
					evento.setCancelled(true);
					evento.getPlayer().sendMessage(GameCore.messages.getString("comCooldown").replace("&", "§"));
				}
			}
			// Placing and returning share the cooldown name "checkpoint" with the same 35, so
			// right after placing, the pot answers with the cooldown message until it ends.
			if(jogador.getItemInHand().getType() == Material.FLOWER_POT_ITEM) {
				// Cancelled first so the pot is not placed, even when no checkpoint exists or the
				// cooldown blocks the use.
				evento.setCancelled(true);
				// A player who never set a checkpoint has no entry here, and nothing happens.
				if(!checkpoints.containsKey(jogador.getName())) return;
				if(!API.comCooldown(jogador, "checkpoint")) {
					API.setarCooldown(jogador, "checkpoint", 35);
					jogador.teleport(checkpoints.get(jogador.getName()));
					evento.getPlayer().sendMessage(GameCore.messages.getString("teleportouLocalCheckpoint").replace("&", "§"));
				}else {
					evento.getPlayer().sendMessage(GameCore.messages.getString("comCooldown").replace("&", "§"));
				}
			}
		}
	}
	
	/**
	 * Player name to the location the flower pot returns them to, filled by the fence placement
	 * above.
	 */
	private HashMap<String, Location> checkpoints = new HashMap<String, Location>();
	
	@EventHandler
	private void onShooterArrowHit(EntityDamageByEntityEvent evento) {
		// Only arrows fired by a player into another player count, and the kit is checked on the
		// shooter.
		if(evento.getDamager() instanceof Arrow) {
			Arrow arrow = (Arrow) evento.getDamager();
			if(arrow.getShooter() instanceof Player) {
				if(evento.getEntity() instanceof Player) {
					Player jogador = (Player) evento.getEntity();
					Player damager = (Player) arrow.getShooter();
					if(API.comKit(damager, "shooter")) {
						// Values 0 to 9 of the roll, 10 in 100, hit the target with five real
						// lightning bolts, which can deal damage and set fire, unlike a lightning
						// effect.
						if(new Random().nextInt(100) < 10) {
							jogador.getWorld().strikeLightning(jogador.getLocation());
							jogador.getWorld().strikeLightning(jogador.getLocation());
							jogador.getWorld().strikeLightning(jogador.getLocation());
							jogador.getWorld().strikeLightning(jogador.getLocation());
							jogador.getWorld().strikeLightning(jogador.getLocation());
						}
						// Each condition in this chain draws fresh random numbers for both of its
						// comparisons, so the branches are not slices of one roll; the first
						// branch whose draws pass applies its effect and later ones are skipped,
						// independent of the lightning roll above.
						if(new Random().nextInt(100) > 10 && new Random().nextInt(100) < 30) {
							jogador.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 100, 0));
						}else if(new Random().nextInt(100) > 30 && new Random().nextInt(100) < 60) {
							jogador.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 100, 1));
						}else if(new Random().nextInt(100) > 60 && new Random().nextInt(100) < 90) {
							jogador.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 100, 0));
						}else if(new Random().nextInt(100) > 70) {
							jogador.getWorld().createExplosion(jogador.getLocation(), 1f);
						}
					}
				}
			}
		}
	}
	
	@EventHandler
	private void onEndermageFrameUse(PlayerInteractEvent evento) {
		Player jogador = evento.getPlayer();
		if(evento.getAction() == Action.RIGHT_CLICK_BLOCK) {
			// There is no cooldown here; the frame itself limits use, since it is taken from the
			// hand and handed back only after a pull or when the wait runs out.
			if(jogador.getItemInHand().getType() == Material.ENDER_PORTAL_FRAME && API.comKit(jogador, "endermage")) {
				evento.setCancelled(true);
				// The held frame is replaced by air, with inventory updates around it so the
				// client sees the frame leave the hand.
				jogador.updateInventory();
				jogador.setItemInHand(new ItemStack(Material.AIR));
				jogador.updateInventory();
				final Block bloco = evento.getClickedBlock();
				final Location loc = bloco.getLocation();
				// A snapshot of the clicked block, taken before it becomes a frame; both outcomes
				// below restore its type and raw data from it.
				final BlockState bs = bloco.getState();
				// The clicked block itself becomes the frame; the pull lands one block above it.
				bloco.setType(Material.ENDER_PORTAL_FRAME);
				// One timer starts per online player, the user included; each timer tests only its
				// own player, and the user's timer can never match, so it just runs out.
				for (final Player outros : Bukkit.getOnlinePlayers()) {
					new BukkitRunnable(){
						// Decremented before the test, from 5: runs at ticks 0, 20, 40, 60 and 80
						// see 4, 3, 2, 1 and 0, so a pull can happen for about 4 seconds, and on
						// the fifth run a failed test restores the block and ends the timer.
						int countdown = 5;
						
						@Override
						public void run() {
							countdown--;
							// A player is pulled only when they carry no frame, so another
							// endermage is not, stands in the isNearby zone, is not the user and
							// is alive.
							if(!outros.getInventory().contains(Material.ENDER_PORTAL_FRAME) && isNearby(loc, outros.getLocation()) && outros != jogador && !outros.isDead()) {
								// The block is restored and the timer cancelled before the
								// teleports; cancel only stops later runs, so the rest of this run
								// still executes.
								bloco.setType(bs.getType());
								bloco.setData(bs.getRawData());
								cancel();
								// Both land one block above the frame's block position, and 100
								// no-damage ticks give each 5 seconds without damage after
								// arriving.
								jogador.teleport(loc.clone().add(0, 1, 0));
								outros.teleport(loc.clone().add(0, 1, 0));
								jogador.setNoDamageTicks(100);
								outros.setNoDamageTicks(100);
								jogador.sendMessage(GameCore.messages.getString("vocePuxouEndermage").replace("&", "§"));
								outros.sendMessage(GameCore.messages.getString("voceFoiPuxadoEndemage").replace("&", "§"));
								outros.getWorld().playEffect(outros.getLocation(), Effect.ENDER_SIGNAL, 9);
								jogador.getWorld().playEffect(loc, Effect.ENDER_SIGNAL, 9);
								outros.playSound(outros.getLocation(), Sound.ENDERMAN_TELEPORT, 1f, 1.2f);
								jogador.playSound(loc, Sound.ENDERMAN_TELEPORT, 1f, 1.2f);
								// A frame is returned only if the user has none and still has the
								// kit, so timers that end on the same tick give back one frame,
								// not one each.
								if(!jogador.getInventory().contains(new ItemStack(Material.ENDER_PORTAL_FRAME)) && API.comKit(jogador, "endermage")) {
									jogador.getInventory().addItem(new ItemStack(Material.ENDER_PORTAL_FRAME));
									jogador.updateInventory();
								}
							}else {
								if(countdown == 0) {
									cancel();
									bloco.setType(bs.getType());
									bloco.setData(bs.getRawData());
									if(!jogador.getInventory().contains(new ItemStack(Material.ENDER_PORTAL_FRAME)) && API.comKit(jogador, "endermage")) {
										jogador.getInventory().addItem(new ItemStack(Material.ENDER_PORTAL_FRAME));
										jogador.updateInventory();
									}
								}
							}
							
						}
					}.runTaskTimer(GameCore.plugin, 0, 20);
				}
			}
		}
	}
	
	
	@EventHandler
	private void onLuckyBlockBreak(BlockBreakEvent evento) {
		Player jogador = evento.getPlayer();
		if(API.comKit(jogador, "lucky")) {
			// Breaking a sponge is cancelled and the block cleared by hand, so the sponge drops
			// nothing and the roll decides the outcome.
			if(evento.getBlock().getType() == Material.SPONGE) {
				Block bloco = evento.getBlock();
				evento.setCancelled(true);
				evento.getBlock().setType(Material.AIR);
				Random random = new Random();
				// nextInt(100) gives 0 to 99 with inclusive ranges of 5 from 6 to 85; 1 is the
				// zombie, 86 to 99 covers 14 values, and 0 and 2 to 5 match no range and give
				// nothing beyond the cleared sponge.
				int randomico = random.nextInt(100);
				if(randomico == 1) {
					// Spawns in the world named "world" at the breaker's location, then arms the
					// zombie in gold and gives it a chicken rider.
					Zombie zumbi = (Zombie) Bukkit.getWorld("world").spawnCreature(jogador.getLocation(), CreatureType.ZOMBIE);
					zumbi.setBaby(false);
					zumbi.setCustomName("§aOzubumafu");
					zumbi.setCustomNameVisible(true);
					// Speed III for 20000 ticks.
					zumbi.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 20000, 2));
					zumbi.setVillager(false);
					zumbi.setPassenger(Bukkit.getWorld("world").spawnEntity(zumbi.getLocation(), EntityType.CHICKEN));
					zumbi.getEquipment().setHelmet(new ItemStack(Material.GOLD_HELMET));
					zumbi.getEquipment().setChestplate(new ItemStack(Material.GOLD_CHESTPLATE));
					zumbi.getEquipment().setLeggings(new ItemStack(Material.GOLD_LEGGINGS));
					zumbi.getEquipment().setBoots(new ItemStack(Material.GOLD_BOOTS));
				}
				if(randomico >= 6 && randomico <= 10) {
					// A real lightning bolt on the breaker, so it can deal damage.
					Bukkit.getWorld("world").strikeLightning(jogador.getLocation());
				}
				if(randomico >= 11 && randomico <= 15) {
					// Counts down from 6 once a second. Cases 5 to 1 drop netherrack 3 to 7 blocks
					// above and 3 blocks along z from the broken block. Case 0 drops iron with
					// lightning at +8 and the task cancels itself.
					new BukkitRunnable() {
						// Since the count drops before the switch, the first run at tick 0 is case
						// 5, and case 0 comes on the sixth run at tick 100.
						int countdown = 6;
						@Override
						public void run() {
							countdown--;
							switch (countdown) {
							case 0: {
								Location b6 = new Location(jogador.getWorld(), bloco.getLocation().getBlockX(), bloco.getLocation().getBlockY()+8, bloco.getLocation().getBlockZ()+3);
								b6.getWorld().spawnFallingBlock(b6, Material.IRON_BLOCK, (byte) 0);
								b6.getWorld().strikeLightning(b6);
								// cancel stops later runs only; the thunder sound after it still
								// plays in this run.
								cancel();
								jogador.playSound(jogador.getLocation(), Sound.AMBIENCE_THUNDER, 1.0f, 1.0f);
								
								break;
							}
							case 1: {
								Location b5 = new Location(jogador.getWorld(), bloco.getLocation().getBlockX(), bloco.getLocation().getBlockY()+7, bloco.getLocation().getBlockZ()+3);
								b5.getWorld().spawnFallingBlock(b5, Material.NETHERRACK, (byte) 0);
								// Volume and pitch climb from 2 in case 5 to 6 here as the count
								// nears 0.
								jogador.playSound(jogador.getLocation(), Sound.NOTE_PLING, 6, 6);
								jogador.playSound(jogador.getLocation(), Sound.NOTE_BASS, 6, 6);
								
								break;
							}
							case 2: {
								Location b4 = new Location(jogador.getWorld(), bloco.getLocation().getBlockX(), bloco.getLocation().getBlockY()+6, bloco.getLocation().getBlockZ()+3);
								b4.getWorld().spawnFallingBlock(b4, Material.NETHERRACK, (byte) 0);
								jogador.playSound(jogador.getLocation(), Sound.NOTE_PLING, 5, 5);
								jogador.playSound(jogador.getLocation(), Sound.NOTE_BASS, 5, 5);	
								
								break;
							}
							case 3: {
								Location b3 = new Location(jogador.getWorld(), bloco.getLocation().getBlockX(), bloco.getLocation().getBlockY()+5, bloco.getLocation().getBlockZ()+3);
								b3.getWorld().spawnFallingBlock(b3, Material.NETHERRACK, (byte) 0);
								jogador.playSound(jogador.getLocation(), Sound.NOTE_PLING, 4, 4);
								jogador.playSound(jogador.getLocation(), Sound.NOTE_BASS, 4, 4);	
								
								break;
							}
							case 4: {
								Location b2 = new Location(bloco.getWorld(), bloco.getLocation().getBlockX(), bloco.getLocation().getBlockY()+4, bloco.getLocation().getBlockZ()+3);
								b2.getWorld().spawnFallingBlock(b2, Material.NETHERRACK, (byte) 0);
								jogador.playSound(jogador.getLocation(), Sound.NOTE_PLING, 3, 3);
								jogador.playSound(jogador.getLocation(), Sound.NOTE_BASS, 3, 3);
								
								break;
							}
							case 5: {
								Location b1 = new Location(bloco.getWorld(), bloco.getLocation().getBlockX(), bloco.getLocation().getBlockY()+3, bloco.getLocation().getBlockZ()+3);
								b1.getWorld().spawnFallingBlock(b1, Material.NETHERRACK, (byte) 0);
								jogador.playSound(jogador.getLocation(), Sound.NOTE_PLING, 2, 2);
								jogador.playSound(jogador.getLocation(), Sound.NOTE_BASS, 2, 2);
								
								break;
							}
							}
							
						}
					}.runTaskTimer(GameCore.plugin, 0, 20);
				}
				if(randomico >= 16 && randomico <= 20) {
					bloco.getWorld().dropItemNaturally(bloco.getLocation(), new ItemStack(Material.IRON_HELMET));
					bloco.getWorld().dropItemNaturally(bloco.getLocation(), new ItemStack(Material.IRON_CHESTPLATE));
					bloco.getWorld().dropItemNaturally(bloco.getLocation(), new ItemStack(Material.IRON_LEGGINGS));
					bloco.getWorld().dropItemNaturally(bloco.getLocation(), new ItemStack(Material.IRON_BOOTS));
					bloco.getWorld().dropItemNaturally(bloco.getLocation(), new ItemStack(Material.DIAMOND_SWORD));
				}
				if(randomico >= 21 && randomico <= 25) {
					// Both effects at level II for 160 ticks, 8 seconds.
					jogador.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 160, 1));
					jogador.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 160, 1));
				}
				if(randomico >= 26 && randomico <= 30) {
					// Power 2 at the broken sponge's position, not at the player.
					Bukkit.getWorld("world").createExplosion(bloco.getLocation(), 2f);
				}
				if(randomico >= 31 && randomico <= 35) {
					bloco.getWorld().dropItemNaturally(bloco.getLocation(), new ItemStack(Material.GOLD_INGOT, 15));
				}
				if(randomico >= 36 && randomico <= 40) {
					bloco.getWorld().dropItemNaturally(bloco.getLocation(), new ItemStack(Material.DIAMOND));
				}
				if(randomico >= 41 && randomico <= 45) {
					Creeper creeper = (Creeper) bloco.getWorld().spawnCreature(bloco.getLocation(), CreatureType.CREEPER);
					// A charged creeper, spawned where the sponge was.
					creeper.setPowered(true);
					
				}
				if(randomico >= 46 && randomico <= 50) {
					// 2.5 damage is a little over one heart.
					jogador.damage(2.5);
				}
				if(randomico >= 51 && randomico <= 55) {
					bloco.getWorld().dropItemNaturally(bloco.getLocation(), new ItemStack(Material.IRON_INGOT, 5));
				}
				if(randomico >= 56 && randomico <= 60) {
					ItemStack espada = new ItemStack(Material.GOLD_SWORD);
					ItemMeta espadameta = espada.getItemMeta();
					espadameta.setDisplayName("§e§lLucky-Sword");
					espada.setItemMeta(espadameta);
				}
				if(randomico >= 61 && randomico <= 65) {
					// Full health and food, the opposite of the 81 to 85 range, which leaves both
					// at 1.
					jogador.setHealth(20d);
					jogador.setFoodLevel(20);
				}
				if(randomico >= 66 && randomico <= 70) {
					ItemStack picareta = new ItemStack(Material.GOLD_SWORD);
					ItemMeta picaretameta = picareta.getItemMeta();
					picaretameta.setDisplayName("§e§lLucky-Pickaxe");
					picareta.setItemMeta(picaretameta);
				}
				if(randomico >= 71 && randomico <= 75) {
					// The tree is grown at the breaker's feet; generateTree builds nothing and
					// returns false when the spot does not allow one.
					bloco.getWorld().generateTree(jogador.getLocation(), TreeType.TREE);
				}
				if(randomico >= 76 && randomico <= 80) {
					bloco.getWorld().playSound(jogador.getLocation(), Sound.ANVIL_USE, 1.0f, 1.0f);
				}
				if(randomico >= 81 && randomico <= 85) {
					jogador.setFoodLevel(1);
					jogador.setHealth(1d);
				}
				if(randomico >= 86) {
					// Only the progress toward the next level is reset; setExp leaves the level
					// count alone.
					jogador.setExp(0);
				}
			}
		}
	}
	
	@EventHandler
	private void onKangarooFall(EntityDamageEvent evento) {
		if(evento.getEntity() instanceof Player) {
			if(API.comKit((Player) evento.getEntity(), "kangaroo")) {
				if(evento.getCause() == DamageCause.FALL) {
					// Every fall damage becomes 2.5 whatever the height: a fall that would deal 20
					// deals 2.5, and one that would deal 1 also deals 2.5.
					evento.setDamage(2.5);
				}
			}
		}
	}
	
	@EventHandler
	private void onFlashTeleport(PlayerInteractEvent evento) {
		// Any interaction with a lit redstone torch in hand fires this, with no action test; the
		// cooldown of 20 is set only after the teleport.
		if(evento.getPlayer().getItemInHand().getType() == Material.REDSTONE_TORCH_ON) {
			if(API.comKit(evento.getPlayer(), "flash")) {
				Player jogador = evento.getPlayer();
				if(!API.comCooldown(jogador, "flash")) {
					// The flash destination is the top of the targeted block, up to 60 blocks away.
					// Air is returned when nothing is in range.
					Location loc = jogador.getTargetBlock(null, 60).getLocation();
					// add changes loc in place and lifts the player onto the block's top face; a
					// block location carries yaw and pitch 0, so the player's view is reset on
					// arrival.
					jogador.teleport(loc.add(0, 1, 0));
					jogador.playSound(jogador.getLocation(), Sound.AMBIENCE_THUNDER, 1.0f, 1.0f);
					API.setarCooldown(jogador, "flash", 20);
				}else {
					jogador.sendMessage(GameCore.messages.getString("comCooldown").replace("&", "§"));
				}
			}
		}
	}
	
	@EventHandler
	private void onCookieMonsterBreak(BlockBreakEvent evento) {
		if(API.comKit(evento.getPlayer(), "cookiemonster")) {
			if(evento.getBlock().getType().getMaxDurability() == 1 || evento.getBlock().getType() == Material.LONG_GRASS){
				if(new Random().nextInt(100) < 30) {
					evento.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100, 0));
					evento.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 100, 1));
				}
			}
		}
	}
	
	@EventHandler
	private void onCreeperDeath(PlayerDeathEvent evento) {
		if(API.comKit(evento.getEntity(), "creeper")) {
			// Power 4 at the death spot, on every death of a creeper-kit player, with no cooldown.
			evento.getEntity().getWorld().createExplosion(evento.getEntity().getLocation(), 4f);
		}
	}
	
	@EventHandler
	private void onHulkGrab(PlayerInteractEntityEvent evento) {
		if(evento.getRightClicked() instanceof Player) {
			if(API.comKit(evento.getPlayer(), "hulk")) {
				if(!API.comCooldown(evento.getPlayer(), "hulk")) {
					// Only an empty hand grabs; the clicked player becomes the user's passenger
					// and the cooldown of 8 starts after that.
					if(evento.getPlayer().getItemInHand().getType() == Material.AIR) {
						if(!API.comCooldown(evento.getPlayer(), "hulk")) {
							evento.getPlayer().setPassenger(evento.getRightClicked());
							API.setarCooldown(evento.getPlayer(), "hulk", 8);
							
						}else {
							evento.getPlayer().sendMessage(GameCore.messages.getString("comCooldown").replace("&", "§"));
						}
					}
				}
			}
		}
	}
	
	@EventHandler
	private void onDurabilityInteract(PlayerInteractEvent evento) {
		if(API.comKit(evento.getPlayer(), "durability")) {
			// Returns early for items without a custom name, since the name is the only thing
			// tested.
			if(!evento.getPlayer().getItemInHand().hasItemMeta() || !evento.getPlayer().getItemInHand().getItemMeta().hasDisplayName()) return;
			// The test is a case-sensitive substring match on the display name: "Lucky-Pickaxe"
			// passes through "axe", while a name with "Sword" capitalised does not. Durability 0
			// is an undamaged tool.
			if(evento.getPlayer().getItemInHand().getItemMeta().getDisplayName().contains("sword") || evento.getPlayer().getItemInHand().getItemMeta().getDisplayName().contains("axe")) {
				evento.getPlayer().getItemInHand().setDurability((short) 0);
			}
		}
	}
	
	@EventHandler
	private void onArmorDurability(EntityDamageEvent evento) {
		if(evento.getEntity() instanceof Player) {
			if(API.comKit((Player) evento.getEntity(), "durability")) {
				ItemStack[] armadura = ((Player) evento.getEntity()).getInventory().getArmorContents();
				if(armadura.length > 0) {
					for(int i = 0; i < armadura.length; i++) {
						armadura[i].setDurability((short) -armadura[i].getType().getMaxDurability());
					}
				}
			}
		}
	}
	
	@EventHandler
	private void onVampireKill(PlayerDeathEvent evento) {
		if(evento.getEntity().getKiller() != null) {
			if(API.comKit(evento.getEntity().getKiller(), "vampire")) {
				// Each kill by a vampire-kit player restores that killer to 20 health and 20 food.
				evento.getEntity().getKiller().setHealth(20d);
				evento.getEntity().getKiller().setFoodLevel(20);
			}
		}
	}
	
	@EventHandler
	private void onMonsterTarget(EntityTargetEvent evento) {
		if(evento.getTarget() instanceof Player) {
			if(API.comKit((Player) evento.getTarget(), "monster")) {
				// Every target event against such a player is cancelled, whatever the entity or
				// reason, so mobs do not lock on.
				evento.setCancelled(true);
			}
		}
	}
	
	@EventHandler
	private void onHungerlyFood(FoodLevelChangeEvent evento) {
		if(evento.getEntity() instanceof Player) {
			if(API.comKit((Player) evento.getEntity(), "hungerly")) {
				// Cancelling stops every food level change, so the bar neither drops nor rises
				// from eating.
				evento.setCancelled(true);
			}
		}
	}
	
	@EventHandler
	private void onCrafterInteract(PlayerInteractEvent evento) {
		if(evento.getPlayer().getItemInHand().getType() == Material.NETHER_STAR) {
			if(API.comKit(evento.getPlayer(), "crafter")) {
				// true forces the workbench open although no crafting table stands at the given
				// location; the interaction itself is not cancelled.
				evento.getPlayer().openWorkbench(evento.getPlayer().getLocation(), true);
			}
		}
	}
	
	@EventHandler
	private void onCriticalHit(EntityDamageByEntityEvent evento) {
		if(evento.getDamager() instanceof Player && evento.getEntity() instanceof Player) {
			if(API.comKit((Player) evento.getDamager(), "critical")) {
				// Rolls 0 to 29, 30 in 100, add 1.5 to the hit: 4 becomes 5.5.
				if(new Random().nextInt(100) < 30) {
					evento.setDamage(evento.getDamage() + 1.5);
					evento.getEntity().getWorld().playEffect(evento.getEntity().getLocation(), Effect.STEP_SOUND, Material.REDSTONE_BLOCK, 10);
				}
			}
		}
	}
	
	@EventHandler
	private void onFiremanDamage(EntityDamageEvent evento) {
		if(evento.getEntity() instanceof Player) {
			// Only fire, burning and lava damage is cancelled; other causes pass through.
			if(API.comKit((Player) evento.getEntity(), "fireman") && (evento.getCause() == DamageCause.FIRE || evento.getCause() == DamageCause.FIRE_TICK || evento.getCause() == DamageCause.LAVA)) {
				evento.setCancelled(true);
			}
		}
	}
	
	@EventHandler
	private void onPoseidonMove(PlayerMoveEvent evento) {
		if(API.comKit(evento.getPlayer(), "poseidon")) {
			// Checks the block at the player's feet, so standing in flowing or still water counts;
			// the effects last 100 ticks, so they outlast a short step out of the water.
			if(evento.getPlayer().getLocation().getBlock().getType() == Material.WATER || evento.getPlayer().getLocation().getBlock().getType() == Material.STATIONARY_WATER) {
				// Strength I, Speed II and Water Breathing I, requested again on every move inside
				// water.
				evento.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 100, 0));
				evento.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100, 1));
				evento.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 100, 0));
			}
		}
	}
	
	@EventHandler
	private void onStomperFall(EntityDamageEvent evento) {
		if(evento.getEntity() instanceof Player) {
			// Works only during GameMode.JOGO and only for fall damage.
			if(GameCore.gameMode == GameMode.JOGO) {
				if(evento.getCause() == DamageCause.FALL) {
					if(API.comKit((Player) evento.getEntity(), "stomper")) {
						// Box of 4 blocks sideways and 1.5 up and down around the stomper;
						// non-players are ignored.
						for(Entity entidade : evento.getEntity().getNearbyEntities(4, 1.5, 4)) {
							if(entidade instanceof Player) {
								Player stompado = (Player) entidade;
								// A fall of 4 or less is cancelled for the stomper as soon as any
								// player is nearby, and nobody is hurt. Otherwise a sneaking
								// target takes 6 and the rest take the full fall. The stomper
								// takes at most 4.
								if(evento.getDamage() <= 4) {
									// The return also skips the cap below, which no longer matters
									// once the event is cancelled.
									evento.setCancelled(true);
									return;
								}else {
									if(stompado.isSneaking()) {
										// damage with a source credits the stomper as the
										// attacker. Example: a fall worth 10 with one sneaking and
										// one standing player nearby deals 6 and 10 to them, then
										// the stomper's own damage is capped to 4.
										stompado.damage(6, evento.getEntity());
									}else {
										stompado.damage(evento.getDamage(), evento.getEntity());
									}
								}
							}
						}
						// The cap comes after the loop so victims get the uncapped value; with no
						// one nearby, a fall of 10 still costs the stomper only 4.
						evento.setDamage(Math.min(evento.getDamage(), 4));
					}
				}
			}
		}
	}
	
	@EventHandler
	private void onFrostyMove(PlayerMoveEvent evento) {
		if(API.comKit(evento.getPlayer(), "frosty")) {
			// Looks at the block under the move's destination, so the buff starts as the player
			// steps onto snow blocks or ice.
			if(evento.getTo().getBlock().getRelative(BlockFace.DOWN).getType() == Material.SNOW_BLOCK || evento.getTo().getBlock().getRelative(BlockFace.DOWN).getType() == Material.ICE) {
				evento.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 80, 0));
				evento.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 80, 0));
			}
		}
		if(API.comKit(evento.getPlayer(), "camel")) {
			if(evento.getTo().getBlock().getRelative(BlockFace.DOWN).getType() == Material.SAND) {
				evento.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 80, 0));
				evento.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 80, 0));
			}
		}
		if(API.comKit(evento.getPlayer(), "stoneman")) {
			if(evento.getTo().getBlock().getRelative(BlockFace.DOWN).getType() == Material.STONE) {
				evento.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 80, 0));
				evento.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 80, 0));
			}
		}
	}
	
	@EventHandler
	private void onKitPotionHit(EntityDamageByEntityEvent evento) {
		// Four independent sections, one per kit, each with its own 30 in 100 roll and only during
		// GameMode.JOGO; each effect is level II for 80 ticks.
		if(evento.getDamager() instanceof Player && evento.getEntity() instanceof Player) {
			if(GameCore.gameMode == GameMode.JOGO) {
				if(API.comKit((Player) evento.getDamager(), "snail")) {
					if(new Random().nextInt(100) < 30) {
						((Player) evento.getEntity()).addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 80, 1));
					}
				}
			}
		}
		if(evento.getDamager() instanceof Player && evento.getEntity() instanceof Player) {
			if(GameCore.gameMode == GameMode.JOGO) {
				if(API.comKit((Player) evento.getDamager(), "viper")) {
					if(new Random().nextInt(100) < 30) {
						((Player) evento.getEntity()).addPotionEffect(new PotionEffect(PotionEffectType.POISON, 80, 1));
					}
				}
			}
		}
		if(evento.getDamager() instanceof Player && evento.getEntity() instanceof Player) {
			if(GameCore.gameMode == GameMode.JOGO) {
				if(API.comKit((Player) evento.getDamager(), "wither")) {
					if(new Random().nextInt(100) < 30) {
						((Player) evento.getEntity()).addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 80, 1));
					}
				}
			}
		}
		if(evento.getDamager() instanceof Player && evento.getEntity() instanceof Player) {
			if(GameCore.gameMode == GameMode.JOGO) {
				if(API.comKit((Player) evento.getDamager(), "regeneration")) {
					// Unlike the other three, this section helps the attacker instead of harming
					// the victim.
					if(new Random().nextInt(100) < 30) {
						((Player) evento.getDamager()).addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 80, 1));
					}
				}
			}
		}
	}
	
	@EventHandler
	private void onFishermanFish(PlayerFishEvent evento) {
		// Only a hooked player is handled; the kit is checked on the fisher, and the hooked player
		// is moved onto the fisher's location.
		if(!(evento.getCaught() instanceof Player)) return;
		Player jogador = evento.getPlayer();
		Player entidade = (Player) evento.getCaught();
		if(API.comKit(jogador, "fisherman")) {
			entidade.teleport(jogador);
		}
	}
	/**
	 * Killer name to that killer's running count of kills made with the ironman kit; counts only
	 * grow.
	 */
	private HashMap<String, Integer> ironmanKills = new HashMap<String, Integer>();
	@EventHandler
	private void onIronmanDeath(PlayerDeathEvent evento) {
		if(evento.getEntity().getKiller() != null) {
			if(API.comKit(evento.getEntity().getKiller(), "ironman")) {
				if(ironmanKills.get(evento.getEntity().getKiller().getName()) != null) {
					ironmanKills.put(evento.getEntity().getKiller().getName(), ironmanKills.get(evento.getEntity().getKiller().getName()) + 1);
				}else {
					ironmanKills.put(evento.getEntity().getKiller().getName(), 1);
				}
				// Ingots given equal the new count: first kill 1, second 2, third 3, so 6 in total
				// after three kills.
				evento.getEntity().getKiller().getInventory().addItem(new ItemStack(Material.IRON_INGOT, ironmanKills.get(evento.getEntity().getKiller().getName())));
			}
			// Independent of ironman: each kill gives one ender pearl.
			if(API.comKit(evento.getEntity().getKiller(), "enderman")) {
				evento.getEntity().getKiller().getInventory().addItem(new ItemStack(Material.ENDER_PEARL));
			}
		}
	}
	
	@EventHandler
	private void onBoxerDamage(EntityDamageByEntityEvent evento) {
		if(evento.getDamager() instanceof Player && evento.getEntity() instanceof Player) {
			// The victim's kit is checked first, so when both have boxer only the reduction
			// applies. Example: a hit of 4 becomes 3.5 against a boxer, while a boxer punching
			// with an empty hand turns 4 into 6.5.
			if(API.comKit((Player) evento.getEntity(), "boxer")) {
				evento.setDamage(evento.getDamage() - 0.5);
			}else {
				if(API.comKit((Player) evento.getDamager(), "boxer") && ((Player)evento.getDamager()).getItemInHand().getType() == Material.AIR) {
					evento.setDamage(evento.getDamage() + 2.5);
				}
			}
		}
	}
	
	@EventHandler
	private void onLumberjackBreak(BlockBreakEvent evento) {
		if(API.comKit(evento.getPlayer(), "lumberjack")) {
			if(evento.getBlock().getType() == Material.LOG) {
				if(evento.getPlayer().getItemInHand().getType() == Material.WOOD_AXE) {
					// Starts one block above the broken log and climbs while the block is LOG,
					// breaking each with drops. Example: breaking y 64 with logs up to 68 clears
					// 65 to 68 and stops at the first other block at 69; the broken block itself
					// is left to the event.
					double y = evento.getBlock().getLocation().getY() + 1;
					Location local = new Location(evento.getPlayer().getWorld(), evento.getBlock().getLocation().getX(), y, evento.getBlock().getLocation().getZ());
					while(local.getBlock().getType() == Material.LOG) {
						local.getBlock().breakNaturally();
						y++;
						local.setY(y);
					}
				}
			}
		}
	}
	
	/**
	 * Maps each ninja player to the name of the last player they hit; every new hit overwrites the
	 * target.
	 */
	private HashMap<Player, String> ninjaTargets = new HashMap<Player, String>();
	
	@EventHandler
	private void onNinjaHit(EntityDamageByEntityEvent evento) {
		if(evento.getDamager() instanceof Player && evento.getEntity() instanceof Player) {
			if(API.comKit((Player) evento.getDamager(), "ninja")) {
				ninjaTargets.put((Player) evento.getDamager(), ((Player)evento.getEntity()).getName());
			}
		}
	}
	
	@EventHandler
	private void onNinjaSneak(PlayerToggleSneakEvent evento) {
		// Sneak toggles fire both when sneaking starts and when it stops, so either can trigger
		// the teleport; a target must first have been recorded by a hit.
		if(ninjaTargets.containsKey(evento.getPlayer()) && GameCore.gameMode == GameMode.JOGO && ninjaTargets.get(evento.getPlayer()) != null && API.comKit(evento.getPlayer(), "ninja")){
			// The target is looked up again by exact name, so a target who has left gives null and
			// the offline message.
			Player shift = Bukkit.getPlayerExact(ninjaTargets.get(evento.getPlayer()));
			if(shift != null) {
				if(!API.comCooldown(evento.getPlayer(), "ninja")) {
					API.setarCooldown(evento.getPlayer(), "ninja", 12);
					// Teleports only within 50 blocks of the same world; distance between different
					// worlds would throw. The cooldown is already set before this check.
					if(evento.getPlayer().getWorld() == shift.getWorld() && evento.getPlayer().getLocation().distance(shift.getLocation()) < 50){
						// Teleports onto the target's exact location.
						evento.getPlayer().teleport(shift);
					}else {
						evento.getPlayer().sendMessage(GameCore.messages.getString("muitoLonge").replace("&", "§"));
					}
				}else {
					evento.getPlayer().sendMessage(GameCore.messages.getString("comCooldown").replace("&", "§"));
				}
			}else {
				evento.getPlayer().sendMessage(GameCore.messages.getString("playerOffline").replace("&", "§"));
			}
		}
	}
}
