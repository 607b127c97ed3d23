// Stand-in for the Bukkit server API: a connected (or remembered) player; equal by name.
package org.bukkit.entity;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends HumanEntity implements CommandSender {
    private final Set<String> permissions = new HashSet<>();
    private final Set<String> hidden = new HashSet<>();
    private String displayName, listName;
    private boolean sneaking, allowFlight;
    private int food = 20, teleports, hungerTicks;
    private float saturation = 5;
    private Location compassTarget;
    private Scoreboard scoreboard;

    public Player(String name) {
        super(name, Bukkit.getWorlds().get(0).getSpawnLocation());
        displayName = listName = name;
    }

    private static Server server() { return Bukkit.getServer(); }

    public Player getPlayer() { return isOnline() ? this : null; }
    public boolean isOnline() { return server().getPlayerExact(getName()) == this; }

    public void sendMessage(String message) { server().print("[to " + getName() + "] ", message); }

    public boolean hasPermission(String perm) { return permissions.contains("*") || permissions.contains(perm); }

    /** The permissions this login brings ("*" grants all). */
    public void setPermissions(Collection<String> perms) {
        permissions.clear();
        permissions.addAll(perms);
    }

    public void kickPlayer(String reason) {
        if (!isOnline()) return;
        server().print("[kick " + getName() + "] ", reason);
        server().quit(this);
    }

    public boolean performCommand(String command) {
        return server().dispatchCommand(this, command.startsWith("/") ? command.substring(1) : command);
    }

    public void chat(String message) { server().chat(this, message); }

    /**
     * No teleport event is fired first, unlike Bukkit, where a player's teleport goes through a
     * cancellable PlayerTeleportEvent.
     */
    @Override public boolean teleport(Location to) {
        teleports++;
        if (isOnline()) server().print("[teleport " + getName() + "] ", to.toString());
        return super.teleport(to);
    }

    /** Puts the player at a place without a teleport, alive (a login). */
    public void spawnAt(Location l) {
        if (isDead()) revive();
        location = l.clone();
    }

    /** A walk to a place: the move event, then fall damage when landing after more than 3 blocks. */
    public void moveTo(Location to) {
        Location from = getLocation();
        PlayerMoveEvent e = new PlayerMoveEvent(this, to);
        int before = teleports;
        Bukkit.getPluginManager().callEvent(e);
        if (e.isCancelled() || teleports != before) return;
        location = e.getTo().clone();
        double fall = from.getY() - location.getY();
        Location below = location.clone().add(0, -1, 0);
        if (fall > 3 && below.getBlock().getType() != Material.AIR && getGameMode() != GameMode.CREATIVE) {
            EntityDamageEvent d = new EntityDamageEvent(this, DamageCause.FALL, fall - 3);
            Bukkit.getPluginManager().callEvent(d);
            if (!d.isCancelled()) applyDamage(d);
        }
    }

    /** A melee hit with the item in hand (nothing happens where PvP is off). */
    public void attack(Player target) {
        if (!getWorld().getPVP()) return;
        EntityDamageByEntityEvent e = new EntityDamageByEntityEvent(this, target, DamageCause.ENTITY_ATTACK, weaponDamage());
        Bukkit.getPluginManager().callEvent(e);
        if (!e.isCancelled()) target.applyDamage(e);
    }

    private double weaponDamage() {
        String t = getItemInHand().getType().name();
        int base = t.endsWith("_SWORD") ? 4 : t.endsWith("_PICKAXE") ? 2 : t.endsWith("_AXE") ? 3 : t.endsWith("_SPADE") ? 1 : -1;
        if (base < 0) return 1;
        return base + (t.startsWith("STONE") ? 1 : t.startsWith("IRON") ? 2 : t.startsWith("DIAMOND") ? 3 : 0);
    }

    @Override protected void die() {
        List<ItemStack> drops = new ArrayList<>();
        for (ItemStack i : getInventory().getContents()) if (i != null) drops.add(i);
        for (ItemStack i : getInventory().getArmorContents()) if (i.getType() != Material.AIR) drops.add(i);
        PlayerDeathEvent death = new PlayerDeathEvent(this, drops, getName() + " died");
        Bukkit.getPluginManager().callEvent(death);
        if (death.getDeathMessage() != null) server().broadcastMessage(death.getDeathMessage());
        // The drops list goes to listeners, but its items are never put into the world, unlike
        // Bukkit, which drops them where the player died.
        getInventory().clear();
        getInventory().setArmorContents(null);
        // An online player respawns at once, unlike Bukkit, where a dead player stays dead until
        // the client asks to respawn.
        if (!isOnline()) return;
        revive();
        food = 20;
        saturation = 5;
        PlayerRespawnEvent r = new PlayerRespawnEvent(this, getWorld().getSpawnLocation());
        Bukkit.getPluginManager().callEvent(r);
        teleport(r.getRespawnLocation());
    }

    public void sendPluginMessage(Plugin source, String channel, byte[] message) {
        if (!server().getMessenger().isOutgoingChannelRegistered(source, channel))
            throw new IllegalArgumentException("Plugin " + source.getName() + " tried to send a message on unregistered channel " + channel);
        StringBuilder sb = new StringBuilder();
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
        try {
            while (in.available() > 0) sb.append(sb.length() > 0 ? " " : "").append(in.readUTF());
        } catch (IOException ignored) {
            // a part that is not a whole UTF string ends the reading
        }
        server().print("[plugin message " + getName() + " " + channel + "] ", sb.toString());
    }

    @Override public void setGameMode(GameMode mode) {
        super.setGameMode(mode);
        setAllowFlight(mode == GameMode.CREATIVE);
    }

    public String getDisplayName() { return displayName; }
    public void setDisplayName(String name) { displayName = name == null ? getName() : name; }
    public String getPlayerListName() { return listName; }
    public void setPlayerListName(String name) { listName = name == null ? getName() : name; }
    public boolean isSneaking() { return sneaking; }
    public void setSneaking(boolean s) { sneaking = s; }
    public boolean getAllowFlight() { return allowFlight; }

    public void setAllowFlight(boolean allow) {
        allowFlight = allow;
    }

    /** Hunger: every 30 seconds a player loses one food point, through its event. */
    @Override public void tick() {
        super.tick();
        if (++hungerTicks % 600 != 0 || food == 0) return;
        FoodLevelChangeEvent e = new FoodLevelChangeEvent(this, food - 1);
        Bukkit.getPluginManager().callEvent(e);
        if (!e.isCancelled()) food = e.getFoodLevel();
    }

    public int getFoodLevel() { return food; }
    public void setFoodLevel(int level) { food = level; }
    public void setSaturation(float s) { saturation = s; }
    public Location getCompassTarget() { return compassTarget != null ? compassTarget.clone() : getWorld().getSpawnLocation(); }
    public void setCompassTarget(Location l) { compassTarget = l.clone(); }
    public Scoreboard getScoreboard() { return scoreboard != null ? scoreboard : Bukkit.getScoreboardManager().getMainScoreboard(); }
    public void setScoreboard(Scoreboard board) { scoreboard = board; }
    public void hidePlayer(Player p) { hidden.add(p.getName()); }
    public void showPlayer(Player p) { hidden.remove(p.getName()); }
    public boolean canSee(Player p) { return !hidden.contains(p.getName()); }

    /** No sound on a console, and the client view of the inventory is always current. */
    public void playSound(Location at, Sound sound, float volume, float pitch) {}
    public void updateInventory() {}

    @Override public boolean equals(Object o) { return o instanceof Player p && p.getName().equals(getName()); }
    @Override public int hashCode() { return getName().hashCode(); }
    @Override public String toString() { return "Player " + getName(); }
}
