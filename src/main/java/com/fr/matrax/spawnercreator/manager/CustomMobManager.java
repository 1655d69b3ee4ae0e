/*
 * Keeps the loaded custom mobs in one list, reached through a static instance that the constructor
 * sets, and answers name lookups and counts. load constructs one DefaultCustomMob per listed name
 * and calls its load, whose OnLoad hook adds the mob here, so the list fills during load.
 */
package com.fr.matrax.spawnercreator.manager;

import com.fr.matrax.spawnercreator.file.SpawnerCreatorFile;
import com.fr.matrax.spawnercreator.mobs.CustomMob;
import com.fr.matrax.spawnercreator.mobs.DefaultCustomMob;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.LivingEntity;
import org.bukkit.plugin.java.JavaPlugin;

public class CustomMobManager {

    private static CustomMobManager customMobManager;
    private List<CustomMob> customMobs;

    public CustomMobManager(JavaPlugin plugin) {
        this.customMobs = new ArrayList<>();
        customMobManager = this;
    }

    public static CustomMobManager getCustomMobManager() {
        return customMobManager;
    }

    public void load(String folder) {
        for (String name : SpawnerCreatorFile.getNames(folder))
            new DefaultCustomMob(name).load();
    }

    public void unload() {
        // Only runs each mob's unload hook; the mobs stay in the list.
        for (CustomMob customMob : customMobs)
            customMob.unload();
    }

    public void add(CustomMob customMob) {
        // Ignores a mob whose name is already held, keeping the first.
        if (!contains(customMob.getName())) customMobs.add(customMob);
    }

    public boolean contains(String name) {
        return getByName(name) != null;
    }

    public CustomMob getByName(String name) {
        for (CustomMob customMob : customMobs)
            if (customMob.getName().equals(name)) return customMob;
        return null;
    }

    public List<CustomMob> getCustomMobs() {
        return customMobs;
    }

    public int getCustomMobLoaded() {
        return customMobs.size();
    }

    /**
     * Counts live entities of DefaultCustomMob kinds only; e.g. one mob tracking three entities,
     * one of them dead, plus another tracking none gives 2.
     */
    public int getCustomEntityAlive() {
        int count = 0;
        for (CustomMob customMob : customMobs)
            if (customMob instanceof DefaultCustomMob)
                for (LivingEntity livingEntity : ((DefaultCustomMob) customMob).getLivingEntities())
                    if (!livingEntity.isDead()) count++;
        return count;
    }

}
