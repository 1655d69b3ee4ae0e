// Stand-in for the Bukkit API: an entity of the stand-in world.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {

    private final UUID uniqueId = UUID.randomUUID();
    private final EntityType type;
    private Location location;
    private boolean dead, glowing, gravity = true;
    private String customName;
    private int fireTicks;

    public Entity(Location location, EntityType type) {
        this.location = location;
        this.type = type;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public EntityType getType() {
        return type;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    /**
     * Always succeeds and only swaps the stored location, unlike Bukkit, where a dead entity or
     * one with passengers is not moved.
     */
    public boolean teleport(Location location) {
        this.location = location;
        return true;
    }

    public void remove() {
        dead = true;
        getWorld().getLivingEntities().remove(this);
    }

    public boolean isDead() {
        return dead;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public boolean isGlowing() {
        return glowing;
    }

    public void setGlowing(boolean glowing) {
        this.glowing = glowing;
    }

    public boolean hasGravity() {
        return gravity;
    }

    public void setGravity(boolean gravity) {
        this.gravity = gravity;
    }

    public int getFireTicks() {
        return fireTicks;
    }

    public void setFireTicks(int fireTicks) {
        this.fireTicks = fireTicks;
    }
}
