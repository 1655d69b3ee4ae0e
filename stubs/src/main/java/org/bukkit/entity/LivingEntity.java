// Stand-in for the Bukkit API: a living entity of the stand-in world.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;

public class LivingEntity extends Entity {

    private final EntityEquipment equipment = new EntityEquipment();
    private final List<PotionEffect> potionEffects = new ArrayList<>();
    private boolean ai = true, collidable = true, gliding;
    private double health = 20, maxHealth = 20;

    public LivingEntity(Location location, EntityType type) {
        super(location, type);
    }

    public boolean hasAI() {
        return ai;
    }

    public void setAI(boolean ai) {
        this.ai = ai;
    }

    public boolean isCollidable() {
        return collidable;
    }

    public void setCollidable(boolean collidable) {
        this.collidable = collidable;
    }

    public boolean isGliding() {
        return gliding;
    }

    public void setGliding(boolean gliding) {
        this.gliding = gliding;
    }

    public double getHealth() {
        return health;
    }

    /**
     * Unlike Bukkit, health outside 0 to the maximum is accepted.
     */
    public void setHealth(double health) {
        this.health = health;
    }

    public double getMaxHealth() {
        return maxHealth;
    }

    public void setMaxHealth(double maxHealth) {
        this.maxHealth = maxHealth;
    }

    public EntityEquipment getEquipment() {
        return equipment;
    }

    /**
     * Every effect is kept, even several of one type; Bukkit holds one per type.
     */
    public boolean addPotionEffect(PotionEffect effect) {
        return potionEffects.add(effect);
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return potionEffects;
    }
}
