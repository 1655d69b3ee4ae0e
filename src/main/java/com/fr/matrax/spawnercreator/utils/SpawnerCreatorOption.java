/*
 * Loads clean_spawner_time from the config file into a static field and holds the clean timer that
 * CustomSpawnerManager.update advances each tick. load writes 6000 to a missing file, reads the
 * value back and resets the timer to 0.
 */
package com.fr.matrax.spawnercreator.utils;

import com.fr.matrax.spawnercreator.file.SpawnerCreatorFile;

/**
 * Settings of plugins/SpawnerCreator/config.yml. Times are in ticks.
 */
public class SpawnerCreatorOption {

    private static int cleanSpawnerTime, cleanSpawnerTimer;

    public static void load() {
        SpawnerCreatorFile file = new SpawnerCreatorFile("plugins/SpawnerCreator/config.yml") {

            @Override
            public void OnInitialize() {
                // An existing file is kept as written, so a saved 300 stays 300.
                if(!this.getFile().exists()) {
                    this.setOption("clean_spawner_time", 6000);
                    this.save();
                }
            }

            @Override
            public void OnLoad() {
                cleanSpawnerTime = this.getIntOption("clean_spawner_time");
            }
        };
        file.initialize();
        file.load();
        cleanSpawnerTimer = 0;
    }

    public static void setCleanSpawnerTimer(int cleanSpawnerTimer) {
        SpawnerCreatorOption.cleanSpawnerTimer = cleanSpawnerTimer;
    }

    public static int getCleanSpawnerTime() {
        return cleanSpawnerTime;
    }

    public static int getCleanSpawnerTimer() {
        return cleanSpawnerTimer;
    }

}
