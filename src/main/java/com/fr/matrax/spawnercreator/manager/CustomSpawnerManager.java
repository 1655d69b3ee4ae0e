/*
 * Holds the loaded custom spawners and runs them every tick. load constructs and loads one
 * DefaultCustomSpawner per name listed in the folder, then schedules update as a repeating task.
 * Each update advances the clean timer kept in SpawnerCreatorOption and, on a clean tick, prunes
 * dead entities from every spawner block. It then updates each block, advances each spawner's own
 * timer and calls spawn once that timer has reached the spawn time. getCustomSpawnerManager
 * returns the instance the constructor last set.
 */
package com.fr.matrax.spawnercreator.manager;

import com.fr.matrax.spawnercreator.file.SpawnerCreatorFile;
import com.fr.matrax.spawnercreator.spawner.CustomSpawner;
import com.fr.matrax.spawnercreator.spawner.CustomSpawnerBlock;
import com.fr.matrax.spawnercreator.spawner.DefaultCustomSpawner;
import com.fr.matrax.spawnercreator.utils.SpawnerCreatorOption;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.LivingEntity;
import org.bukkit.plugin.java.JavaPlugin;

public class CustomSpawnerManager {

    private static CustomSpawnerManager customSpawnerManager;
    private JavaPlugin plugin;
    private List<CustomSpawner> customSpawners;

    public CustomSpawnerManager(JavaPlugin plugin) {
        this.plugin = plugin;
        this.customSpawners = new ArrayList<>();
        customSpawnerManager = this;
    }

    public static CustomSpawnerManager getCustomSpawnerManager() {
        return customSpawnerManager;
    }

    /**
     * Loads the spawners, then starts the task that runs them on every server tick.
     */
    public void load(String folder) {
        for (String name : SpawnerCreatorFile.getNames(folder))
            new DefaultCustomSpawner(name).load();
        // Delay 0 and period 1, so update runs on the main thread once per tick.
        Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, this::update, 0, 1);
    }

    public void unload() {
        for (CustomSpawner customSpawner : customSpawners)
            customSpawner.unload();
    }

    /**
     * Spawner times and the clean spawner time are counted in ticks. A clean drops the dead
     * entities from the spawner blocks, so that their spawner spawns again.
     */
    public void update() {
        int cleanSpawnerTimer = SpawnerCreatorOption.getCleanSpawnerTimer() + 1;
        // With clean_spawner_time 300 and the timer at 299, this gives 300, so clean is true and
        // the timer goes back to 0: one clean every 300 ticks. A time of 0 or less makes each tick
        // a clean.
        boolean clean = cleanSpawnerTimer >= SpawnerCreatorOption.getCleanSpawnerTime();
        SpawnerCreatorOption.setCleanSpawnerTimer(clean ? 0 : cleanSpawnerTimer);
        for (CustomSpawner customSpawner : customSpawners) {
            for (CustomSpawnerBlock customSpawnerBlock : customSpawner.getCustomSpawnerBlocks()) {
                if (clean) customSpawnerBlock.getLivingEntities().removeIf(LivingEntity::isDead);
                customSpawnerBlock.update();
            }
            customSpawner.setTimer(customSpawner.getTimer() + 1);
            // This loop never resets the timer; it only counts up and compares, e.g. spawn time 20
            // first calls spawn on the 20th update.
            if (customSpawner.getTimer() >= customSpawner.getSpawnTime()) customSpawner.spawn();
        }
    }

    public void add(CustomSpawner customSpawner) {
        if (!contains(customSpawner.getName())) customSpawners.add(customSpawner);
    }

    public boolean contains(String name) {
        return getByName(name) != null;
    }

    public CustomSpawner getByName(String name) {
        for (CustomSpawner customSpawner : customSpawners)
            if (customSpawner.getName().equals(name)) return customSpawner;
        return null;
    }

    public List<CustomSpawner> getCustomSpawners() {
        return customSpawners;
    }

    public int getCustomSpawnerLoaded() {
        return customSpawners.size();
    }

    public int getCustomSpawnerActive() {
        int count = 0;
        for (CustomSpawner customSpawner : customSpawners)
            if (customSpawner.isActive()) count++;
        return count;
    }

}
