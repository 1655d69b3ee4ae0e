// Stand-in for the Bukkit API.
package org.bukkit.entity;

/**
 * Far fewer constants than Bukkit's enum.
 */
public enum EntityType {
    ZOMBIE(true), SKELETON(true), SPIDER(true), CREEPER(true), BLAZE(true), COW(true), PIG(true), PLAYER(true), ARROW(false), ITEM(false);

    private final boolean alive;

    EntityType(boolean alive) {
        this.alive = alive;
    }

    public boolean isAlive() {
        return alive;
    }
}
