/*
 * Answers a family of player commands. onCommand ignores senders that are not players, then tests
 * cmd.getName() against each command name in one long if chain, and every path returns true. Most
 * branches check a netinhg.cmd.* permission and reply with a text from Main.mensagem, with &
 * turned into § colour codes. What a command does depends on the shared phase in Main.estado and
 * on static fields in Array. The staff, chat and admin fields are static, while itens belongs to
 * one instance.
 */
package me.zenveren.comandos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import me.zenveren.Main;
import me.zenveren.manager.Manager;
import me.zenveren.manager.Partida;
import me.zenveren.timer.Iniciando;
import me.zenveren.utils.Array;
import me.zenveren.utils.Estado;
import me.zenveren.utils.Feast;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public final class Outros implements CommandExecutor{

	public static ArrayList<Player> staff = new ArrayList<Player>();
	public static boolean chat = true;
	public static ArrayList<String> admin = new ArrayList<String>();
	/**
	 * Saved inventory contents keyed by player name. They are stored when a player enters admin
	 * mode and read back when they leave it.
	 */
	private HashMap<String, ItemStack[]> itens = new HashMap<>();
	/**
	 * Returns true only when Integer.parseInt accepts the text. For example, "30" gives true,
	 * while "abc" and "99999999999" (which is beyond int range) both throw and give false.
	 */
	private static boolean seForNumero(String string){
	        try{
	            Integer.parseInt(string);
	            return true;
	        }catch(Exception e){
	            return false;
	        }
		
	}
	
	

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	if(!(sender instanceof Player)) return true;
		
		Player jogador = (Player) sender;
		
		if(cmd.getName().equalsIgnoreCase("tempo")){
			if(jogador.hasPermission("netinhg.cmd.tempo")) {
				if( args.length == 0){
					jogador.sendMessage(Main.mensagem.getString("argsErradoTempo").replace("&", "§"));
				}
				else if(args.length==1){
					// Rejects "0" and any argument containing "-", so an input such as "-5" never
					// reaches the phase checks below.
					if(args[0].equalsIgnoreCase("0") || args[0].contains("-")){
						jogador.sendMessage(Main.mensagem.getString("naoConter").replace("&", "§"));
						return true;
					}
					// The value goes to a different Array timer for each phase. INICIANDO sets
					// tempoA1 and INVENCIBILIDADE sets tempoA2, both only if below 1000. JOGO sets
					// tempoA3 only if below 3600. For example, /tempo 1500 is stored during JOGO
					// but refused during INICIANDO. Other phases, and two or more arguments, get
					// no reply.
					if(Main.estado == Estado.INICIANDO){
						if(seForNumero(args[0])==true){
							int tempo = Integer.parseInt(args[0]);

							if(tempo < 1000  ){
								Array.tempoA1 = tempo;
								jogador.sendMessage(Main.mensagem.getString("alterouTempo").replace("&", "§"));
							} else {
								jogador.sendMessage(Main.mensagem.getString("numeroGrande").replace("&",  "§"));
							}

						} else { 
							jogador.sendMessage(Main.mensagem.getString("naoNumero").replace("&", "§"));
						}
					} else if(Main.estado == Estado.INVENCIBILIDADE){
						if(seForNumero(args[0])==true){
							int tempo = Integer.parseInt(args[0]);
							if(tempo < 1000 ){
								Array.tempoA2 = tempo;
								jogador.sendMessage(Main.mensagem.getString("alterouTempo").replace("&", "§"));
							}  else {
								jogador.sendMessage(Main.mensagem.getString("numeroGrande").replace("&",  "§"));
							}
						} else { 
							jogador.sendMessage(Main.mensagem.getString("naoNumero").replace("&", "§"));
						}
					} else if(Main.estado == Estado.JOGO){
						if(seForNumero(args[0])==true){
							int tempo = Integer.parseInt(args[0]);
							if(tempo < 3600 ){
								Array.tempoA3 = tempo;
								jogador.sendMessage(Main.mensagem.getString("alterouTempo").replace("&", "§"));
							} else {
								jogador.sendMessage(Main.mensagem.getString("numeroGrandeJogo").replace("&",  "§")); 
							}
						} else {
							jogador.sendMessage(Main.mensagem.getString("naoNumero").replace("&", "§"));
							}
					}
				}
				
			} else jogador.sendMessage(Main.mensagem.getString("semPermissao").replace("&","§"));
		}
		
		if(cmd.getName().equalsIgnoreCase("admin")) {
			if(jogador.hasPermission("netinhg.cmd.admin")) {
				// Admin mode toggles on the player's name in the static admin list. Entering it
				// also removes the name from Array.jogadores, and leaving adds it back.
				if(!admin.contains(jogador.getName())) {
				// The inventory is saved before the clear below; otherwise there would be nothing
				// to restore on leaving.
				itens.put(jogador.getName(), jogador.getInventory().getContents());
				admin.add(jogador.getName());
				Array.jogadores.remove(jogador.getName());
				jogador.setGameMode(GameMode.CREATIVE);
				jogador.getInventory().clear();
				jogador.getInventory().setArmorContents(null);
				
				jogador.sendMessage(Main.mensagem.getString("entrarAdmin").replace("&","§"));
				
				// Only players with netinhg.ver still see the admin. Leaving admin mode shows
				// the player to everyone online.
				for(Player jogadores : Bukkit.getOnlinePlayers()){
					if(!jogadores.hasPermission("netinhg.ver")) {
						jogadores.hidePlayer(jogador);
					}
				}
				
				} else {
					admin.remove(jogador.getName());
					jogador.setGameMode(GameMode.SURVIVAL);
					Array.jogadores.add(jogador.getName());
					jogador.getInventory().clear();
					// Restores the contents saved in itens by this same instance when the player
					// entered.
					jogador.getInventory().setContents(itens.get(jogador.getName()));
					jogador.getInventory().setArmorContents(null);
					
					// Runs /cheat as the player only when they hold netinhg.cheat and
					// habilitarCheatAdmin is true in setups.
					if(jogador.hasPermission("netinhg.cheat")) {
						if(Main.setups.getBoolean("habilitarCheatAdmin")) {
							jogador.chat("/cheat");
						}
					}
					
					jogador.sendMessage(Main.mensagem.getString("sairAdmin").replace("&","§"));
					
					for(Player player : Bukkit.getOnlinePlayers()) {
						player.showPlayer(jogador);
					}
				}
			} else jogador.sendMessage(Main.mensagem.getString("semPermissao").replace("&","§"));
		}
		
		if(cmd.getName().equalsIgnoreCase("youtuber")) {
			for(String string : Main.mensagem.getStringList("youtuber")) {
				jogador.sendMessage(string.replace("&", "§"));
			}
		}
		
		if(cmd.getName().equalsIgnoreCase("spawn")){
			// When teleportarSchematic is true, /spawn does nothing and sends no message.
			if(Main.setups.getBoolean("teleportarSchematic")) return true;
			if(Main.estado == Estado.INICIANDO){
				 // Places the player at x=0, z=0 on the highest block of that column.
				 Location spawn = new Location(jogador.getWorld(), 0, jogador.getWorld().getHighestBlockYAt(0, 0), 0);
				 jogador.teleport(spawn);
			} else { 
				jogador.sendMessage(Main.mensagem.getString("partidaJaIniciada").replace("&", "§"));
			}
		}
 
		if(cmd.getName().equalsIgnoreCase("tpall")){
			if(jogador.hasPermission("netinhg.cmd.tpall")){
				for(Player player : Bukkit.getOnlinePlayers()){
					// Every online player, including the sender, is moved to the sender's
					// location.
					player.teleport(jogador);
				}
				Bukkit.broadcastMessage(Main.mensagem.getString("jogadoresTeleportados").replace("&", "§"));
			} else {
				jogador.sendMessage(Main.mensagem.getString("semPermissao").replace("&", "§"));
			}

		}
		
		if(cmd.getName().equalsIgnoreCase("pvp")){
			if(jogador.hasPermission("netinhg.cmd.pvp")){
				// Toggles PvP on the world named world, whatever world the sender is in.
				if(Bukkit.getWorld("world").getPVP()){
					Bukkit.getWorld("world").setPVP(false);
					Bukkit.broadcastMessage(Main.mensagem.getString("pvp.desativado").replace("&", "§"));
				} else {
					Bukkit.getWorld("world").setPVP(true);
					Bukkit.broadcastMessage(Main.mensagem.getString("pvp.ativado").replace("&", "§"));
				}
			} else jogador.sendMessage(Main.mensagem.getString("semPermissao").replace("&", "§"));
		}
		
		if(cmd.getName().equalsIgnoreCase("staff")){
			if(jogador.hasPermission("netinhg.cmd.staff")){
				// The list holds Player objects, so membership is checked by Player equality
				// rather than by name.
				if(!staff.contains(jogador)){
					staff.add(jogador);
					jogador.sendMessage(Main.mensagem.getString("entrouStaff").replace("&", "§") );
				} else {
					staff.remove(jogador);
					jogador.sendMessage(Main.mensagem.getString("saiuStaff").replace("&", "§") );
				}
			} else {
				jogador.sendMessage(Main.mensagem.getString("semPermissao").replace("&", "§"));
			}
		}
		
		if(cmd.getName().equalsIgnoreCase("feast")){
			if(jogador.hasPermission("netinhg.cmd.feast")){
				// The first use during JOGO marks the feast as spawned. It then prepares a feast
				// on the highest block at a random x and z, each from 0 to 69. Later uses lower
				// tempoF1 to 1 if it is still above 1; otherwise they report it already spawned.
				if(!Array.feastSpawnado){
					if(Main.estado == Estado.JOGO){
						Array.feastSpawnado = true;
						Location location = Bukkit.getWorld("world").getHighestBlockAt(new Random().nextInt(70), new Random().nextInt(70)).getLocation();
						Feast.prepararFeast(location);
						jogador.sendMessage(Main.mensagem.getString("comecouFeast").replace("&", "§"));
					} else {
						jogador.sendMessage(Main.mensagem.getString("naoJogo").replace("&", "§"));
					}
				} else {
					if(Array.tempoF1 > 1){
						Array.tempoF1 = 1;
						jogador.sendMessage(Main.mensagem.getString("forcouSpawnFeast").replace("&", "§"));
					} else {
						jogador.sendMessage(Main.mensagem.getString("jaSpawnado").replace("&", "§"));
					}
				}
			} else {
				// Without the permission, the command instead points a held compass at x=0, z=0,
				// two blocks above the highest block there.
				if(jogador.getItemInHand().getType() == Material.COMPASS){
				jogador.setCompassTarget(new Location(jogador.getWorld(), 0, jogador.getWorld().getHighestBlockYAt(0, 0) + 2, 0));
				jogador.sendMessage(Main.mensagem.getString("apontandoFeast").replace("&", "§"));
				} else {
					jogador.sendMessage(Main.mensagem.getString("bussolaMao").replace("&", "§"));
				}
				}
		}
		
		if(cmd.getName().equalsIgnoreCase("iniciar")){
			if (jogador.hasPermission("netinhg.cmd.iniciar")){
				if(Main.estado == Estado.INICIANDO){
					if(Bukkit.getOnlinePlayers().length > 0){
						jogador.sendMessage(Main.mensagem.getString("iniciarPartida").replace("&", "§"));
						// Every online player has parar1v1 called before the invincibility phase
						// starts and the start message is sent.
						for(Player player : Bukkit.getOnlinePlayers()){
						Manager.parar1v1(player);
						}
						Partida.iniciarInvencibilidade();
						Iniciando.mensagemIniciar();
						
					} else {
						jogador.sendMessage(Main.mensagem.getString("iniciarMinimoPlayers").replace("&", "§"));
					}
				} else {
					jogador.sendMessage(Main.mensagem.getString("jaIniciada").replace("&", "§"));
				}
			} else {
				jogador.sendMessage(Main.mensagem.getString("semPermissao").replace("&", "§"));
			}
		} 
		
		if(cmd.getName().equalsIgnoreCase("info")){
			for(String string : Main.mensagem.getStringList("info")){
			// Each configured line has {kills} filled from Array.kills for this player, {estado}
			// from the current phase, and {jogadores} from the online player count.
			jogador.sendMessage(string.replace("{kills}", Array.kills.get(jogador)+"").replace("{estado}", Main.estado+"").replace("{jogadores}", Bukkit.getOnlinePlayers().length+"").replace("&", "§"));
			}
		}
		
		if(cmd.getName().equalsIgnoreCase("chat")){
			if(jogador.hasPermission("netinhg.cmd.chat")){
				// The flag is flipped, and the message sent names the new state.
				if(!chat){
					jogador.sendMessage(Main.mensagem.getString("ativouChat").replace("&", "§"));
					chat=true;
				} else {
					jogador.sendMessage(Main.mensagem.getString("desativouChat").replace("&", "§"));
					chat=false;
				}
			} else {
				jogador.sendMessage(Main.mensagem.getString("semPermissao").replace("&", "§"));
			}
		}
		
		if(cmd.getName().equalsIgnoreCase("gm")){
			if(jogador.hasPermission("netinhg.cmd.gm")){
				// Survival goes to creative, while creative and adventure go to survival; any
				// other mode, or a missing permission, gets no reply.
				if(jogador.getGameMode() == GameMode.SURVIVAL){
					jogador.setGameMode(GameMode.CREATIVE);
					jogador.sendMessage(Main.mensagem.getString("gamemode.criativo").replace("&", "§"));
					return true;
				} else if(jogador.getGameMode() == GameMode.CREATIVE){
					jogador.setGameMode(GameMode.SURVIVAL);
					jogador.sendMessage(Main.mensagem.getString("gamemode.survival").replace("&", "§"));
					return true;
				} else if(jogador.getGameMode() == GameMode.ADVENTURE){
					jogador.setGameMode(GameMode.SURVIVAL);
					jogador.sendMessage(Main.mensagem.getString("gamemode.survival").replace("&", "§"));
					return true;
				}
			}
		}
		
		if(cmd.getName().equalsIgnoreCase("fly")){
			if(jogador.hasPermission("netinhg.cmd.fly")){
				// Flight can be toggled only during INICIANDO; without the permission there is no
				// reply.
				if(Main.estado == Estado.INICIANDO){
					if(jogador.getAllowFlight()){
						jogador.sendMessage(Main.mensagem.getString("fly.parou").replace("&", "§"));
						jogador.setAllowFlight(false);
					} else {
						jogador.sendMessage(Main.mensagem.getString("fly.voando").replace("&", "§"));
						jogador.setAllowFlight(true);
					}
				} else {
					jogador.sendMessage(Main.mensagem.getString("soPregame").replace("&", "§"));
				}
			}
		}
		
		return true;
	}

}
