/*
 * Wraps one YAML file of the plug-in. Subclasses write defaults in OnInitialize and copy values
 * into their object in OnLoad. The typed getters and setOption work on the configuration held in
 * memory. initialize and load are the entry points, and save writes everything set so far to disk.
 */
package com.fr.matrax.spawnercreator.file;

import com.fr.matrax.spawnercreator.items.DefaultCustomItem;
import com.fr.matrax.spawnercreator.manager.CustomItemManager;
import com.fr.matrax.spawnercreator.manager.CustomMobManager;
import com.fr.matrax.spawnercreator.mobs.CustomMob;
import com.fr.matrax.spawnercreator.utils.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;

/**
 * A YAML file of the plug-in. The content is read at construction, empty when the file is missing.
 */
public abstract class SpawnerCreatorFile {

    private File file;
    private YamlConfiguration configuration;

    public SpawnerCreatorFile(String path) {
        this.file = new File(path);
        this.configuration = YamlConfiguration.loadConfiguration(file);
    }

    /**
     * The names of the .yml files in a folder, without the extension; none when the folder is missing.
     */
    public static List<String> getNames(String folder) {
        List<String> names = new ArrayList<>();
        // listFiles returns null when the folder does not exist or is not a directory, hence the
        // check below.
        File[] files = new File(folder).listFiles((dir, name) -> name.endsWith(".yml"));
        if (files != null)
            for (File file : files)
                names.add(file.getName().substring(0, file.getName().length() - 4));
        return names;
    }

    public abstract void OnInitialize();

    public abstract void OnLoad();

    public void initialize() {
        OnInitialize();
    }

    public void load() {
        // Rereading from disk first means OnLoad sees the saved file, and any setOption values not
        // yet saved are dropped.
        configuration = YamlConfiguration.loadConfiguration(file);
        OnLoad();
    }

    public void save() {
        try {
            configuration.save(file);
        } catch (IOException e) {
            Log.logInfo("Can't save " + file.getPath() + " : " + e.getMessage());
        }
    }

    public void setOption(String key, Object value) {
        configuration.set(key, value);
    }

    public File getFile() {
        return file;
    }

    /**
     * Missing keys give Bukkit's defaults: 0 here, 0.0 for doubles, false for booleans, null for
     * strings and an empty list for string lists.
     */
    public int getIntOption(String key) {
        return configuration.getInt(key);
    }

    public double getDoubleOption(String key) {
        return configuration.getDouble(key);
    }

    public boolean getBooleanOption(String key) {
        return configuration.getBoolean(key);
    }

    public String getStringOption(String key) {
        return configuration.getString(key);
    }

    public List<String> getStringListOption(String key) {
        return configuration.getStringList(key);
    }

    public Material getMaterialOption(String key) {
        // The stored value must be an exact constant name such as STONE, since Material.valueOf
        // throws for any other string.
        return Material.valueOf(configuration.getString(key));
    }

    public Effect getEffectOption(String key) {
        return Effect.valueOf(configuration.getString(key));
    }

    public EntityType getEntityTypeOption(String key) {
        return EntityType.valueOf(configuration.getString(key));
    }

    public CustomMob getCustomMobOption(String key) {
        // The stored string is resolved by name through the manager, so the mob must already be
        // registered.
        return CustomMobManager.getCustomMobManager().getByName(configuration.getString(key));
    }

    public DefaultCustomItem getCustomItemOption(String key) {
        return CustomItemManager.getCustomItemManager().getByName(configuration.getString(key));
    }

}
