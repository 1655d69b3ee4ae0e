// Stand-in for the Bukkit API: one flat world, STONE below y=64 and AIR above.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;

public class World {

    private final String name;
    private final Map<String, Material> blocks = new HashMap<>();
    private final List<LivingEntity> livingEntities = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(Location location) {
        return new Block(this, location.getBlockX(), location.getBlockY(), location.getBlockZ());
    }

    public Material getType(int x, int y, int z) {
        return blocks.getOrDefault(x + " " + y + " " + z, y < 64 ? Material.STONE : Material.AIR);
    }

    public void setType(int x, int y, int z, Material material) {
        blocks.put(x + " " + y + " " + z, material);
    }

    public Entity spawnEntity(Location location, EntityType type) {
        // Every type becomes a living entity here, unlike Bukkit.
        LivingEntity entity = new LivingEntity(location, type);
        livingEntities.add(entity);
        return entity;
    }

    public List<LivingEntity> getLivingEntities() {
        // Hands out the live list, unlike Bukkit's fresh copy, so callers see later spawns.
        return livingEntities;
    }

    public void playEffect(Location location, Effect effect, int data) {
        System.out.println("[effect] " + effect + " at " + location);
    }
}
