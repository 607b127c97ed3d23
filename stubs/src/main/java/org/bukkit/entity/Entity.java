// Stand-in for the Bukkit server API: something with a place in a world.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
    protected Location location;
    private Vector velocity = new Vector();
    private int fireTicks;
    private Entity passenger;

    public Entity(Location location) { this.location = location == null ? null : location.clone(); }

    public Location getLocation() { return location.clone(); }
    public World getWorld() { return location.getWorld(); }

    public boolean teleport(Location to) {
        location = to.clone();
        return true;
    }

    public boolean teleport(Entity target) { return teleport(target.getLocation()); }

    /** Online players (the only entities kept) within the box around this one, itself excluded. */
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> list = new ArrayList<>();
        for (Player p : Bukkit.getOnlinePlayers()) {
            Location l = p.location;
            if (p != this && l.getWorld() == getWorld() && Math.abs(l.getX() - location.getX()) <= x
                    && Math.abs(l.getY() - location.getY()) <= y && Math.abs(l.getZ() - location.getZ()) <= z) list.add(p);
        }
        return list;
    }

    public Vector getVelocity() { return velocity.clone(); }
    public void setVelocity(Vector v) { velocity = v.clone(); }
    public int getFireTicks() { return fireTicks; }
    public void setFireTicks(int ticks) { fireTicks = ticks; }
    public Entity getPassenger() { return passenger; }

    public boolean setPassenger(Entity e) {
        passenger = e;
        return true;
    }

    /**
     * Always false here, so no entity ever counts as dead, unlike Bukkit, where it reports whether
     * the entity has died or been removed.
     */
    public boolean isDead() { return false; }
}
