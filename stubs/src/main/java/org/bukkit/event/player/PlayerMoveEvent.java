// Stand-in for the Bukkit server API: a player walking from one place to another.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/**
 * No getFrom or setTo here, unlike Bukkit.
 */
public class PlayerMoveEvent extends PlayerEvent implements Cancellable {
    private boolean cancelled;
    private final Location to;

    public PlayerMoveEvent(Player player, Location to) {
        super(player);
        this.to = to;
    }

    public Location getTo() { return to; }

    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
