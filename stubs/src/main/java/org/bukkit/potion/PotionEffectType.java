// Stand-in for the Bukkit server API: kinds of potion effect.
package org.bukkit.potion;

public enum PotionEffectType {
    SPEED, SLOW, SLOW_DIGGING, INCREASE_DAMAGE, REGENERATION, WATER_BREATHING, WEAKNESS, POISON, WITHER;

    public String getName() { return name(); }
}
