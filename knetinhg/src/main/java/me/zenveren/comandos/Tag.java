package me.zenveren.comandos;

import me.zenveren.Main;
import me.zenveren.manager.Manager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /tag nome: troca o nome mostrado e o da lista pelo da tag, como na entrada do jogador.
 */
public final class Tag implements CommandExecutor {

	/**
	 * Tag, inicio do nome mostrado e cor do nome na lista.
	 */
	private static final String[][] TAGS = { { "dono", "§4§lDONO §4§o", "§4" }, { "admin", "§c§lADMIN §c§o", "§c" },
			{ "mod", "§5§lMOD §5", "§5" }, { "trial", "§d§lTRIAL §d", "§d" }, { "yt", "§b§lYT §b", "§b" },
			{ "pro", "§6§lPRO §6", "§6" }, { "vip", "§a§lVIP §a", "§a" } };

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) return true;

		Player jogador = (Player) sender;

		if (args.length == 0) {
			jogador.sendMessage(Main.mensagem.getString("argsTag").replace("&", "§"));
			return true;
		}
		// Rows are tried in table order, and the first row whose name matches and whose permission
		// the player holds is applied.
		for (String[] tag : TAGS) {
			// The name match ignores case, so "VIP" selects the vip row, but the permission node
			// always uses the lowercase table name.
			if (tag[0].equalsIgnoreCase(args[0]) && jogador.hasPermission("netinhg.tag." + tag[0])) {
				// These prefixes repeat the ones GameListener.onPlayerJoin sets on entry, so
				// change both together.
				jogador.setDisplayName(tag[1] + jogador.getName());
				jogador.setPlayerListName(tag[2] + Manager.substringNome(jogador.getName()));
				jogador.sendMessage(Main.mensagem.getString("tagAlterada").replace("{tag}", tag[0]).replace("&", "§"));
				return true;
			}
		}
		// An unknown tag name also ends here, so it gets the no-permission message rather than a
		// usage hint.
		jogador.sendMessage(Main.mensagem.getString("semPermissao").replace("&", "§"));
		return true;
	}
}
