/*
 * Handles /bungeecompass for senders holding the bungeecompass.help permission. The 'help'
 * argument prints the plugin's info and command list, and 'reload' calls reloadConfig on
 * Main.plugin.
 */
package me.zenveren.Cmd;

import me.zenveren.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Comandos implements CommandExecutor {
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("bungeecompass")) {
			
			// This one permission gates both subcommands; a sender without it gets only the denial
			// message.
			if (sender.hasPermission("bungeecompass.help")) {
				// Exactly one argument is required, so no arguments or two or more get the usage
				// message. A single argument that is neither help nor reload gets no reply at all.
				if (args.length == 1) {
					if (args[0].equalsIgnoreCase("help")) {
	   					sender.sendMessage("§f[§aBungeeCompass§f]");
	   					sender.sendMessage("§aPlugin created by: examplecoder.");
	   					sender.sendMessage("§aVersion: 1.1 BETA.");
	   					sender.sendMessage("");
	   					sender.sendMessage("§aOther commands:");
	   					sender.sendMessage("§a/bungeecompass reload / Reload this plugin.");
	   				} 
					
					// Argument matching ignores case, so 'RELOAD' works as well.
					if (args[0].equalsIgnoreCase("reload")){
						Main.plugin.reloadConfig();
						sender.sendMessage("§f[§aBungeeCompass§f] §aConfig of the plugin reloaded.");
					}
				} else {
					sender.sendMessage("§f[§aBungeeCompass§f] §cInvalid arguments, use: /bungeecompass help, reload.");
				}
			} else {
				sender.sendMessage("§f[§aBungeeCompass§f] §cYou don't have permission.");
			}
		}
		
		return false;
	}
}
