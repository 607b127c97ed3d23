// Stand-in for the Bukkit server API: an entity with health, potion effects and a killer.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class LivingEntity extends Entity {
    private double health = 20, maxHealth = 20;
    private int noDamageTicks, killerTicks;
    private EntityDamageEvent lastDamageCause;
    private Player killer;
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();

    public LivingEntity(Location location) { super(location); }

    public double getHealth() { return health; }
    public double getMaxHealth() { return maxHealth; }

    public void setHealth(double h) {
        if (h < 0 || h > maxHealth) throw new IllegalArgumentException("Health must be between 0 and " + maxHealth + " (was " + h + ")");
        health = h;
        if (h == 0) die();
    }

    @Override public boolean isDead() { return health <= 0; }

    public void damage(double amount) { applyDamage(new EntityDamageEvent(this, DamageCause.CUSTOM, amount)); }

    public void damage(double amount, Entity source) {
        applyDamage(new EntityDamageByEntityEvent(source, this, DamageCause.ENTITY_ATTACK, amount));
    }

    /** Takes a damage that went through its event: records the cause and the killer, dies at 0. */
    void applyDamage(EntityDamageEvent e) {
        if (isDead()) return;
        lastDamageCause = e;
        if (e instanceof EntityDamageByEntityEvent d && d.getDamager() instanceof Player p) {
            killer = p;
            killerTicks = 100;
        }
        health = Math.max(0, health - Math.max(0, e.getDamage()));
        if (health == 0) die();
    }

    protected void die() {}

    /** Back to a fresh life: full health, no effects, fire, cause or killer. */
    protected void revive() {
        health = maxHealth;
        effects.clear();
        setFireTicks(0);
        lastDamageCause = null;
        killer = null;
    }

    public EntityDamageEvent getLastDamageCause() { return lastDamageCause; }
    public Player getKiller() { return killer; }
    /**
     * The value is only stored and counted down by tick, and damage here never checks it, unlike
     * Bukkit, where an entity with these ticks left ignores or reduces hits.
     */
    public void setNoDamageTicks(int ticks) { noDamageTicks = ticks; }

    public boolean addPotionEffect(PotionEffect e) { return addPotionEffect(e, false); }

    public boolean addPotionEffect(PotionEffect e, boolean force) {
        if (effects.containsKey(e.getType()) && !force) return false;
        if (e.getDuration() <= 0) effects.remove(e.getType());
        else effects.put(e.getType(), e);
        return true;
    }

    public void removePotionEffect(PotionEffectType type) { effects.remove(type); }
    public Collection<PotionEffect> getActivePotionEffects() { return new ArrayList<>(effects.values()); }

    public Location getEyeLocation() { return location.clone().add(0, 1.62, 0); }

    /** The first block along the line of sight that is not transparent (air, or an id in the set). */
    public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) {
        Location eye = getEyeLocation();
        Vector d = eye.getDirection();
        Block b = eye.getBlock();
        for (double t = 0; t <= maxDistance; t += 0.1) {
            b = eye.clone().add(d.getX() * t, d.getY() * t, d.getZ() * t).getBlock();
            int id = b.getTypeId();
            if (transparent == null ? id != 0 : !transparent.contains((byte) id)) return b;
        }
        return b;
    }

    /** One tick of timers: fire, damage immunity, how long the killer counts, potion effects. */
    public void tick() {
        if (getFireTicks() > 0) setFireTicks(getFireTicks() - 1);
        if (noDamageTicks > 0) noDamageTicks--;
        if (killerTicks > 0 && --killerTicks == 0) killer = null;
        effects.replaceAll((t, e) -> new PotionEffect(t, e.getDuration() - 1, e.getAmplifier()));
        effects.values().removeIf(e -> e.getDuration() <= 0);
    }
}
