/*
 * Saves one DefaultCustomSpawner to its own YAML file and reads it back. The constructor fixes
 * both the file path and the spawner object that the other methods read and write. OnInitialize
 * writes the spawner's current values as defaults, and only when no file exists. OnLoad copies
 * every key back into that same spawner, then rebuilds its spawner blocks from the stored location
 * strings.
 */
package com.fr.matrax.spawnercreator.file;

import com.fr.matrax.spawnercreator.spawner.CustomSpawnerBlock;
import com.fr.matrax.spawnercreator.spawner.DefaultCustomSpawner;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class DefaultCustomSpawnerFile extends SpawnerCreatorFile {

    private DefaultCustomSpawner defaultCustomSpawner;

    public DefaultCustomSpawnerFile(DefaultCustomSpawner customSpawner) {
        // The path comes from the spawner name: a spawner named gold maps to
        // plugins/SpawnerCreator/Spawners/gold.yml, and two spawners with one name share a file.
        super("plugins/SpawnerCreator/Spawners/" + customSpawner.getName() + ".yml");
        this.defaultCustomSpawner = customSpawner;
    }

    @Override
    public void OnInitialize() {
        // A file that already exists is left alone, so values saved on disk are never overwritten
        // here; custom_mob starts as an empty string.
        if(!this.getFile().exists()) {
            this.setOption("material", this.defaultCustomSpawner.getMaterial().name());
            this.setOption("effect", this.defaultCustomSpawner.getParticle().toString());
            this.setOption("active", this.defaultCustomSpawner.isActive());
            this.setOption("custom_mob", "");
            this.setOption("max_entity", this.defaultCustomSpawner.getMaxEntity());
            this.setOption("spawn_radius", this.defaultCustomSpawner.getSpawnRadius());
            this.setOption("active_radius", this.defaultCustomSpawner.getActiveRadius());
            this.setOption("spawn_time", this.defaultCustomSpawner.getSpawnTime());
            this.setOption("spawn_count", this.defaultCustomSpawner.getSpawnCount());
            this.setOption("locations", defaultCustomSpawner.getSpawnersLocation());
            this.save();
        }
    }

    @Override
    public void OnLoad() {
        // With no file, nothing is read and the spawner keeps its in-memory values.
        if(this.getFile().exists()) {
            this.defaultCustomSpawner.setMaterial(this.getMaterialOption("material"));
            this.defaultCustomSpawner.setParticle(this.getEffectOption("effect"));
            this.defaultCustomSpawner.setActive(this.getBooleanOption("active"));
            this.defaultCustomSpawner.setCustomMob(this.getCustomMobOption("custom_mob"));
            this.defaultCustomSpawner.setMaxEntity(this.getIntOption("max_entity"));
            this.defaultCustomSpawner.setSpawnRadius(this.getIntOption("spawn_radius"));
            this.defaultCustomSpawner.setActiveRadius(this.getIntOption("active_radius"));
            this.defaultCustomSpawner.setSpawnTime(this.getIntOption("spawn_time"));
            this.defaultCustomSpawner.setSpawnCount(this.getIntOption("spawn_count"));
            loadSpawnerBlock();
        }
    }

    public void loadSpawnerBlock() {
        List<CustomSpawnerBlock> customSpawnerBlocks = new ArrayList<>();
        for(String locationString : this.getStringListOption("locations")) {
            if(locationString != null) {
                // Each entry is read as world:x:y:z. For example, world:10:64:-5 gives world name
                // world at 10.0, 64.0, -5.0. A non-numeric part makes Double.valueOf throw
                // NumberFormatException.
                String[] split = locationString.split(":");
                CustomSpawnerBlock spawnerBlock = new CustomSpawnerBlock(defaultCustomSpawner, new Location(Bukkit.getWorld(split[0]), Double.valueOf(split[1]), Double.valueOf(split[2]), Double.valueOf(split[3])));
                customSpawnerBlocks.add(spawnerBlock);
            }
        }
        // The parsed list replaces the spawner's blocks outright instead of adding to them.
        this.defaultCustomSpawner.setCustomSpawnerBlocks(customSpawnerBlocks);
    }

}
