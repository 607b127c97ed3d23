/*
 * Static helpers for game setup and player handling, working through shared static state rather
 * than instances. registrarConfig copies any missing bundled defaults into the plugin data folder
 * and loads the YAML files into Main's fields. inicializarVariaveis then copies values from those
 * files into Array's static fields. Most other methods read Main.setups or Main.mensagem, so
 * registrarConfig has to run before them, and inicializarVariaveis has to run before
 * iniciarAutoMensagem. The atual and mensagens fields are shared with AutoMensagemTask, which the
 * scheduler runs repeatedly; gerarBorda fills forcefield.
 */
package me.zenveren.manager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import me.zenveren.API;
import me.zenveren.Main;
import me.zenveren.listener.GameListener;
import me.zenveren.schematic.Schematic;
import me.zenveren.utils.Array;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;

public final class Manager {
	
	/**
	 * Index into mensagens of the last broadcast message, -1 before the first; AutoMensagemTask
	 * advances and resets it.
	 */
	public static int atual = -1;
	
	/**
	 * Broadcast lines, filled from the autoMensagem list in mensagens.yml by iniciarAutoMensagem
	 * and read by AutoMensagemTask, either in order using atual or at random; each call of
	 * iniciarAutoMensagem appends the whole list again.
	 */
	public static ArrayList<String> mensagens = new ArrayList<String>();
	
	/**
	 * Every block placed by gerarBorda, in placement order; the corner columns are visited by both
	 * wall passes, so their blocks are added twice.
	 */
	public static ArrayList<Block> forcefield = new ArrayList<Block>();
	public static ArrayList<Block> coliseu = new ArrayList<Block>();
	public static ArrayList<Block> feast = new ArrayList<Block>();
	
	/**
	 * Picks one of the 25 listed names with equal odds (1 in 25 each), building the list anew on
	 * every call; for example, nextInt returning 0 gives "anchor" and 24 gives "worm".
	 */
	public static String selecionarSurprise() {
		
		ArrayList<String> lista = new ArrayList<String>();
		
		lista.add("anchor");
		lista.add("crafter");
		lista.add("durability");
		lista.add("enderman");
		lista.add("endermage");
		lista.add("fireman");
		lista.add("fisherman");
		lista.add("hulk");
		lista.add("kangaroo");
		lista.add("lumberjack");
		lista.add("miner");
		lista.add("monk");
		lista.add("ninja");
		lista.add("poseidon");
		lista.add("snail");
		lista.add("specialist");
		lista.add("stomper");
		lista.add("switcher");
		lista.add("tank");
		lista.add("thor");
		lista.add("tower");
		lista.add("turtle");
		lista.add("viking");
		lista.add("viper");
		lista.add("worm");
		
		return lista.get(new Random().nextInt(lista.size()));
		
	}
	
	public static void spawnarSchematic() {
		
		// Nothing is pasted unless setup.yml enables spawnarSchematic.
		if(Main.setups.getBoolean("spawnarSchematic")) {
			
			logger("/ Spawnando schematic..");
			
			try {
				
				// The file is read from the schematic folder that registrarConfig creates, under
				// the name given by nomeSchematic.
				Schematic sch = Schematic.load(new File(Main.plugin.getDataFolder() + "/schematic", Main.setups.getString("nomeSchematic")));
				// Pastes into the world named "world" with its origin at x 0, y 200, z 0.
				Schematic.pasteWithFlags(Bukkit.getWorld("world"), new Location(Bukkit.getWorld("world"), 0, 200, 0), sch, false, true, false);
				
			} catch (IOException e) {
				
				logger("/ Não foi possível spawnar o schematic.");
				
				// Returning here skips the success log below; only IOException is caught, so any
				// other exception from loading or pasting reaches the caller.
				return;
				
			}
			
			logger("/ Schematic: " + Main.setups.getString("nomeSchematic") + " foi spawnado com sucesso.");
			
		}
		
	}
	
	/**
	 * Unlike spawnarSchematic, this checks no setup.yml flag: the caller picks the location and
	 * decides whether to paste at all. The file name comes from nomeSchematicFeast.
	 */
	public static void spawnarSchematicFeast(Location localizacao) {
    	
		logger("/ Spawnando schematic do feast..");
		
		try {
			
			Schematic sch = Schematic.load(new File(Main.plugin.getDataFolder() + "/schematic", Main.setups.getString("nomeSchematicFeast")));
			Schematic.pasteWithChests(Bukkit.getWorld("world"), localizacao, sch);
			
		} catch (IOException e) {
			
			logger("/ Não foi possível spawnar o schematic do feast.");
			
			return;
			
		}
		
		logger("/ Schematic: " + Main.setups.getString("nomeSchematicFeast") + " foi spawnado com sucesso.");
		
    }

	public static void parar1v1(Player jogador) {
		
		// The player counts as in a 1v1 if their name is in no1v1, or appears as a key or as a
		// value in sair.
		if(GameListener.no1v1.contains(jogador.getName()) || GameListener.sair.containsKey(jogador.getName()) || GameListener.sair.containsValue(jogador.getName())) {
			
			GameListener.no1v1.remove(jogador.getName());
			
			// Map remove works by key, so an entry that holds this name only as its value stays in
			// sair.
			GameListener.sair.remove(jogador.getName());
			
			// When spawnarSchematicFeast is on, the player goes to the fixed teleportar.x/y/z
			// point from setup.yml. Otherwise they go to x 0, z 0, ten blocks above the highest
			// block found at column (1, 1).
			if(Main.setups.getBoolean("spawnarSchematicFeast")) {
				
				jogador.teleport(new Location(Bukkit.getWorld("world"), Main.setups.getInt("teleportar.x"), Main.setups.getInt("teleportar.y"), Main.setups.getInt("teleportar.z")));
				
			} else {
				
				jogador.teleport(new Location(jogador.getWorld(), 0, jogador.getWorld().getHighestBlockYAt(1, 1) + 10, 0));
				
			}
			
			// Visibility is restored both ways: each online player can see this player, and this
			// player can see each of them.
			for(Player jogadores : Bukkit.getOnlinePlayers()) {
				
				jogadores.showPlayer(jogador);
				jogador.showPlayer(jogadores);
				
			}
			
			jogador.setHealth(20);
			
			// Ends by replacing the inventory with the lobby kit.
			darItensLobby(jogador);
			
		}
		
	}
	
	/**
	 * Gives the lobby items: the kit chest, shop, book, firework, soup and 1v1 rod, each as
	 * setup.yml enables it.
	 */
	public static void darItensLobby(Player jogador) {
		
		jogador.getInventory().clear();
		jogador.getInventory().setArmorContents(null);
		jogador.getInventory().clear();
		
		ItemStack bau = new ItemStack(Material.CHEST);
		ItemMeta baumeta = bau.getItemMeta();
		
		// Each display name goes through replace("&", "§"), so the & colour codes written in the
		// config become Minecraft's section-sign formatting codes.
		baumeta.setDisplayName(Main.setups.getString("nome.bau").replace("&", "§"));
		bau.setItemMeta(baumeta);
		
		ItemStack sopa = new ItemStack(Material.MUSHROOM_SOUP);
		ItemMeta sopameta = sopa.getItemMeta();
		
		sopameta.setDisplayName(Main.setups.getString("nome.sopa").replace("&", "§"));
		sopa.setItemMeta(sopameta);
		
		ItemStack kangaroo = new ItemStack(Material.FIREWORK);
		ItemMeta kangaroometa = kangaroo.getItemMeta();
		
		kangaroometa.setDisplayName(Main.setups.getString("nome.kangaroo").replace("&", "§"));
		kangaroo.setItemMeta(kangaroometa);
		
		ItemStack loja = new ItemStack(Material.EMERALD);
		ItemMeta lojameta = loja.getItemMeta();
		
		lojameta.setDisplayName(Main.setups.getString("nome.loja").replace("&", "§"));
		loja.setItemMeta(lojameta);
		
		ItemStack livro = new ItemStack(Material.WRITTEN_BOOK);
		BookMeta livrometa = (BookMeta) livro.getItemMeta();
		
		// Title and author are used as written; only the page text below has & replaced.
		livrometa.setTitle(Main.mensagem.getString("livro.nome"));
		livrometa.setAuthor(Main.mensagem.getString("livro.autor"));
		
		for(String string : Main.mensagem.getStringList("livro.paginas")) {
			
			livrometa.addPage(string.replace("&", "§"));
			
		}
		
		ItemStack umvsum = new ItemStack(Material.BLAZE_ROD);
		ItemMeta umvsummeta = umvsum.getItemMeta();
		
		umvsummeta.setDisplayName(Main.setups.getString("nome.1v1").replace("&", "§"));
		umvsum.setItemMeta(umvsummeta);
		
		livro.setItemMeta(livrometa);
		
		// The inventory and armour are cleared again just before placement, so only the enabled
		// items below remain.
		jogador.getInventory().clear();
		jogador.getInventory().setArmorContents(null);
		
		// Each item goes into the slot set under slot.* only when its receber.* flag is true; two
		// items set to the same slot leave only the later one there.
		if(Main.setups.getBoolean("receber.bau")) jogador.getInventory().setItem(Main.setups.getInt("slot.bau"), bau);
		
		if(Main.setups.getBoolean("receber.loja")) jogador.getInventory().setItem(Main.setups.getInt("slot.loja"), loja);
		
		if(Main.setups.getBoolean("receber.livro")) jogador.getInventory().setItem(Main.setups.getInt("slot.livro"), livro);
		
		if(Main.setups.getBoolean("receber.kangaroo")) jogador.getInventory().setItem(Main.setups.getInt("slot.kangaroo"), kangaroo);
		
		if(Main.setups.getBoolean("receber.sopa")) jogador.getInventory().setItem(Main.setups.getInt("slot.sopa"), sopa);
		
		if(Main.setups.getBoolean("receber.1v1")) jogador.getInventory().setItem(Main.setups.getInt("slot.1v1"), umvsum);
		
	}
	
	/**
	 * Formats a count of seconds as minutes:seconds, with each part zero-padded to at least two
	 * digits. For example, 125 gives 2 and 5, so "02:05". The minutes are not capped at 59, so
	 * 6000 gives "100:00".
	 */
	public static String numeroComPontos(int numero) {
		
		int ms = numero / 60;
		int ss = numero % 60;
		
		String m = (ms < 10 ? "0" : "") + ms;
		String s = (ss < 10 ? "0" : "") + ss;
		
		return m + ":" + s;
		
	}
	
	/**
	 * Copies the stream to the file in 1 KB chunks and closes both streams. A failure, such as a
	 * null stream from a missing resource, is logged, and can leave the file absent or partial.
	 */
	private static void copiarConfig(InputStream input, File arquivo) {
	    try {
	    	
	        OutputStream out = new FileOutputStream(arquivo);
	        
	        byte[] buf = new byte[1024];
	        int len;
	        
	        // read returns -1 at end of stream, which ends the loop; each pass writes only the len
	        // bytes actually read.
	        while ((len = input.read(buf)) > 0){ 
	        	out.write(buf, 0, len); 
	        }
	        
	        out.close();
	        input.close();
	        
	    } catch (Exception e) {
	    	logger("/ Não foi possível copiar " + arquivo.getName() + ": " + e);
	    }
	}
	
	/**
	 * For each bundled file, the default is copied only when no file exists at the target, so
	 * files already on disk are kept. The YAML files are then loaded into Main's fields: mensagem,
	 * setups, scoreboard, kits, feast and mfeast.
	 */
	public static void registrarConfig() {
		
		// Bukkit's saveDefaultConfig writes config.yml from the jar only if it is not already
		// present.
		Main.plugin.saveDefaultConfig();
		
		File mensagens = new File(Main.plugin.getDataFolder(), "mensagens.yml");
		if(!mensagens.exists()) {
			
			// mkdirs creates the data folder on first run, so the copy that follows has a
			// directory to write into.
			mensagens.getParentFile().mkdirs();
	        copiarConfig(Main.plugin.getResource("mensagens.yml"), mensagens);
	        
		}
		Main.mensagem = YamlConfiguration.loadConfiguration(new File(Main.plugin.getDataFolder(), "mensagens.yml"));
		
		File setup = new File(Main.plugin.getDataFolder(), "setup.yml");
		if(!setup.exists()) {
			
			setup.getParentFile().mkdirs();
	        copiarConfig(Main.plugin.getResource("setup.yml"), setup);
	        
		}
		Main.setups = YamlConfiguration.loadConfiguration(new File(Main.plugin.getDataFolder(), "setup.yml"));
		
		File score = new File(Main.plugin.getDataFolder(), "scoreboard.yml");
		if(!score.exists()) {
			
			score.getParentFile().mkdirs();
	        copiarConfig(Main.plugin.getResource("scoreboard.yml"), score);
	        
		}
		Main.scoreboard = YamlConfiguration.loadConfiguration(new File(Main.plugin.getDataFolder(), "scoreboard.yml"));
		
		File kits = new File(Main.plugin.getDataFolder(), "kits.yml");
		if(!kits.exists()) {
			
			kits.getParentFile().mkdirs();
	        copiarConfig(Main.plugin.getResource("kits.yml"), kits);
	        
		}
		Main.kits = YamlConfiguration.loadConfiguration(new File(Main.plugin.getDataFolder(), "kits.yml"));
		
		// bolo.png and info.txt are only copied out; nothing in this method loads them.
		File bolo = new File(Main.plugin.getDataFolder(), "bolo.png");
		if(!bolo.exists()) {
			
			bolo.getParentFile().mkdirs();
	        copiarConfig(Main.plugin.getResource("bolo.png"), bolo);
	        
		}
		
		File pasta = new File(Main.plugin.getDataFolder() + "/schematic");
		if(!pasta.exists()) {
			
			pasta.mkdirs();
			
		}
		
		File itens = new File(Main.plugin.getDataFolder() + "/itens");
		if(!itens.exists()) {
			
			itens.mkdirs();
			
		}
		
		// The schematic files are copied into the same folder that spawnarSchematic and
		// spawnarSchematicFeast read from.
		File coliseu = new File(Main.plugin.getDataFolder() + "/schematic", "coliseu.schematic");
		if(!coliseu.exists()) {
			
			coliseu.getParentFile().mkdirs();
	        copiarConfig(Main.plugin.getResource("coliseu.schematic"), coliseu);
	        
		}
		
		File feasts = new File(Main.plugin.getDataFolder() + "/schematic", "feast.schematic");
		if(!feasts.exists()) {
			
			feasts.getParentFile().mkdirs();
	        copiarConfig(Main.plugin.getResource("feast.schematic"), feasts);
	        
		}
		
		File minifeasts = new File(Main.plugin.getDataFolder() + "/schematic", "minifeast.schematic");
		if(!minifeasts.exists()) {
			
			minifeasts.getParentFile().mkdirs();
	        copiarConfig(Main.plugin.getResource("minifeast.schematic"), minifeasts);
	        
		}
		
		// The feast and minifeast item lists are stored under itens/. In the jar they sit at the
		// root, as feast.yml and minifeast.yml.
		File feast = new File(Main.plugin.getDataFolder(), "itens/feast.yml");
		if(!feast.exists()) {
			
			feast.getParentFile().mkdirs();
	        copiarConfig(Main.plugin.getResource("feast.yml"), feast);
	        
		}
		Main.feast = YamlConfiguration.loadConfiguration(new File(Main.plugin.getDataFolder(), "itens/feast.yml"));
		
		File minifeast = new File(Main.plugin.getDataFolder(), "itens/minifeast.yml");
		if(!minifeast.exists()) {
			
			minifeast.getParentFile().mkdirs();
	        copiarConfig(Main.plugin.getResource("minifeast.yml"), minifeast);
	        
		}
		Main.mfeast = YamlConfiguration.loadConfiguration(new File(Main.plugin.getDataFolder(), "itens/minifeast.yml"));
		
		File info = new File(Main.plugin.getDataFolder(), "info.txt");
		if(!info.exists()) {
			
			info.getParentFile().mkdirs();
	        copiarConfig(Main.plugin.getResource("info.txt"), info);
	        
		}
		
	}
	
	/**
	 * Registers six shapeless recipes. Each makes one mushroom soup whose display name comes from
	 * the matching sopas.* key in mensagens.yml; a bowl plus the listed ingredients is accepted in
	 * any grid arrangement.
	 */
	public static void receitasSopa() {
		
		ItemStack sopaA1 = new ItemStack(Material.MUSHROOM_SOUP, 1);
	    ItemMeta cacau = sopaA1.getItemMeta();
	    
	    cacau.setDisplayName(Main.mensagem.getString("sopas.cacau").replace("&", "§"));
	    sopaA1.setItemMeta(cacau);

	    ShapelessRecipe ingredientesA1 = new ShapelessRecipe(sopaA1);
	    // The third argument is a data value, so only ink sacks with data value 3 match, not any
	    // ink sack.
	    ingredientesA1.addIngredient(1, Material.INK_SACK, 3);
	    ingredientesA1.addIngredient(1, Material.BOWL);

	    Main.plugin.getServer().addRecipe(ingredientesA1);
		
		ItemStack sopaA2 = new ItemStack(Material.MUSHROOM_SOUP, 1);
	    ItemMeta cacto = sopaA2.getItemMeta();
	    
	    cacto.setDisplayName(Main.mensagem.getString("sopas.cacto").replace("&", "§"));
	    sopaA2.setItemMeta(cacto);

	    ShapelessRecipe ingredientesA2 = new ShapelessRecipe(sopaA2);
	    ingredientesA2.addIngredient(1, Material.CACTUS);
	    ingredientesA2.addIngredient(1, Material.BOWL);

	    Main.plugin.getServer().addRecipe(ingredientesA2);
		
		ItemStack sopaA3 = new ItemStack(Material.MUSHROOM_SOUP, 1);
	    ItemMeta flor = sopaA3.getItemMeta();
	    
	    flor.setDisplayName(Main.mensagem.getString("sopas.flor").replace("&", "§"));
	    sopaA3.setItemMeta(flor);

	    ShapelessRecipe ingredientesA3 = new ShapelessRecipe(sopaA3);
	    // This soup needs both flowers and a bowl: three ingredients, where every other recipe
	    // here has two.
	    ingredientesA3.addIngredient(1, Material.RED_ROSE);
	    ingredientesA3.addIngredient(1, Material.YELLOW_FLOWER);
	    ingredientesA3.addIngredient(1, Material.BOWL);

	    Main.plugin.getServer().addRecipe(ingredientesA3);
		
		ItemStack sopaA4 = new ItemStack(Material.MUSHROOM_SOUP, 1);
	    ItemMeta nether = sopaA4.getItemMeta();
	    
	    nether.setDisplayName(Main.mensagem.getString("sopas.nether").replace("&", "§"));
	    sopaA4.setItemMeta(nether);

	    ShapelessRecipe ingredientesA4 = new ShapelessRecipe(sopaA4);
	    ingredientesA4.addIngredient(1, Material.NETHER_STALK);
	    ingredientesA4.addIngredient(1, Material.BOWL);

	    Main.plugin.getServer().addRecipe(ingredientesA4);
		
		ItemStack sopaA5 = new ItemStack(Material.MUSHROOM_SOUP, 1);
	    ItemMeta abobora = sopaA5.getItemMeta();
	    
	    abobora.setDisplayName(Main.mensagem.getString("sopas.abobora").replace("&", "§"));
	    sopaA5.setItemMeta(abobora);

	    ShapelessRecipe ingredientesA5 = new ShapelessRecipe(sopaA5);
	    ingredientesA5.addIngredient(1, Material.PUMPKIN_SEEDS);
	    ingredientesA5.addIngredient(1, Material.BOWL);

	    Main.plugin.getServer().addRecipe(ingredientesA5);
		
		ItemStack sopaA6 = new ItemStack(Material.MUSHROOM_SOUP, 1);
	    ItemMeta melancia = sopaA6.getItemMeta();
	    
	    melancia.setDisplayName(Main.mensagem.getString("sopas.melancia").replace("&", "§"));
	    sopaA6.setItemMeta(melancia);

	    ShapelessRecipe ingredientesA6 = new ShapelessRecipe(sopaA6);
	    ingredientesA6.addIngredient(1, Material.MELON_SEEDS);
	    ingredientesA6.addIngredient(1, Material.BOWL);

	    Main.plugin.getServer().addRecipe(ingredientesA6);
		
	}
	
	public static void iniciarAutoMensagem() {
		
		// Array.autoMensagem is set by inicializarVariaveis from ativarAutoMensagem, so this check
		// sees the loaded value only after that method has run.
		if(Array.autoMensagem) {
			
			for(String string : Main.mensagem.getStringList("autoMensagem")) {
				
				mensagens.add(string);
				
			}
			
			// The repeating task is scheduled only when messages are enabled, after mensagens has
			// been filled.
			autoMensagem();
			
		}
		
	}
	
	// Builds the border walls at x = ±500 and z = ±500, from y 0 to 250
	public static void gerarBorda() {
		
		// The outer loop runs across all x values, but it only does work at -500 and 500. Each of
		// those two walls covers 1001 z values by 251 heights, which is 251,251 blocks.
		for(int x = -500; x <= 500; x++) {
			
			if(x == -500 || x == 500) {
				
				for(int z = -500; z <= 500; z++) {
					
					for(int y = 0; y <= 250; y++) {
						
						Location local = new Location(Bukkit.getWorld("world"), x, y, z);
						
						// The block's chunk is loaded before the block is read and changed.
						if(!local.getChunk().isLoaded()) {
							
							local.getChunk().load();
							
						}
						
						Block bloco = local.getBlock();
						
						forcefield.add(bloco);
						
						// Each block independently gets block id bordaA1 or bordaA2 from
						// setup.yml, with even odds, so the wall comes out as a random mix of the
						// two.
						if(new Random().nextBoolean()) {
							
							local.getBlock().setTypeId(Main.setups.getInt("bordaA1"));
							
						} else {
							
							local.getBlock().setTypeId(Main.setups.getInt("bordaA2"));
							
						}
						
					}
					
				}
				
			}
			
		}
		
		// This second pass builds the two walls at z = -500 and z = 500 in the same way. Together
		// with the first pass that makes four walls and 1,005,004 forcefield entries.
		for(int z = -500; z <= 500; z++) {
			
			if(z == -500 || z == 500) {
				
				for(int x = -500; x <= 500; x++) {
					
					for(int y = 0; y <= 250; y++) {
						
						Location local = new Location(Bukkit.getWorld("world"), x, y, z);
						
						if(!local.getChunk().isLoaded()) {
							
							local.getChunk().load();
							
						}
						
						Block bloco = local.getBlock();
						
						forcefield.add(bloco);
						
						if(new Random().nextBoolean()) {
							
							local.getBlock().setTypeId(Main.setups.getInt("bordaA1"));
							
						} else {
							
							local.getBlock().setTypeId(Main.setups.getInt("bordaA2"));
							
						}
						
					}
					
				}
				
			}
			
		}
		
	}
	
	/**
	 * Maps an item's material to a Portuguese label. Empty hand (AIR) gives "soco", and any
	 * material not listed gives its enum name, for example BOW gives "BOW", so the result is never
	 * null. The checks are separate ifs, but each tests a different material, so at most one of
	 * them matches.
	 */
	public static String nomes(ItemStack stack) {
		
		String nome = null;
		
		if(stack.getType() == Material.AIR) nome = "soco";
		
		if(stack.getType() == Material.WOOD_SWORD) nome = "espada de madeira";
		
		if(stack.getType() == Material.STONE_SWORD) nome = "espada de pedra";
		
		if(stack.getType() == Material.IRON_SWORD) nome = "espada de ferro";
		
		if(stack.getType() == Material.DIAMOND_SWORD) nome = "espada de diamante";
		
		if(stack.getType() == Material.GOLD_SWORD) nome = "espada de ouro";
		
		if(stack.getType() == Material.WOOD_AXE) nome = "machado de madeira";
		
		if(stack.getType() == Material.STONE_AXE) nome = "machado de pedra";
		
		if(stack.getType() == Material.IRON_AXE) nome = "machado de ferro";
		
		if(stack.getType() == Material.DIAMOND_AXE) nome = "machado de diamante";
		
		if(stack.getType() == Material.GOLD_AXE) nome = "machado de ouro";
		
		if(stack.getType() == Material.WOOD_SPADE) nome = "pa de madeira";
		
		if(stack.getType() == Material.STONE_SPADE) nome = "pa de pedra";
		
		if(stack.getType() == Material.IRON_SPADE) nome = "pa de ferro";
		
		if(stack.getType() == Material.DIAMOND_SPADE) nome = "pa de diamante";
		
		if(stack.getType() == Material.GOLD_SPADE) nome = "pa de ouro";
		
		if(stack.getType() == Material.WOOD_PICKAXE) nome = "picareta de madeira";
		
		if(stack.getType() == Material.STONE_PICKAXE) nome = "picareta de pedra";
		
		if(stack.getType() == Material.IRON_PICKAXE) nome = "picareta de ferro";
		
		if(stack.getType() == Material.DIAMOND_PICKAXE) nome = "picareta de diamante";
		
		if(stack.getType() == Material.GOLD_PICKAXE) nome = "picareta de ouro";
		
		if(stack.getType() == Material.STICK) nome = "graveto";
		
		if(stack.getType() == Material.MUSHROOM_SOUP) nome = "sopa";
		
		if(stack.getType() == Material.BOWL) nome = "tigela";
		
		if(stack.getType() == Material.COMPASS) nome = "bussola";
		
		if(nome == null) nome = stack.getType().toString();
		
		return nome;
		
	}
	
	/**
	 * Resets a player for a new life: clears armour and inventory, sets food to 20 and saturation
	 * to 3, and puts out fire.
	 */
	public static void respawnarPlayer(Player jogador) {
		
		jogador.getInventory().setArmorContents(null);
		jogador.getInventory().clear();
		
		jogador.setFoodLevel(20);
		jogador.setSaturation(3);
		jogador.setFireTicks(0);
		
		// The compass goes into the freshly cleared inventory before API.darKits adds anything
		// else.
		jogador.getInventory().addItem(new ItemStack(Material.COMPASS));
		
		// Each active effect is removed by its type, so no potion effects carry over into the new
		// life.
		Iterator<PotionEffect> pocao = jogador.getActivePotionEffects().iterator();
		
		while(pocao.hasNext()) {
			
			PotionEffect potion = pocao.next();
			
			jogador.removePotionEffect(potion.getType());
			
		}
		
		API.darKits(jogador);
		
	}
	
	private static void autoMensagem() {
		
		// The arguments are the first delay and then the repeat period, both in server ticks.
		// cooldownAutoMensagem is used as raw ticks, while tempoAutoMensagem is multiplied by 20
		// ticks per second; for example, 60 gives a broadcast every 1200 ticks. The task runs on
		// the main server thread.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.plugin, new AutoMensagemTask(), (Main.mensagem.getInt("cooldownAutoMensagem")), (20 * (Main.mensagem.getInt("tempoAutoMensagem"))));
		
	}
	
	public static void logger(String msg) {
		
		// Logs at INFO level through the plugin's own logger, which adds the plugin name to each
		// line.
		Main.plugin.getLogger().info(msg);
		
	}
	
	/**
	 * Caches config values into Array's static fields, so it must run after registrarConfig has
	 * loaded Main.mensagem and Main.setups. It also resets feastSpawnado to false.
	 */
	public static void inicializarVariaveis() {
		
		Array.feastSpawnado = false;
		
		Array.prefix = Main.mensagem.getString("prefix");
		
		Array.autoMensagem = Main.mensagem.getBoolean("ativarAutoMensagem");
		
		Array.mensagemRandomica = Main.mensagem.getBoolean("randomicoAutoMensagem");
		
		Array.tempoA1 = Main.setups.getInt("tempoIniciando");
		
		Array.tempoA2 = Main.setups.getInt("tempoInvencibilidade");
		
		Array.tempoA3 = Main.setups.getInt("tempoJogo");
		
		Array.tempoF1 = Main.setups.getInt("tempoSpawnarFeast");
		
		Array.spawnarFeast = Main.setups.getInt("spawnarFeast");
		
		Array.jogadoresMinimos = Main.setups.getInt("jogadoresMinimos");
		
	}
	
	/**
	 * Deletes depth-first: each child is removed before its parent directory, because File.delete
	 * does not remove a directory that still has entries.
	 */
	public static void deletarPasta(File arquivo) {
	    
		if(arquivo.isDirectory()) {
			
	        String[] string = arquivo.list();
	        for(int i = 0; i < string.length; i++) {
	        	deletarPasta(new File(arquivo, string[i]));
	        
	        }
		
	    }
		
	    arquivo.delete();
		
	}
	
	/**
	 * Shortens names of 14 to 16 characters to their first 12, so a 16-character name loses 4
	 * characters and a 14-character name loses 2. Names of any other length, including 13, come
	 * back unchanged.
	 */
	public static String substringNome(String string) {
		
		if(string.length() == 16) string = string.substring(0, string.length()-4);
		
	    else if(string.length() == 15) string = string.substring(0, string.length()-3);
	    
	    else if(string.length() == 14) string = string.substring(0, string.length()-2);
	    
	    else if(string.length() == 14) string = string.substring(0, string.length()-1);
	    
	    else if(string.length() == 13) string = string.substring(0, string.length());
	    
	    else if(string.length() == 13) string = string.substring(0, string.length()-1);
	    
	    return string;
		
	}
	
}
