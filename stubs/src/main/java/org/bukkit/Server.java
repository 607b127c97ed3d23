// Stand-in for the Bukkit server API: the server's state (world, players, commands, scheduler) and its rules.
package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public class Server {
    private final PrintStream out;
    private final List<World> worlds = new ArrayList<>();
    private final Map<String, Player> known = new HashMap<>();
    private final List<Player> online = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<ShapelessRecipe> recipes = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ScoreboardManager scoreboards = new ScoreboardManager();
    private final Messenger messenger = new Messenger();
    private Plugin plugin;
    private boolean stopped;

    public Server(PrintStream out) {
        this.out = out;
        worlds.add(new World("world"));
    }

    /** Prints text under a prefix, one output line per text line. */
    public void print(String prefix, String text) {
        for (String line : String.valueOf(text).split("\n", -1)) out.println(prefix + line);
    }

    /** One line for an exception a plug-in let through, naming the first plug-in frame. */
    public void error(String what, Throwable t) {
        while (t.getCause() != null && t.getMessage() == null) t = t.getCause();
        StackTraceElement at = null;
        for (StackTraceElement e : t.getStackTrace()) {
            String c = e.getClassName();
            boolean own = !(c.startsWith("java.") || c.startsWith("jdk.") || c.startsWith("org.bukkit."));
            if (at == null || own) at = e;
            if (own) break;
        }
        print("[error] ", what + ": " + t + (at != null ? " at " + at : ""));
    }

    public PluginManager getPluginManager() { return pluginManager; }
    public BukkitScheduler getScheduler() { return scheduler; }
    public ScoreboardManager getScoreboardManager() { return scoreboards; }
    public Messenger getMessenger() { return messenger; }
    public List<World> getWorlds() { return worlds; }

    public World getWorld(String name) {
        for (World w : worlds) if (w.getName().equalsIgnoreCase(name)) return w;
        return null;
    }

    public Player[] getOnlinePlayers() { return online.toArray(new Player[0]); }

    public Player getPlayerExact(String name) {
        for (Player p : online) if (p.getName().equalsIgnoreCase(name)) return p;
        return null;
    }

    /** Exact name first, else the online player whose name starts with it most closely. */
    public Player getPlayer(String name) {
        Player best = getPlayerExact(name);
        if (best != null) return best;
        String low = name.toLowerCase();
        for (Player p : online) {
            if (p.getName().toLowerCase().startsWith(low)
                    && (best == null || p.getName().length() < best.getName().length())) best = p;
        }
        return best;
    }

    /** Any player that ever joined, online or not. */
    public Player getKnownPlayer(String name) { return known.get(name.toLowerCase()); }

    /**
     * This only prints to the console, unlike Bukkit, where every online player with the broadcast
     * permission is sent the message. The count returned is simply the number of players online,
     * not a count of recipients.
     */
    public int broadcastMessage(String message) {
        print("[broadcast] ", message);
        return online.size();
    }

    public boolean addRecipe(ShapelessRecipe recipe) { return recipes.add(recipe); }

    public void setPlugin(Plugin p) { plugin = p; }

    public boolean isStopped() { return stopped; }

    public void shutdown() {
        if (stopped) return;
        stopped = true;
        print("[server] ", "stopping");
        scheduler.cancelAllTasks();
        if (plugin != null) {
            try {
                plugin.onDisable();
            } catch (Throwable t) {
                error("Error disabling " + plugin.getName(), t);
            }
        }
    }

    /** Runs one server tick: due tasks, then per-player timers. */
    public void tick() {
        if (stopped) return;
        scheduler.tick();
        for (Player p : getOnlinePlayers()) p.tick();
    }

    public void register(PluginCommand c, Collection<String> aliases) {
        commands.put(c.getName().toLowerCase(), c);
        for (String a : aliases) commands.putIfAbsent(a.toLowerCase(), c);
    }

    public PluginCommand getPluginCommand(String name) { return commands.get(name.toLowerCase()); }

    /** A login: the player is refused when the login event disallows it, else put online at the spawn. */
    public Player join(String name, Collection<String> permissions) {
        Player p = known.computeIfAbsent(name.toLowerCase(), k -> new Player(name));
        if (online.contains(p)) {
            print("[console] ", "already online: " + p.getName());
            return p;
        }
        p.setPermissions(permissions);
        PlayerLoginEvent login = new PlayerLoginEvent(p);
        pluginManager.callEvent(login);
        if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
            print("[kick " + p.getName() + "] ", login.getKickMessage());
            return null;
        }
        p.spawnAt(worlds.get(0).getSpawnLocation());
        online.add(p);
        PlayerJoinEvent join = new PlayerJoinEvent(p, p.getName() + " joined the game");
        pluginManager.callEvent(join);
        if (join.getJoinMessage() != null) print("[join] ", join.getJoinMessage());
        return p;
    }

    public void quit(Player p) {
        if (!online.contains(p)) return;
        PlayerQuitEvent quit = new PlayerQuitEvent(p, p.getName() + " left the game");
        pluginManager.callEvent(quit);
        online.remove(p);
        if (quit.getQuitMessage() != null) print("[quit] ", quit.getQuitMessage());
    }

    /** What a player types: "/command args" goes through the preprocess event, anything else is chat. */
    public void chat(Player p, String message) {
        if (message.startsWith("/")) {
            PlayerCommandPreprocessEvent e = new PlayerCommandPreprocessEvent(p, message);
            pluginManager.callEvent(e);
            if (!e.isCancelled()) dispatchCommand(p, e.getMessage().substring(1));
            return;
        }
        AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(p, message);
        // Here the chat event fires synchronously on the calling thread, while for chat typed by
        // players Bukkit fires it asynchronously. The formatted line is printed rather than sent
        // to players.
        pluginManager.callEvent(e);
        if (e.isCancelled()) return;
        String line;
        try {
            line = String.format(e.getFormat(), p.getDisplayName(), e.getMessage());
        } catch (java.util.IllegalFormatException ex) {
            line = e.getFormat();
        }
        print("[chat] ", line);
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] parts = commandLine.split(" ");
        PluginCommand c = parts.length == 0 ? null : getPluginCommand(parts[0]);
        if (c == null) {
            sender.sendMessage("Unknown command.");
            return false;
        }
        try {
            c.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
        } catch (Throwable t) {
            error("Unhandled exception executing command '" + commandLine + "'", t);
            sender.sendMessage("§cAn internal error occurred while attempting to perform this command");
        }
        return true;
    }
}
