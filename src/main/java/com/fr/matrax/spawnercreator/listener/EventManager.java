/*
 * Registers the plug-in's CustomMobListener with the Bukkit plugin manager when load() is called.
 */
package com.fr.matrax.spawnercreator.listener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class EventManager {

    private JavaPlugin plugin;

    public EventManager(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    public void load() {
        Bukkit.getPluginManager().registerEvents(new CustomMobListener(), plugin);
    }

}
