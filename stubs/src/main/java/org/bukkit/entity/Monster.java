// Stand-in for the Bukkit server API: a hostile mob.
package org.bukkit.entity;

import org.bukkit.Location;

public class Monster extends LivingEntity {
    public Monster(Location location) { super(location); }
}
