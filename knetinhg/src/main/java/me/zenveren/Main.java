/*
 * Starts and wires the game plugin through public static state. onLoad stores the instance in
 * plugin and runs the Manager setup calls, then deletes the folder named world. onEnable runs the
 * remaining Manager routines and binds every command executor. It then registers three listeners
 * and the BungeeCord outgoing channel, and finally sets estado to INICIANDO and creates an
 * Iniciando. Other classes, such as Outros, read estado, mensagem and setups directly.
 */
package me.zenveren;

import java.io.File;

import me.zenveren.Cmd.Comandos;
import me.zenveren.Listener.Bussola;
import me.zenveren.comandos.Admin;
import me.zenveren.comandos.Kit;
import me.zenveren.comandos.Outros;
import me.zenveren.comandos.Tag;
import me.zenveren.listener.GameListener;
import me.zenveren.listener.Habilidades;
import me.zenveren.manager.Manager;
import me.zenveren.timer.Iniciando;
import me.zenveren.utils.Array;
import me.zenveren.utils.Estado;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin   {

	public static Estado estado;
	public static Plugin plugin;
	public static FileConfiguration mensagem;
	public static FileConfiguration scoreboard;
	public static FileConfiguration setups;
	public static FileConfiguration feast;
	public static FileConfiguration mfeast;
	public static FileConfiguration kits;
	
	/**
	 * Resolved once when the class is initialized; onEnable uses it to register the listeners with
	 * plugin as their owner.
	 */
	public static PluginManager evento = Bukkit.getPluginManager();
	 
	

	
	
	 @Override
	    public void onLoad(){
	    plugin = this;
        Manager.registrarConfig();
	    Manager.inicializarVariaveis();
        Manager.receitasSopa();
        getLogger();
		// The path is relative to the server's working directory and is removed during onLoad,
		// before onEnable reads Bukkit.getWorlds().
		Manager.deletarPasta(new File("world"));
	    
	        
	    
	 }
	
	 @Override
	 public void onEnable(){
		 Manager.iniciarAutoMensagem();
		 Manager.gerarBorda(); 
		 Manager.spawnarSchematic();
		 
		 registrarComandos();

		 // Sets the spawn of the first loaded world to 0,0,0; the /spawn command in Outros also
		 // targets x=0, z=0.
		 Bukkit.getWorlds().get(0).setSpawnLocation(0, 0, 0);

	        if(!plugin.getName().equalsIgnoreCase("knetinhg")){ // Caso altere o nome do plugin o servidor sera desligado!
	        	Bukkit.shutdown();
	        }
	        
	        if(setups.getBoolean("ativarMinifeast") ){
	        	Manager.logger("/ Os minifeasts estao habilitados.");
	        }
	        
			evento.registerEvents(new GameListener(), plugin);
			evento.registerEvents(new Habilidades(), plugin);
			evento.registerEvents(new Bussola(this), plugin);
			getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
			
	    	// The phase is set after the listeners are registered; Outros uses it to decide what
	    	// /tempo, /spawn, /fly and /iniciar do.
	    	estado = Estado.INICIANDO; 
			
			Array.ganhou = false;
			
			new Iniciando();
			
			getLogger();
	
		 
		 
	        
	    }
	        
	    
	    @Override
	    public void onDisable(){
			getLogger();
	    	
	    }

		/**
		 * Each command gets its own new Outros, so that class's per-instance itens map is separate
		 * for every command name bound here.
		 */
		private void registrarComandos() {
			getCommand("kit").setExecutor(new Kit());
			getCommand("iniciar").setExecutor(new Outros());
			getCommand("tempo").setExecutor(new Outros());
			getCommand("feast").setExecutor(new Outros());
			getCommand("info").setExecutor(new Outros());
			getCommand("spawn").setExecutor(new Outros());
			getCommand("tpall").setExecutor(new Outros());
			getCommand("tag").setExecutor(new Tag());
			getCommand("youtuber").setExecutor(new Outros());
			getCommand("fly").setExecutor(new Outros());
			getCommand("gm").setExecutor(new Outros());
			getCommand("chat").setExecutor(new Outros());
			getCommand("pvp").setExecutor(new Outros());
			getCommand("admin").setExecutor(new Admin());
			getCommand("staff").setExecutor(new Outros());
			getCommand("bungeecompass").setExecutor(new Comandos());
		}
	
    
}
