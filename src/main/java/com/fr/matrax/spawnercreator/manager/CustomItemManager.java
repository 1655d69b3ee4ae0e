/*
 * Keeps the loaded custom items in one list, reached through a static instance that the
 * constructor sets, and finds them by exact name. load only constructs and loads one
 * DefaultCustomItem per name that SpawnerCreatorFile lists in the folder; the list grows only
 * through add.
 */
package com.fr.matrax.spawnercreator.manager;

import com.fr.matrax.spawnercreator.file.SpawnerCreatorFile;
import com.fr.matrax.spawnercreator.items.DefaultCustomItem;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class CustomItemManager {

    private static CustomItemManager customItemManager;
    private List<DefaultCustomItem> customItems;

    public CustomItemManager(JavaPlugin plugin) {
        this.customItems = new ArrayList<>();
        customItemManager = this;
    }

    public static CustomItemManager getCustomItemManager() {
        return customItemManager;
    }

    public void load(String folder) {
        for (String name : SpawnerCreatorFile.getNames(folder))
            new DefaultCustomItem(name).load();
    }

    public void unload() {
        customItems.clear();
    }

    public void add(DefaultCustomItem customItem) {
        // A name already held is ignored, so the first item with that name stays; names are
        // compared case-sensitively.
        if (!contains(customItem.getName())) customItems.add(customItem);
    }

    public boolean contains(String name) {
        return getByName(name) != null;
    }

    public DefaultCustomItem getByName(String name) {
        for (DefaultCustomItem customItem : customItems)
            if (customItem.getName().equals(name)) return customItem;
        return null;
    }

}
