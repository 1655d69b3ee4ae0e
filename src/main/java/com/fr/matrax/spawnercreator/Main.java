/*
 * Plugin entry point: on enable it keeps itself in a static field and builds the command, event,
 * item, mob and spawner managers. It then loads options, attaches the command and listeners, and
 * loads items, mobs and spawners from their folders, in that order. On disable it unloads the
 * command, mobs, spawners and items.
 */
package com.fr.matrax.spawnercreator;

import com.fr.matrax.spawnercreator.command.CommandManager;
import com.fr.matrax.spawnercreator.listener.EventManager;
import com.fr.matrax.spawnercreator.manager.CustomItemManager;
import com.fr.matrax.spawnercreator.manager.CustomMobManager;
import com.fr.matrax.spawnercreator.manager.CustomSpawnerManager;
import com.fr.matrax.spawnercreator.utils.SpawnerCreatorOption;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * Null until onEnable runs; getPlugin returns this value.
     */
    private static Plugin plugin;

    private static EventManager eventManager;
    private static CommandManager commandManager;
    private static CustomItemManager customItemManager;
    private static CustomMobManager customMobManager;
    private static CustomSpawnerManager customSpawnerManager;

    @Override
    public void onEnable()
    {
        plugin = this;
        commandManager = new CommandManager(this, "spawnercreator");
        eventManager = new EventManager(this);
        customItemManager = new CustomItemManager(this);
        customMobManager = new CustomMobManager(this);
        customSpawnerManager = new CustomSpawnerManager(this);

        SpawnerCreatorOption.load();
        commandManager.load();
        eventManager.load();
        // Relative paths resolve against the server's working directory, not against the plugin's
        // data folder.
        customItemManager.load("plugins/SpawnerCreator/Items");
        customMobManager.load("plugins/SpawnerCreator/Mobs");
        customSpawnerManager.load("plugins/SpawnerCreator/Spawners");
    }

    @Override
    public void onDisable()
    {
        commandManager.unload();
        customMobManager.unload();
        customSpawnerManager.unload();
        customItemManager.unload();
    }

    public static Plugin getPlugin() {
        return plugin;
    }
}
