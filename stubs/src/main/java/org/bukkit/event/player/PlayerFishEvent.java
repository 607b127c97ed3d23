// Stand-in for the Bukkit server API: a fishing rod catching something.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Fish;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerFishEvent extends PlayerEvent implements Cancellable {
    private boolean cancelled;

    /**
     * This stub has a single state, while Bukkit also has FISHING, CAUGHT_FISH and others.
     */
    public enum State { CAUGHT_ENTITY }

    private final Entity caught;
    private final Fish hook;
    private final State state;

    public PlayerFishEvent(Player player, Entity caught, Fish hook, State state) {
        super(player);
        this.caught = caught;
        this.hook = hook;
        this.state = state;
    }

    public Entity getCaught() { return caught; }
    public Fish getHook() { return hook; }
    public State getState() { return state; }

    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
