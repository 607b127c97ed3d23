// Stand-in for the Bukkit server API: a creature about to spawn.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;

public class CreatureSpawnEvent extends EntityEvent implements Cancellable {
    private boolean cancelled;

    public CreatureSpawnEvent(LivingEntity entity) { super(entity); }

    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
