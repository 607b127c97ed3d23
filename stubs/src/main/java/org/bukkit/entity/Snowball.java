// Stand-in for the Bukkit server API: a thrown snowball.
package org.bukkit.entity;

import org.bukkit.Location;

public class Snowball extends Projectile {
    public Snowball(LivingEntity shooter, Location location) { super(shooter, location); }
}
