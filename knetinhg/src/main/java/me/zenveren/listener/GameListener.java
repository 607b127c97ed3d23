/*
 * Enforces the hunger-games match rules on a Bukkit server by reacting to block, damage, chat,
 * movement, death, login, join, quit, inventory and server-list events. Many handlers read the
 * shared match state in Main.estado, the countdowns Array.tempoA1, tempoA2 and tempoA3,
 * GameTimer.finalArena and the name sets in PlayerState, Array, Admin and Outros, then cancel the
 * event or change player state. A disconnect moves a listed player through PlayerState.statuses:
 * onPlayerQuit sets VOLTANDO and schedules a check, onPlayerLogin admits a VOLTANDO player as
 * VOLTOU, and the delayed task marks one still offline as SAIU. The public static lists declared
 * here are open to other classes.
 */
package me.zenveren.listener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.ImageIcon;

import me.zenveren.API;
import me.zenveren.Main;
import me.zenveren.comandos.Admin;
import me.zenveren.comandos.Outros;
import me.zenveren.manager.Manager;
import me.zenveren.schematic.PlayerState;
import me.zenveren.timer.GameTimer;
import me.zenveren.utils.Array;
import me.zenveren.utils.Estado;
import me.zenveren.utils.Seletor;
import me.zenveren.game.PlayerStatus;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.server.MapInitializeEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.map.MapCanvas;
import org.bukkit.map.MapRenderer;
import org.bukkit.map.MapView;
import org.bukkit.map.MinecraftFont;
import org.bukkit.util.Vector;

/**
 * Bukkit listener for the match lifecycle. Every handler branches on Main.estado (INICIANDO,
 * INVENCIBILIDADE, JOGO) and on shared name-keyed sets in PlayerState, so a player's role depends
 * on which of those collections hold their name.
 */
public class GameListener implements Listener
{
	/**
	 * Players launched by a kangaroo or lobby firework. An entry blocks another launch until
	 * onPlayerMove sees a solid block under them and removes it. It holds Player objects, not
	 * names.
	 */
	protected static ArrayList<Player> fireworkJumpers = new ArrayList<Player>();
	/**
	 * Names of lobby players who entered training with the diamond sword. onEntityDamage lets
	 * their damage through, and onPlayerRespawn and onPlayerQuit remove them.
	 */
	public static ArrayList<String> trainingPlayers = new ArrayList<String>();
	/**
	 * 1v1 state read by Manager.parar1v1: pending requests, players in a fight, and who fights whom.
	 */
	public static ArrayList<String> aceitar = new ArrayList<String>();
	public static ArrayList<String> no1v1 = new ArrayList<String>();
	public static HashMap<String, String> sair = new HashMap<String, String>();
	@EventHandler
	private void onBlockBreak(final BlockBreakEvent evento)
	{
	// Any one condition cancels the break: the lobby phase, a block in the feast, forcefield,
	// coliseum or arena block collections, or a spectator as the breaker. In every other case the
	// break is left to other listeners.
	if(Main.estado == Estado.INICIANDO || Manager.feast.contains(evento.getBlock())
	|| Manager.forcefield.contains(evento.getBlock()) || Manager.coliseu.contains(evento.getBlock())
	|| PlayerState.spectators.contains(evento.getPlayer().getName()) || PlayerState.arenaBlocks.contains(evento.getBlock()))
	{
	  evento.setCancelled(true);
	 }
	}
	@EventHandler
	private void onBlockPlace(final BlockPlaceEvent evento)
	{	
		// Same rule set as onBlockBreak, checked against the placed block, so the protected
		// structures cannot be built into either.
		if(Main.estado == Estado.INICIANDO || Manager.feast.contains(evento.getBlock())
		|| Manager.forcefield.contains(evento.getBlock()) || Manager.coliseu.contains(evento.getBlock())
		|| PlayerState.spectators.contains(evento.getPlayer().getName()) || PlayerState.arenaBlocks.contains(evento.getBlock()))
		{
			evento.setCancelled(true);
		}
	}
	@EventHandler
	private void onEntityDamage(final EntityDamageEvent evento)
	{
	  // Training players return before any cancel, so their damage goes through even during
	  // INICIANDO, where everyone else is protected.
	  if(evento.getEntity() instanceof Player && GameListener.trainingPlayers.contains(((Player)evento.getEntity()).getName()))
	  {
		  return;
	  }
  	  // Array.ganhou keeps everyone invulnerable once a winner exists, whatever the state.
  	  if(Main.estado == Estado.INICIANDO
	  || Main.estado == Estado.INVENCIBILIDADE
	  || Array.ganhou)
	  {
		  evento.setCancelled(true);
	  }
	  // Checked after the state test, so spectators are protected in JOGO too.
	  if((evento.getEntity() instanceof Player) && PlayerState.spectators.contains(((Player)evento.getEntity()).getName()))
	  {
		 evento.setCancelled(true);
	  }
	}
	@EventHandler
	private void onFoodLevelChange(final FoodLevelChangeEvent evento)
	{
	    // The event is not cancelled here. The new level is pinned to 20, a full bar, so hunger
	    // stays full before JOGO.
	    if(Main.estado == Estado.INICIANDO
	    || Main.estado == Estado.INVENCIBILIDADE)
	    {
	    	evento.setFoodLevel(20);
	    }
	    if((evento.getEntity() instanceof Player) && PlayerState.spectators.contains(((Player)evento.getEntity()).getName()))
	    {
	    	evento.setCancelled(true);
	    }
	}
	@EventHandler
	private void onChatFormat(final AsyncPlayerChatEvent evento)
	{
	// Only holders of netinhg.chatcolor get & turned into section colour codes in their text. The
	// format itself is built the same way in both branches.
	if(evento.getPlayer().hasPermission("netinhg.chatcolor"))
	{
	  // The message stays out of the format string, which takes it as %2$s, so a literal % in chat
	  // is shown as typed.
	  evento.setMessage(evento.getMessage().replace("&", "§"));
	  evento.setFormat(Main.mensagem.getString("formatoChat").replace("{jogador}", evento.getPlayer().getDisplayName()).replace("&", "§").replace("{mensagem}", "%2$s"));
	}
	else
	{
	  evento.setFormat(Main.mensagem.getString("formatoChat").replace("{jogador}", evento.getPlayer().getDisplayName()).replace("&", "§").replace("{mensagem}", "%2$s"));
	}
	// A player in the staff chat speaks only to the staff; with the chat off, only netinhg.cmd.chat
	// holders are heard.
	if(Outros.staff.contains(evento.getPlayer()))
	{
	  evento.setCancelled(true);
	  // The format is filled in by hand because the event is cancelled. The display name goes into
	  // %1$s and the message into %2$s, although the format already carries the name.
	  for(Player staff : Outros.staff) staff.sendMessage(String.format(evento.getFormat(), evento.getPlayer().getDisplayName(), evento.getMessage()));
	}
	else if(!Outros.chat && !evento.getPlayer().hasPermission("netinhg.cmd.chat"))
	{
	  evento.setCancelled(true);
	  evento.getPlayer().sendMessage(Main.mensagem.getString("desativouChat").replace("&", "§"));
	}
	}
	@EventHandler
	private void onPlayerPickupItem(final PlayerPickupItemEvent evento)
	{
		// Admins and spectators cannot pick items up, and during the lobby nobody can.
		if(Main.estado == Estado.INICIANDO || Admin.admin.contains(evento.getPlayer().getName()) 
		|| PlayerState.spectators.contains(evento.getPlayer().getName()))
		{
			evento.setCancelled(true);
		}
	}
	@EventHandler
	private void onItemSpawn(final ItemSpawnEvent evento)
	{
	  // During INICIANDO no item entity appears in the world at all.
	  if(Main.estado == Estado.INICIANDO) 
	  {
	  evento.setCancelled(true);
	  }
	}
	@EventHandler
	private void onPlayerExpChange(final PlayerExpChangeEvent evento)
	{
	    // Gained experience is set to zero rather than the event being cancelled.
	    if(Main.estado == Estado.INICIANDO || PlayerState.spectators.contains(evento.getPlayer().getName()))
	    {
	      evento.setAmount(0);
	    }
	}
	@EventHandler
	private void onEntityExplode(final EntityExplodeEvent evento)
	{
		if(Main.estado == Estado.INICIANDO || Main.estado == Estado.INVENCIBILIDADE)
		{
			evento.setCancelled(true);
		}
	}
	@EventHandler
	private void onCreatureSpawn(final CreatureSpawnEvent evento)
	{
	  if(Main.estado == Estado.INICIANDO || Main.estado == Estado.INVENCIBILIDADE)
	  {
	    evento.setCancelled(true);
	  }
	}
	@EventHandler
	private void onEntityTarget(final EntityTargetEvent evento)
	{
	   // Mobs cannot lock on to a spectator.
	   if((evento.getTarget() instanceof Player) && PlayerState.spectators.contains(((Player)evento.getTarget()).getName()))
	   {
		  evento.setCancelled(true);
	   }
	}
	@EventHandler
	private void onPlayerInteractEntity(final PlayerInteractEntityEvent evento)
	{
	  // An admin who right-clicks a player opens that player's live inventory.
	  if(Admin.admin.contains(evento.getPlayer().getName()))
	  {
		if(evento.getRightClicked() != null && (evento.getRightClicked() instanceof Player))
		{
		  evento.getPlayer().openInventory(((Player)evento.getRightClicked()).getInventory());
		}
	  }
	}
	@EventHandler
	private void onEntityDamageByEntity(final EntityDamageByEntityEvent evento)
	{   
		// Spectators deal no damage, and the return skips the weapon scaling below.
		if((evento.getDamager() instanceof Player) && PlayerState.spectators.contains(((Player)evento.getDamager()).getName()))
		{
			evento.setCancelled(true);
			return;
		}
	    // Held-item type ids that trigger the scaling below. All twenty are distinct, so each loop
	    // matches at most once.
	    int[] id = {256, 257, 258, 267, 276, 277, 278, 279, 283, 284, 285, 286, 268, 269, 270, 271, 272, 273, 274, 275};
		for(int i = 0; i < id.length; i++)
		{
		  // A matching held item cuts the hit to 66 percent, so 9.0 becomes 5.94.
		  if(((evento.getDamager() instanceof Player)) && (((Player)evento.getDamager()).getItemInHand().getTypeId() == id[i]))
		  {
		    evento.setDamage((evento.getDamage() * 0.66D));
		  }
		}
		for(int i = 0; i < id.length; i++)
		{
		    // A poseidon kit holder with a listed item then loses a flat 2.5 more after the
		    // scaling, so a 9.0 hit ends at 3.44.
		    if(((evento.getDamager() instanceof Player)) && ((API.comKit(((Player)evento.getDamager()), "poseidon")))
		    && (((Player)evento.getDamager()).getItemInHand().getTypeId() == id[i]))
		  {
			evento.setDamage(evento.getDamage() - 2.5D);
		  }
		}
	}
	@EventHandler
	private void onPlayerInteract(final PlayerInteractEvent evento)
	{
		// Right-clicking with a diamond sword in the lobby, while tempoA1 is above 30, sends the
		// player to the configured training point. The name check stops a second entry.
		if(Main.estado == Estado.INICIANDO && evento.getPlayer().getItemInHand().getType() == Material.DIAMOND_SWORD 
		&& !GameListener.trainingPlayers.contains(evento.getPlayer().getName()) && Array.tempoA1 > 30)
		{
		  evento.setCancelled(true);
		  GameListener.trainingPlayers.add(evento.getPlayer().getName());
		  // Only the integer parts of the configured coordinates are read, and the world named
		  // world is used.
		  evento.getPlayer().teleport(new Location(Bukkit.getWorld("world"), Main.setups.getInt("teleportarTreino.x"), Main.setups.getInt("teleportarTreino.y"), Main.setups.getInt("teleportarTreino.z")));
		  evento.getPlayer().getInventory().clear();
		  evento.getPlayer().getInventory().setArmorContents(null);
		  evento.getPlayer().getInventory().setItem(0, new ItemStack(Material.STONE_SWORD));
		  evento.getPlayer().getInventory().setItemInHand(new ItemStack(Material.MUSHROOM_SOUP));
		  // Fills the rest of the inventory with soup, and addItem places only what fits.
		  for(int i = 0; i < 38; i++)
		  {
			evento.getPlayer().getInventory().addItem(new ItemStack(Material.MUSHROOM_SOUP));
		  }
		}
		// Kangaroo holders at any time, and everyone in the lobby, jump with a firework instead of
		// using it.
		if((API.comKit(evento.getPlayer(), "kangaroo") || Main.estado == Estado.INICIANDO) && evento.getPlayer().getItemInHand().getType() == Material.FIREWORK)
		{
		  evento.setCancelled(true);
		  if(!GameListener.fireworkJumpers.contains(evento.getPlayer()))
		  {
		    Vector olhando = evento.getPlayer().getEyeLocation().getDirection();
			// Standing gives a quarter of the view direction plus 0.8 upward, a high short hop.
			// Sneaking gives 1.35 times the direction plus 0.75 upward, a long flat leap. Looking
			// straight along x, the results are (0.25, 0.8, 0) and (1.35, 0.75, 0).
			if(!evento.getPlayer().isSneaking())
			{
			  olhando.multiply(0.25F);
			  olhando.setY(0.800F);
			  evento.getPlayer().setVelocity(olhando);
			}
			else
			{
			  olhando.multiply(1.35F);
			  olhando.setY(0.750F);
			  evento.getPlayer().setVelocity(olhando);
			}
			GameListener.fireworkJumpers.add(evento.getPlayer());
		  }
		}
		if(Main.estado == Estado.INICIANDO)
		{
		  if(evento.getPlayer().getItemInHand().getType() == Material.CHEST) Seletor.seletorKits(evento.getPlayer());
		  {
		    // Walks the configured join items itensEntrar.0 to itensEntrar.8. A slot with no
		    // comandoChat is skipped. When both the item type and the name match, that slot's
		    // command runs as the player.
		    int i = 0;
		    do
			{
			  if(Main.setups.get("itensEntrar." + i + ".comandoChat") != null)
			  {
				if(evento.getPlayer().getItemInHand().getType() == Material.getMaterial(Main.setups.getInt("itensEntrar." + i + ".itemID")))
				{
				  // The configured name is compared with the item's, which is null for an unnamed
				  // item, so only items whose name matches the configured one run the command.
				  if(Main.setups.getString("itensEntrar." + i + ".nomeItem").replace("&", "§").equals(evento.getPlayer().getItemInHand().getItemMeta().getDisplayName()))
				  {
					evento.getPlayer().performCommand(Main.setups.getString("itensEntrar." + i + ".comandoChat"));
				  }
				}
			  }
			  i++;
			}
			while(i < 9);
		  }
		}
		if(evento.getPlayer().getItemInHand().getType() == Material.COMPASS)
		{
		  // Each pass widens the x and z search box by one block, up to 499, with a fixed vertical
		  // reach of 128. The first listed player at least 15 blocks away is taken, so someone
		  // standing next to the holder is never chosen.
		  boolean achou = false;

		  int i = 0;
		  do
		  {
		    for(Entity entidades : evento.getPlayer().getNearbyEntities(i, 128.0D, i))
		    {
			  // A listed player 40 blocks away along x first falls inside the box around pass 40.
			  // One only 10 blocks away is skipped on every pass.
			  if((entidades instanceof Player) && entidades.getLocation().distance(evento.getPlayer().getLocation()) >= 15.0D)
			  {
				if(Array.jogadores.contains(((Player)entidades).getName()))
				{
				  evento.getPlayer().setCompassTarget(entidades.getLocation());
				  evento.getPlayer().sendMessage(Main.mensagem.getString("mensagemBussola").replace("{jogador}", ((Player)entidades).getName()).replace("&", "§"));
				  achou = true;
				  // This break leaves only the entity loop, and achou then ends the do-while.
				  break;
				}
			  }
		    }
			if(achou)
		    {
			  break;
	        }
			i++;
		  }
		  while(i < 500);
		  // With no target found, the compass points at the world spawn.
		  if(!achou)
		  {
			evento.getPlayer().sendMessage(Main.mensagem.getString("naoAchou").replace("&", "§"));
		    evento.getPlayer().setCompassTarget(Bukkit.getWorld("world").getSpawnLocation());
		  }
		}
		if(evento.getPlayer().getItemInHand().getType() == Material.MUSHROOM_SOUP && (evento.getAction() == Action.RIGHT_CLICK_AIR 
		|| evento.getAction() == Action.RIGHT_CLICK_BLOCK))
		{
		  // Soup heals first. Below full health it restores 7, capped at the maximum, so 15 of 20
		  // becomes 20 and 10 becomes 17, and a bowl replaces the soup. The return skips every
		  // check below.
		  if(evento.getPlayer().getHealth() != evento.getPlayer().getMaxHealth())
		  {
		    evento.setCancelled(true);
			evento.getPlayer().setHealth(evento.getPlayer().getHealth() + 7.0D > evento.getPlayer().getMaxHealth() ? evento.getPlayer().getMaxHealth() : evento.getPlayer().getHealth() + 7.0D);
		    evento.getPlayer().setSaturation(3.0F);
			evento.getPlayer().setItemInHand(new ItemStack(Material.BOWL));
			return;
		  }
		  else if(evento.getPlayer().getFoodLevel() != 20)
		  {
			evento.setCancelled(true);
			evento.getPlayer().setFoodLevel(evento.getPlayer().getFoodLevel() + 7 > 20 ? 20 : evento.getPlayer().getFoodLevel() + 7);
			evento.getPlayer().setSaturation(10.0F);
			evento.getPlayer().setItemInHand(new ItemStack(Material.BOWL));
		  }
		}
		// Spectators cannot interact. A book opens a 54-slot chooser with one head per listed
		// player, labelled with the kit stored in Array.gravar.
		if(PlayerState.spectators.contains(evento.getPlayer().getName()))
		{
		  evento.setCancelled(true);
		  if(evento.getPlayer().getItemInHand().getType() == Material.BOOK)
		  {
			Inventory spec = Bukkit.createInventory(evento.getPlayer(), 54, Main.setups.getString("nomeSeletorEspec").replace("&", "§"));
			for(String jogador : Array.jogadores)
			{
			  spec.addItem(PlayerState.createItem(Material.SKULL_ITEM, jogador, Arrays.asList("§7Kit: §a" + Array.gravar.get(Bukkit.getPlayer(jogador)))));
			}
			evento.getPlayer().openInventory(spec);
		  }
		}
		// Finds the player's kit entry by comparing each kits.k.nomeHabilidade with Array.kits,
		// with k running from 0 to numeroDeKits inclusive. The interaction is cancelled when the
		// held item's type id is one of that kit's receberItens.
		if(!API.comKit(evento.getPlayer(), null))
		{
	      int k = 0;
		  boolean parar = false;
		  do
		  {
		    if(Main.kits.getString("kits." + k + ".nomeHabilidade").equals(Array.kits.get(evento.getPlayer())))
		    {
		      // These five kits use their items as they are, so their items are not held back; the
		      // locked-block check below still runs.
		      if(API.comKit(evento.getPlayer(), "fireman") || API.comKit(evento.getPlayer(), "lumberjack") ||
			  API.comKit(evento.getPlayer(), "shooter") || API.comKit(evento.getPlayer(), "lucky") || API.comKit(evento.getPlayer(), "gambler"))
			  {
			    // This break leaves the whole kit search, not just the matched entry.
			    break;
		      }
	          ItemStack stack = evento.getPlayer().getItemInHand();
			  for(Integer itens : Main.kits.getIntegerList("kits." + k + ".receberItens"))
			  {
		       if(stack.getTypeId() == itens.intValue())
			   {
				 evento.setCancelled(true);
				 parar = true;
				 break;
			   }
			  }
			  if(parar)
			  {
				break;
			  }
		    }
			k++;
		  }
		  while(k <= Main.kits.getInt("numeroDeKits"));
		}
		// Checked after every step above except the soup healing path, which returns first.
		if(evento.getClickedBlock() != null && (Manager.forcefield.contains(evento.getClickedBlock()) || Manager.coliseu.contains(evento.getClickedBlock())))
		{
		  evento.setCancelled(true);
		}
	}
	@EventHandler
	private void onPlayerMove(final PlayerMoveEvent evento)
	{
	    // Landing ends a firework jump. Once the block below the feet is not air, the player may
	    // launch again.
	    if(GameListener.fireworkJumpers.contains(evento.getPlayer()))
	    {
		  if(evento.getPlayer().getLocation().getBlock().getRelative(BlockFace.DOWN).getType() != Material.AIR)
		  {
			GameListener.fireworkJumpers.remove(evento.getPlayer());
		  }
	    }
	    // The square border lies 500 blocks from 0 on x and z. Before JOGO, and for spectators
	    // always, crossing it teleports the player to a random point with x and z in 1 to 450, on
	    // the highest block there.
	    if(Main.estado == Estado.INICIANDO || Main.estado == Estado.INVENCIBILIDADE || PlayerState.spectators.contains(evento.getPlayer().getName()))
	    {
		  int x = evento.getPlayer().getLocation().getBlockX();
		  int z = evento.getPlayer().getLocation().getBlockZ();
		  if(x > 500 || x < -500 || z > 500 || z < -500)
		  {
		  	evento.getPlayer().sendMessage(Main.mensagem.getString("bordaMundo").replace("&", "§"));
		  	int tpX = new Random().nextInt(450) + 1;
		  	int tpZ = new Random().nextInt(450) + 1;
		  	
			Location localizacao = new Location(evento.getPlayer().getWorld(), tpX, evento.getPlayer().getWorld().getHighestBlockAt(tpX, tpZ).getY(), tpZ); 
		  	evento.getPlayer().teleport(localizacao);
		  }
	    }
	    else if(Main.estado == Estado.JOGO)
	    {
		  // In JOGO, being outside costs 6 damage and 40 fire ticks (two seconds) on every move
		  // event, with no teleport.
		  int x = evento.getPlayer().getLocation().getBlockX();
		  int z = evento.getPlayer().getLocation().getBlockZ();
		  if(x > 500 || x < -500 || z > 500 || z < -500)
		  {
		  	evento.getPlayer().damage(6.0D);
		  	evento.getPlayer().setFireTicks(40);
		  	evento.getPlayer().sendMessage(Main.mensagem.getString("bordaMundo").replace("&", "§"));
		  }
	    }
		// Lobby players outside training who fall to y 150 or lower are put back on the schematic
		// point.
		if(Main.estado == Estado.INICIANDO && !GameListener.trainingPlayers.contains(evento.getPlayer().getName()))
		{
		  if(evento.getPlayer().getLocation().getBlockY() <= 150)
		  {
		    evento.getPlayer().teleport(new Location(evento.getPlayer().getWorld(), Main.setups.getInt("teleportarSchematic.x"), Main.setups.getInt("teleportarSchematic.y"), Main.setups.getInt("teleportarSchematic.z")));
		  }
		}
    	// While the final arena runs and there is no winner yet, anyone at y 150 or below,
    	// spectators included, is sent to the final arena point.
    	if(GameTimer.finalArena && !Array.ganhou)
		{
		  if(evento.getPlayer().getLocation().getBlockY() <= 150)
		  {
		  	evento.getPlayer().teleport(new Location(evento.getPlayer().getWorld(), Main.setups.getInt("teleportarArenaFinal.x"), Main.setups.getInt("teleportarArenaFinal.y"), Main.setups.getInt("teleportarArenaFinal.z")));
		  }
		}
	}
	@EventHandler
	private void onPlayerDropItem(final PlayerDropItemEvent evento)
	{
	  // In the lobby, training players may drop only bowls, so emptied soups can be cleared. The
	  // return skips the general lobby ban below.
	  if(Main.estado == Estado.INICIANDO && GameListener.trainingPlayers.contains(evento.getPlayer().getName()))
	  {
		if(evento.getItemDrop().getItemStack().getType() != Material.BOWL)
		{
		  evento.setCancelled(true);
		}
		else
		{
		  evento.setCancelled(false);
		}
		return;
	  }
	  // Other lobby players and spectators cannot drop anything.
	  if(Main.estado == Estado.INICIANDO || PlayerState.spectators.contains(evento.getPlayer().getName()))
	  {
	    evento.setCancelled(true);
	  }
	  // Walks kit entries 0 to numeroDeKits inclusive and cancels the drop if its type id is one
	  // of the matched kit's receberItens.
	  if(Main.estado == Estado.INVENCIBILIDADE || Main.estado == Estado.JOGO)
	  { 
	    Player jogador = evento.getPlayer();
		int k = 0;
		do
		{
		  // During the game, kit items cannot be dropped.
		  if(Main.kits.getString("kits." + k + ".nomeHabilidade").equals(Array.kits.get(jogador)))
		  {
		    for(Integer itens : Main.kits.getIntegerList("kits." + k + ".receberItens"))
		    {
			  ItemStack stack = evento.getItemDrop().getItemStack();
			  if(stack.getTypeId() == itens.intValue())
			  {
			    evento.setCancelled(true);
			  }
		    }
		  }
		  k++;
		}
		while(k <= Main.kits.getInt("numeroDeKits"));
	  }
	}
	@EventHandler
	private void onPlayerDeath(final PlayerDeathEvent evento)
	{
	  // The vanilla death message is kept before it is cleared, so mensagem below starts as its
	  // stripped form. It is then replaced only for the recognised causes.
	  final String morte = evento.getDeathMessage();
	  evento.setDeathMessage(null);
	  Player jogador = evento.getEntity();
	  // In the lobby, only kills between two training players are announced, and no state changes.
	  if(Main.estado == Estado.INICIANDO)
	  {
		  final EntityDamageEvent causa = evento.getEntity().getLastDamageCause();
          if(causa instanceof EntityDamageByEntityEvent)
          {
        	  final EntityDamageByEntityEvent entidade = (EntityDamageByEntityEvent) causa;
        	  if(entidade.getDamager() instanceof Player)
        	  {
        		  Player killer = ((Player) entidade.getDamager());
	              if(GameListener.trainingPlayers.contains(killer.getName()) && GameListener.trainingPlayers.contains(jogador.getName()))
	              {
		          	Bukkit.broadcastMessage(Main.mensagem.getString("morreuTreino").replace("{jogador}", jogador.getName()).replace("{matou}", killer.getName()).replace("&", "§"));
	              }
        	  }
	      }
	  }
	  if(Main.estado == Estado.JOGO)
	  {
	    final EntityDamageEvent causa = evento.getEntity().getLastDamageCause();
		// stripColor of the vanilla message. If no branch below assigns mensagem, the broadcast
		// sends this value.
		String mensagem = ChatColor.stripColor(morte);
		// Names are shown with the kit recorded in Array.gravar in brackets after them.
		String nome = jogador.getName() + "(" + Array.gravar.get(jogador) + ")";
		// Only deaths with a known last damage cause are announced.
		if(causa != null)
		{
			if(causa instanceof EntityDamageByEntityEvent)
			{
				 final EntityDamageByEntityEvent entidade = (EntityDamageByEntityEvent) causa;
		         if(entidade.getDamager() instanceof Player)
		         {
		            Player killer = ((Player) entidade.getDamager());
		            String matou = killer.getDisplayName() + "(" + Array.gravar.get(killer) + ")";
		            // The killer line also names the held item through Manager.nomes.
		            mensagem = Main.mensagem.getString("morreu.morto").replace("{jogador}", nome).replace("{matou}", matou).replace("{usando}", Manager.nomes(killer.getItemInHand())).replace("&", "§");
		         }
		         else if(entidade.getDamager() instanceof Monster)
		         {
				    mensagem = Main.mensagem.getString("morreu.monstro").replace("{jogador}", nome).replace("&", "§");
		         }
		         else if(entidade.getDamager() instanceof Arrow)
		         {
					mensagem = Main.mensagem.getString("morreu.flecha").replace("{jogador}", nome).replace("&", "§");
		         }
				}
			    else if(causa.getCause() == DamageCause.FALL)
		    	{
			  		mensagem = Main.mensagem.getString("morreu.queda").replace("{jogador}", nome).replace("&", "§");
		    	}
			    else if(causa.getCause() == DamageCause.BLOCK_EXPLOSION || causa.getCause() == DamageCause.ENTITY_EXPLOSION)
			    {
			  		mensagem = Main.mensagem.getString("morreu.explosao").replace("{jogador}", nome).replace("&", "§");
			    }
			    else if(causa.getCause() == DamageCause.FIRE || causa.getCause() == DamageCause.FIRE_TICK || causa.getCause() == DamageCause.LAVA || causa.getCause() == DamageCause.MELTING)
			    {
			  		mensagem = Main.mensagem.getString("morreu.queimado").replace("{jogador}", nome).replace("&", "§");
			    }
			    else if(causa.getCause() == DamageCause.DROWNING)
			    {
					mensagem = Main.mensagem.getString("morreu.afogado").replace("{jogador}", nome).replace("&", "§");
			    }
			    else if(causa.getCause() == DamageCause.LIGHTNING)
			    {
					mensagem = Main.mensagem.getString("morreu.raios").replace("{jogador}", nome).replace("&", "§");
			    }
			    else if(causa.getCause() == DamageCause.FALLING_BLOCK)
			    {
					mensagem = Main.mensagem.getString("morreu.esmagado").replace("{jogador}", nome).replace("&", "§");
			    }
			    else if(causa.getCause() == DamageCause.MAGIC)
			    {
					mensagem = Main.mensagem.getString("morreu.magica").replace("{jogador}", nome).replace("&", "§");
			    }
			    else if(causa.getCause() == DamageCause.POISON)
			    {
					mensagem = Main.mensagem.getString("morreu.veneno").replace("{jogador}", nome).replace("&", "§");
			    }
			    else if(causa.getCause() == DamageCause.PROJECTILE)
			    {
					mensagem = Main.mensagem.getString("morreu.projetil").replace("{jogador}", nome).replace("&", "§");
			    }
			    else if(causa.getCause() == DamageCause.STARVATION)
			    {
					mensagem = Main.mensagem.getString("morreu.fome").replace("{jogador}", nome).replace("&", "§");
			    }
			    else if(causa.getCause() == DamageCause.SUFFOCATION)
			    {
					mensagem = Main.mensagem.getString("morreu.sufocado").replace("{jogador}", nome).replace("&", "§");
			    }
			    else if(causa.getCause() == DamageCause.SUICIDE)
			    {
					mensagem = Main.mensagem.getString("morreu.suicidio").replace("{jogador}", nome).replace("&", "§");
			    }
			    else if(causa.getCause() == DamageCause.THORNS)
			    {
					mensagem = Main.mensagem.getString("morreu.espinho").replace("{jogador}", nome).replace("&", "§");
			    }
			    else if(causa.getCause() == DamageCause.VOID)
			    {
					mensagem = Main.mensagem.getString("morreu.void").replace("{jogador}", nome).replace("&", "§");
			    }
			    else if(causa.getCause() == DamageCause.WITHER)
			    {
					mensagem = Main.mensagem.getString("morreu.wither").replace("{jogador}", nome).replace("&", "§");
			    }
			    else if(causa.getCause() == DamageCause.CONTACT)
			    {
					mensagem = Main.mensagem.getString("morreu.cacto").replace("{jogador}", nome).replace("&", "§");
			    }
			Bukkit.broadcastMessage(mensagem);
		}
		// Before tempoA3 reaches 3300, every death removes the player from the match. From 3300
		// on, netinhg.renascer holders stay listed.
		if(Array.tempoA3 < 3300)
		{
		  Array.jogadores.remove(jogador.getName());
		}
		else
		{
		  if(!jogador.hasPermission("netinhg.renascer"))
		  {
		    Array.jogadores.remove(jogador.getName());
		   }
		}
		// Anyone no longer listed is marked MORREU, which onPlayerLogin uses to refuse them until
		// the next lobby.
		if(!Array.jogadores.contains(jogador.getName()))
		{
		  PlayerState.statuses.put(jogador.getName(), PlayerStatus.MORREU);
		}
		if(evento.getEntity().getKiller() != null)
		{
	      Player matou = evento.getEntity().getKiller();
		  // Adds one to the killer's count in Array.kills.
		  Array.kills.put(matou, Array.kills.get(matou) + 1);
		}
		// Kit items do not drop. Every drop whose material equals one of the kit's receberItens
		// ids is removed, including stacks that did not come from the kit.
		if(Array.kits.get(jogador) != null)
		{
	      int k = 0;
		  do
		  {
		    if(Main.kits.getString("kits." + k + ".nomeHabilidade").equals(Array.kits.get(jogador)))
			{
			  for(Integer i : Main.kits.getIntegerList("kits." + k + ".receberItens"))
			  {
				ItemStack stack = new ItemStack(Material.getMaterial(i.intValue()));
				Iterator<ItemStack> drops = evento.getDrops().iterator();
				while(drops.hasNext())
				{
				  ItemStack c = drops.next();
				  if(c.getType() == stack.getType())
				  {
				    drops.remove();
				  }
				}
			  }
			}
			k++;
		  }
		  while(k <= Main.kits.getInt("numeroDeKits"));
		}
	  // Reached only in JOGO. Players without netinhg.renascer are kicked at once, and
	  // onPlayerRespawn handles the others.
	  if(!jogador.hasPermission("netinhg.renascer"))
	  {
		jogador.kickPlayer(Main.mensagem.getString("kickadoMorreu").replace("&", "§"));
	  }
	  }
	}
	/**
	 * Last chat second per name for the flood check. This handler runs on async chat threads, so
	 * the map is a concurrent one.
	 */
	private ConcurrentHashMap<String, Long> lastChatTime = new ConcurrentHashMap<String, Long>();
	@EventHandler
	private void onChatFlood(final AsyncPlayerChatEvent evento)
	{
	   if(evento.getPlayer().hasPermission("netinhg.chat"))
	   {
		 return;
	   }
	   // Seconds since the epoch, so the window is counted in whole seconds.
	   Long tempo = System.currentTimeMillis() / 1000;
	   if(lastChatTime.containsKey(evento.getPlayer().getName()))
	   {
		 Long delay = lastChatTime.get(evento.getPlayer().getName());
		 // A gap under 3 seconds blocks the message. A message at 102 after one at 100 is refused
		 // and the stored 100 stays, so one at 103 passes. Refused messages never reset the wait.
		 if(tempo - delay < 3L)
		 {
		   evento.getPlayer().sendMessage(Main.mensagem.getString("antiFlood").replace("&", "§"));
		   evento.setCancelled(true);
		   return;
		 }
	   // After an allowed message from a known sender, the entry is refreshed, so the next message
	   // is checked against this one.
	   lastChatTime.put(evento.getPlayer().getName(), tempo);
	   }
	   else
	   {
		 lastChatTime.put(evento.getPlayer().getName(), tempo);
	   }
	}
	@EventHandler
	private void onCommandPreprocess(final PlayerCommandPreprocessEvent evento)
	{
	  // The whole command line must equal a listed entry, ignoring case. An entry without
	  // arguments therefore does not catch the same command given with arguments.
	  for(String lista : Main.mensagem.getStringList("comandosBloqueados"))
	  {
		  if(evento.getMessage().equalsIgnoreCase(lista))
		  {
			  evento.setCancelled(true);
			  evento.getPlayer().sendMessage(Main.mensagem.getString("comandoBloqueado").replace("&", "§"));
		  }
	  }
	}
	@EventHandler
	private void onServerListPing(final ServerListPingEvent evento)
	{
	  // After a win, the MOTD names PlayerState.winner and the final tempoA3, and the return skips
	  // the per-state texts. Max players is set to the online count, so the list shows the server
	  // as full.
	  if(Array.ganhou)
	  {
		evento.setMotd(Main.mensagem.getString("motdEncerrado").replace("{jogador}", PlayerState.winner.getName())
		.replace("{prefix}", Array.prefix).replace("&", "§").replace("\\n", "\n")
		.replace("{tempo}", Manager.numeroComPontos(Array.tempoA3)));
		evento.setMaxPlayers(Bukkit.getOnlinePlayers().length);
		return;
	  }
      // Each state fills {tempo} with its own countdown, formatted by Manager.numeroComPontos, and
      // a literal backslash-n in the config text becomes a line break.
      if(Main.estado == Estado.INICIANDO)
	  {
		evento.setMotd(Main.mensagem.getString("motdIniciando").replace("{prefix}", Array.prefix)
		.replace("&", "§").replace("\\n", "\n")
		.replace("{tempo}", Manager.numeroComPontos(Array.tempoA1)));
		evento.setMaxPlayers(Main.setups.getInt("maximoPlayers"));
	  }
	  if(Main.estado == Estado.INVENCIBILIDADE)
	  {
		 evento.setMotd(Main.mensagem.getString("motdInvencibilidade").replace("{prefix}", Array.prefix)
		 .replace("&", "§").replace("\\n", "\n")
		 .replace("{tempo}", Manager.numeroComPontos(Array.tempoA2)));
		 evento.setMaxPlayers(Main.setups.getInt("maximoPlayers"));
	  }
	  // When Array.tempoA3 is exactly 3300, neither JOGO branch matches, so the MOTD is left as
	  // it was.
	  if(Main.estado == Estado.JOGO && Array.tempoA3 > 3300)
	  {
		 evento.setMotd(Main.mensagem.getString("motdEntrar").replace("{prefix}", Array.prefix)
		 .replace("&", "§").replace("\\n", "\n")
		 .replace("{tempo}", Manager.numeroComPontos(Array.tempoA3)));
		 evento.setMaxPlayers(Bukkit.getOnlinePlayers().length);
	  }
	  // Below 3300 the closed text is shown, and the slot count equals the number of players
	  // online.
	  if(Main.estado == Estado.JOGO && Array.tempoA3 < 3300)
	  {
		 evento.setMotd(Main.mensagem.getString("motdFechado").replace("{prefix}", Array.prefix)
		 .replace("&", "§").replace("\\n", "\n")
		 .replace("{tempo}", Manager.numeroComPontos(Array.tempoA3)));
		 evento.setMaxPlayers(Bukkit.getOnlinePlayers().length);
	  }
	}
	@EventHandler
	private void onPlayerRespawn(final PlayerRespawnEvent evento)
	{
	  Player jogador = evento.getPlayer();
	  // A lobby death takes the player out of training and gives the lobby items back.
	  if(Main.estado == Estado.INICIANDO)
	  {
		if(GameListener.trainingPlayers.contains(jogador.getName()))
		{
		  GameListener.trainingPlayers.remove(jogador.getName());
		}
		Manager.darItensLobby(jogador);
		return;
	  }
	  // From tempoA3 3300 on, renascer holders return with a compass and their kit at a random x
	  // and z in 0 to 459. Others are kicked.
	  if(Main.estado == Estado.JOGO && Array.tempoA3 >= 3300)
	  {
	    if(jogador.hasPermission("netinhg.renascer"))
	    {
		  jogador.getInventory().addItem(new ItemStack(Material.COMPASS));
		  API.darKits(jogador);
		  int x = new Random().nextInt(460);
		  int z = new Random().nextInt(460);
		  int y = jogador.getWorld().getHighestBlockYAt(x, z);
		  evento.setRespawnLocation(new Location(jogador.getWorld(), x, y, z));
	    }
	    else
	    {
		  jogador.kickPlayer(Main.mensagem.getString("kickadoMorreu").replace("&", "§"));
	    }
	  }
	  else if(Array.tempoA3 < 3300 || Array.ganhou)
	  {
	    // This branch does not read Main.estado. Outside the lobby it applies whenever tempoA3 is
	    // under 3300 or a winner exists, and spectators appear 10 blocks above the highest block
	    // at x and z in 0 to 349.
	    if(jogador.hasPermission("netinhg.spec"))
		{
		  Array.jogadores.remove(jogador.getName());
		  PlayerState.setSpectator(jogador);
		  int x = new Random().nextInt(350);
		  int z = new Random().nextInt(350);
		  int y = jogador.getWorld().getHighestBlockYAt(x, z);
		  evento.setRespawnLocation(new Location(jogador.getWorld(), x, y + 10, z));
		}
		else
	    {
		  jogador.kickPlayer(Main.mensagem.getString("semPermRespawn").replace("&", "§"));
		}
	  }
	}
	@EventHandler
	private void onPlayerLogin(final PlayerLoginEvent evento)
	{
	  Player jogador = evento.getPlayer();
	  // A player marked MORREU by onPlayerDeath is refused in every state except INICIANDO, where
	  // the next match starts.
	  if(PlayerState.statuses.get(jogador.getName()) == PlayerStatus.MORREU && Main.estado != Estado.INICIANDO)
	  {
		  evento.disallow(PlayerLoginEvent.Result.KICK_OTHER, Main.mensagem.getString("voceMorreu").replace("&", "§"));
	  }
	  else if(Main.estado == Estado.INVENCIBILIDADE)
	  {
		// New players during invincibility need netinhg.entrar and are tagged
		// ENTROU_INVENCIBILIDADE, which onPlayerJoin reads to set them up.
		if(!Array.jogadores.contains(jogador.getName()))
		{
		  if(jogador.hasPermission("netinhg.entrar"))
		  {
		     PlayerState.statuses.put(jogador.getName(), PlayerStatus.ENTROU_INVENCIBILIDADE);
			 evento.allow();
		  }
		  else
		  {
		     evento.disallow(PlayerLoginEvent.Result.KICK_OTHER, Main.mensagem.getString("partidaEmAndamento").replace("&", "§"));
		  }
		}
		else
		{
		  // A listed player gets back in only while VOLTANDO, the rejoin window set by
		  // onPlayerQuit. Otherwise they are marked SAIU and refused.
		  if(PlayerState.statuses.get(jogador.getName()) == PlayerStatus.VOLTANDO)
		  {
		     PlayerState.statuses.put(jogador.getName(), PlayerStatus.VOLTOU);
		  }
		  else
		  {
		     PlayerState.statuses.put(jogador.getName(), PlayerStatus.SAIU);
			 evento.disallow(PlayerLoginEvent.Result.KICK_OTHER, Main.mensagem.getString("partidaEmAndamento").replace("&", "§"));
		  }
		}
	  }
	  else if(Main.estado == Estado.JOGO)
	  {
	 	// Later allow or disallow calls in this branch replace this result, since the event keeps
	 	// only the last one.
	 	if(GameTimer.finalArena)
		{
				if(jogador.hasPermission("netinhg.spec"))
				{
					evento.allow();
				}
				else
				{
					evento.disallow(PlayerLoginEvent.Result.KICK_OTHER, Main.mensagem.getString("semPermissaoEntrarAndamento").replace("&", "§"));
				}
		}
		// From 3300 on, listed players rejoin only within the VOLTANDO window and are otherwise
		// dropped from Array.jogadores. New players with netinhg.entrar join as ENTROU_JOGO.
		if(Array.tempoA3 >= 3300)
		{
		  if(Array.jogadores.contains(jogador.getName()))
		  {
		    if(PlayerState.statuses.get(jogador.getName()) == PlayerStatus.VOLTANDO)
		    {
		       PlayerState.statuses.put(jogador.getName(), PlayerStatus.VOLTOU);
			   evento.allow();
		    }
		    else
		    {
			   Array.jogadores.remove(jogador.getName());
			   evento.disallow(PlayerLoginEvent.Result.KICK_OTHER, Main.mensagem.getString("demorouParaVoltar"));
			}
		  }
		  else
		  {
		    if(jogador.hasPermission("netinhg.entrar"))
		    {
			   PlayerState.statuses.put(jogador.getName(), PlayerStatus.ENTROU_JOGO);
			   evento.allow();
		    }
		    else
		    {
			   evento.disallow(PlayerLoginEvent.Result.KICK_OTHER, Main.mensagem.getString("semPermissaoEntrarAndamento").replace("&", "§"));
			}
		  }
	    }
		else
		{
		  // Below 3300 only netinhg.spec holders may enter, and onPlayerJoin turns unlisted ones
		  // into spectators.
		  if(jogador.hasPermission("netinhg.spec"))
		  {
		    evento.allow();
		  }
		  else
		  {
		     evento.disallow(PlayerLoginEvent.Result.KICK_OTHER, Main.mensagem.getString("semPermissaoEntrarEspectador").replace("&", "§"));
		  }
		}
	  }
	}
	@EventHandler
 	private void onMapInitialize(final MapInitializeEvent evento)
 	{
 	  // Every renderer of a newly created map is replaced by one that writes three configured
 	  // lines, with {jogador} set to the viewer's name, and draws bolo.png from the plugin data
 	  // folder.
 	  MapView mapa = evento.getMap();
 	  for(MapRenderer render : mapa.getRenderers())
 	  {
		mapa.removeRenderer(render);
 	  }
 	  mapa.addRenderer(new MapRenderer()
	  {
		 public void render(MapView ver, MapCanvas map, Player jogador)
		 {
		   map.drawText(30, 10, MinecraftFont.Font, Main.mensagem.getString("mapa.A1").replace("{jogador}", jogador.getName()));
		   map.drawText(30, 20, MinecraftFont.Font, Main.mensagem.getString("mapa.A2").replace("{jogador}", jogador.getName()));
		   map.drawText(30, 30, MinecraftFont.Font, Main.mensagem.getString("mapa.A3").replace("{jogador}", jogador.getName()));
		   map.drawImage(15, 42, new ImageIcon(Main.plugin.getDataFolder().getPath() + "/bolo.png").getImage());
		 }
	  });
 	}
	@EventHandler
	private void onPlayerJoin(final PlayerJoinEvent evento)
	{
	 Player jogador = evento.getPlayer();
	 // During the final arena, joiners with spectator permission become spectators before any
	 // state branch runs.
	 if(GameTimer.finalArena && jogador.hasPermission("netinhg.spec"))
	 {
	   PlayerState.setSpectator(jogador);
     }
	 // A lobby join resets the kit to nenhum, kills to 0, and the inventory and armour, then lists
	 // the player. They are placed on the schematic or 3 blocks above a random point with x and z
	 // in 0 to 49.
	 if(Main.estado == Estado.INICIANDO)
	 {
	  API.setarKit(jogador, "nenhum", "Nenhum");
	  Array.kills.put(jogador, 0);
	  jogador.getInventory().clear();
	  jogador.getInventory().setArmorContents(null);
	  Array.jogadores.add(jogador.getName());
	  if(Main.setups.getBoolean("spawnarSchematic"))
	  {
	    jogador.teleport(new Location(jogador.getWorld(), Main.setups.getInt("teleportarSchematic.x"), Main.setups.getInt("teleportarSchematic.y"), Main.setups.getInt("teleportarSchematic.z")));
	  }
	  else
	  {
	    int x = new Random().nextInt(50);
	    int z = new Random().nextInt(50);
	    int y = jogador.getWorld().getHighestBlockYAt(x, z);
		jogador.teleport(new Location(jogador.getWorld(), x, y + 3, z));
	  }
		Manager.darItensLobby(jogador);
	 }
	 // Only players admitted by onPlayerLogin as ENTROU_INVENCIBILIDADE are set up here, at x and
	 // z in 0 to 199 with a compass.
	 if(Main.estado == Estado.INVENCIBILIDADE && PlayerState.statuses.get(jogador.getName()) == PlayerStatus.ENTROU_INVENCIBILIDADE)
	 {
	  API.setarKit(jogador, "nenhum", "Nenhum");
	  Array.kills.put(jogador, 0);
	  jogador.getInventory().clear();
	  int x = new Random().nextInt(200);
	  int z = new Random().nextInt(200);
	  int y = jogador.getWorld().getHighestBlockYAt(x, z);
	  jogador.teleport(new Location(jogador.getWorld(), x, y + 3, z));
	  jogador.getInventory().addItem(new ItemStack(Material.COMPASS));
	  Array.jogadores.add(jogador.getName());
	 }
	 if(Main.estado == Estado.JOGO)
	 {
	   if(Array.tempoA3 >= 3300)
	   {
		// Late joiners admitted as ENTROU_JOGO are listed and set up the same way. Listed players
		// who rejoin keep their state.
		if(!Array.jogadores.contains(jogador.getName()) && PlayerState.statuses.get(jogador.getName()) == PlayerStatus.ENTROU_JOGO)
		{
		   API.setarKit(jogador, "nenhum", "Nenhum");
		   Array.jogadores.add(jogador.getName());
		   Array.kills.put(jogador, 0);
		   int x = new Random().nextInt(200);
		   int z = new Random().nextInt(200);
		   int y = jogador.getWorld().getHighestBlockYAt(x, z);
		   jogador.teleport(new Location(jogador.getWorld(), x, y + 3, z));
		   jogador.getInventory().clear();
		   jogador.getInventory().setArmorContents(null);
		   jogador.getInventory().addItem(new ItemStack(Material.COMPASS));
		}
	   }
	   else if(Array.tempoA3 < 3300)
	   {
        // Below 3300, anyone not listed joins as a spectator.
        if(!Array.jogadores.contains(jogador.getName()))
	    {
		   API.setarKit(jogador, "nenhum", "Nenhum");
		   PlayerState.setSpectator(jogador);
	    }
       }
	 }
	 if(PlayerState.statuses.get(jogador.getName()) == PlayerStatus.VOLTOU)
	 {
		jogador.sendMessage(Main.mensagem.getString("mensagemVoltou").replace("&", "§"));
	 }
	 // A fresh-entry status becomes VOLTOU after setup, so the ENTROU checks above run once per
	 // entry.
	 if(PlayerState.statuses.containsKey(jogador.getName()) && PlayerState.statuses.get(jogador.getName()) == PlayerStatus.ENTROU_INVENCIBILIDADE || PlayerState.statuses.get(jogador.getName()) == PlayerStatus.ENTROU_JOGO)
	 {
	   PlayerState.statuses.put(jogador.getName(), PlayerStatus.VOLTOU);
	 }
	 if(Main.mensagem.getBoolean("mensagensVanilla.ativarJoin"))
	 {
	   evento.setJoinMessage(Main.mensagem.getString("mensagensVanilla.mensagemJoin").replace("{jogador}", jogador.getName()).replace("&", "§"));
	 }
	 else
	 {
	   evento.setJoinMessage(null);
	 }
	 // The first matching tag permission wins, checked from netinhg.tag.dono down to
	 // netinhg.tag.vip, and the return skips the rest. With none the name is gray, and the
	 // tab-list name goes through Manager.substringNome.
	 if(jogador.hasPermission("netinhg.tag.dono"))
	 {
	  jogador.setDisplayName("§4§lDONO §4§o" + jogador.getName());
	  jogador.setPlayerListName("§4" + Manager.substringNome(jogador.getName()));
	  return;
	 }
	 if(jogador.hasPermission("netinhg.tag.admin"))
	 {
	  jogador.setDisplayName("§c§lADMIN §c§o" + jogador.getName());
	  jogador.setPlayerListName("§c" + Manager.substringNome(jogador.getName()));
	  return;
	 }
	 if(jogador.hasPermission("netinhg.tag.mod"))
	 {
	  jogador.setDisplayName("§5§lMOD §5" + jogador.getName());
	  jogador.setPlayerListName("§5" + Manager.substringNome(jogador.getName()));
	  return;
	 }
	 if(jogador.hasPermission("netinhg.tag.trial"))
	 {
	  jogador.setDisplayName("§d§lTRIAL §d" + jogador.getName());
	  jogador.setPlayerListName("§d" + Manager.substringNome(jogador.getName()));
	  return;
	 }
	 if(jogador.hasPermission("netinhg.tag.yt"))
	 {
	  jogador.setDisplayName("§b§lYT §b" + jogador.getName());
	  jogador.setPlayerListName("§b" + Manager.substringNome(jogador.getName()));
	  return;
	 }
	 if(jogador.hasPermission("netinhg.tag.pro"))
	 {
	  jogador.setDisplayName("§6§lPRO §6" + jogador.getName());
	  jogador.setPlayerListName("§6" + Manager.substringNome(jogador.getName()));
	  return;
	 }
	 if(jogador.hasPermission("netinhg.tag.vip"))
	 {
	  jogador.setDisplayName("§a§lVIP §a" + jogador.getName());
	  jogador.setPlayerListName("§a" + Manager.substringNome(jogador.getName()));
	  return;
	 }
	 jogador.setDisplayName("§7" + jogador.getName());
     jogador.setPlayerListName("§7" + Manager.substringNome(jogador.getName()));
	}
	@EventHandler
	private void onPlayerQuit(final PlayerQuitEvent evento)
	{
	  // Cleared first, so lobby quits, which return early, never show a quit message.
	  evento.setQuitMessage(null);
	  if(Main.estado == Estado.INICIANDO)
	  {
		if(GameListener.trainingPlayers.contains(evento.getPlayer().getName()))
		{
		  GameListener.trainingPlayers.remove(evento.getPlayer().getName());
		}
	    // A lobby quit clears the status to a null entry, unlists the player and drops training
	    // membership.
	    PlayerState.statuses.put(evento.getPlayer().getName(), null);
		Array.jogadores.remove(evento.getPlayer().getName());
		return;
	  }
      Player jogador = evento.getPlayer();
      if(Main.estado == Estado.JOGO || Main.estado == Estado.INVENCIBILIDADE)
      {
    	// An admin leaving mid-match gets back the inventory saved in Admin.itens.
    	if(Admin.admin.contains(jogador.getName()))
      	{
          Admin.admin.remove(jogador.getName());
      	  jogador.getInventory().setContents(Admin.itens.get(jogador.getName()));
      	  Admin.itens.remove(jogador.getName(), Admin.itens.get(jogador.getName()));
      	}
        if(Array.jogadores.contains(jogador.getName()))
        {
		  // A listed player gets VOLTANDO, which lets onPlayerLogin admit them again. Their kit is
		  // set again from the values in Array.kits and Array.gravar.
		  PlayerState.statuses.put(jogador.getName(), PlayerStatus.VOLTANDO);
		  API.setarKit(jogador, Array.kits.get(jogador), Array.gravar.get(jogador));
		  // The check runs tempoVoltarCaiu seconds later at 20 ticks per second, so 60 gives 1200
		  // ticks. If the player is still offline, they get SAIU, are removed from the list and a
		  // broadcast follows. If back online, they get VOLTOU.
		  Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, new Runnable()
	      {
			 public void run()
			 {
		       if(jogador.isOnline())
			   {
				 PlayerState.statuses.put(jogador.getName(), PlayerStatus.VOLTOU);
			   }
			   else
			   {
			     PlayerState.statuses.put(jogador.getName(), PlayerStatus.SAIU);
			     Array.jogadores.remove(jogador.getName());
				 Bukkit.broadcastMessage(Main.mensagem.getString("demorouPraVoltar").replace("{jogador}", jogador.getName()).replace("&", "§"));
			   }
			 }
		  },
		  20 * Main.setups.getInt("tempoVoltarCaiu"));
        }
      }
      if(Main.mensagem.getBoolean("mensagensVanilla.ativarLeave"))
      {
    	evento.setQuitMessage(Main.mensagem.getString("mensagensVanilla.mensagemLeave").replace("{jogador}", jogador.getName()).replace("&", "§"));
      }
      else
      {
    	evento.setQuitMessage(null);
      }
	}
	@EventHandler
	private void onInventoryClick(final InventoryClickEvent evento)
	{
	  // Spectator chooser clicks match the clicked head's display name against online player
	  // names. The first match closes the menu and teleports the clicker there. Clicks that match
	  // no one are not cancelled.
	  if(evento.getInventory().getTitle().equals(Main.setups.getString("nomeSeletorEspec").replace("&", "§")))
	  {
	    if(evento.getCurrentItem() != null && evento.getCurrentItem().getTypeId() != 0)
	    {
		  if(evento.getCurrentItem().getType() != Material.AIR && evento.getCurrentItem() != null)
		  {
		    if(evento.getInventory() != null && evento.getWhoClicked() != null)
			{
			 ItemMeta meta = evento.getCurrentItem().getItemMeta();
			 for(Player jogadores : Bukkit.getOnlinePlayers())
			 {
			   if(jogadores.getName().equals(meta.getDisplayName()))
			   {
				 evento.setCancelled(true);
				 evento.getWhoClicked().closeInventory();
				 evento.getWhoClicked().teleport(Bukkit.getPlayer(jogadores.getName()));
				 return;
			   }
			 }
		   }
		 }
	  }
	}
		// Kit chooser clicks first compare the item name with the proximalista and voltarlista
		// page buttons. Any item whose type id is in itensBloqueados is then refused before a kit
		// is chosen.
		if(evento.getInventory().getTitle().equals(Main.kits.getString("nomeSeletor").replace("&", "§")))
		{
		  if(evento.getCurrentItem() != null && evento.getCurrentItem().getTypeId() != 0)
		  {
		    if(evento.getCurrentItem().getType() != Material.AIR && evento.getCurrentItem() != null)
			{
			  if(evento.getInventory() != null && evento.getWhoClicked() != null)
			  {
			    ItemStack kit = evento.getCurrentItem();
				if(Main.kits.getString("proximalista.display").equals(kit.getItemMeta().getDisplayName()))
				{
				   Seletor.novoSeletor((Player)evento.getWhoClicked());
				}
				if(Main.kits.getString("voltarlista.display").equals(kit.getItemMeta().getDisplayName()))
				{
				   Seletor.seletorKits((Player)evento.getWhoClicked());
				}
				for(Integer itens : Main.kits.getIntegerList("itensBloqueados"))
				{
				  if(kit.getTypeId() == itens)
				  {
				    evento.setCancelled(true);
					return;
				  }
				}
			    // Kit entries are scanned from 0 to numeroDeKits inclusive, so a value of 10
			    // checks eleven entries.
			    int k = 0;
				do
				{
				  // Each kit whose display matches is applied and announced, and its chat command,
				  // if it has one, runs. The click is cancelled on every pass.
				  if(Main.kits.getString("kits." + k + ".display").replace("&", "§").equals(kit.getItemMeta().getDisplayName()))
				  {
				    API.setarKit((Player)evento.getWhoClicked(), Main.kits.getString("kits." + k + ".nomeHabilidade"), Main.kits.getString("kits." + k + ".nomeDisplay"));
				    ((Player)evento.getWhoClicked()).sendMessage(Main.mensagem.getString("pegouKit").replace("{kit}", Main.kits.getString("kits." + k + ".nomeDisplay")).replace("&", "§"));
				    evento.getWhoClicked().closeInventory();
				    if(Main.kits.get("kits." + k + ".comandoChat") != null)
				    {
				      ((Player)evento.getWhoClicked()).performCommand(Main.kits.getString("kits." + k + ".comandoChat"));
				    }
				  }
				  evento.setCancelled(true);
				  k++;
				}
				while(k <= Main.kits.getInt("numeroDeKits"));
			  }
			}
		  }
		}
	}
}
