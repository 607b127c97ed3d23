package me.zenveren.manager;

import java.util.Random;

import me.zenveren.utils.Array;

import org.bukkit.Bukkit;

/**
 * Runs on the main thread through scheduleSyncRepeatingTask.
 */
final class AutoMensagemTask implements Runnable {
	
    @Override
    public final void run() {
        
    	if(!Array.mensagemRandomica) {
            
    		// The index moves forward before each broadcast. Once it has reached the last entry it
    		// goes back to -1, so the same run sends the first one again.
    		if(Manager.atual > (Manager.mensagens.size() - 2)) {
    			
                Manager.atual = -1;
                
            }
    		
    		if(Manager.atual <= (Manager.mensagens.size() - 2)) {
    			
                Manager.atual = Manager.atual + 1;
                
                Bukkit.broadcastMessage((Manager.mensagens.get(Manager.atual)).replace("{prefix}", Array.prefix).replace("&", "§"));
                
            }
            
    	} else {
    		
    		// nextInt throws if mensagens is empty, so random mode needs at least one message.
    		Bukkit.broadcastMessage((Manager.mensagens.get(new Random().nextInt(Manager.mensagens.size()))).replace("{prefix}", Array.prefix).replace("&", "§"));
    		
    	}

    }
    
}
