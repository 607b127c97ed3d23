// Stand-in for the Bukkit server API: a fishing hook.
package org.bukkit.entity;

import org.bukkit.Location;

public class Fish extends Projectile {
    public Fish(LivingEntity shooter, Location location) { super(shooter, location); }
}
