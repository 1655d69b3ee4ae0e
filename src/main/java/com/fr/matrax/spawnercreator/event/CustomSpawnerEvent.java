package com.fr.matrax.spawnercreator.event;

import com.fr.matrax.spawnercreator.spawner.CustomSpawnerBlock;

/**
 * Lifecycle hooks a custom spawner supplies: block added or removed, load, unload and spawn.
 */
public interface CustomSpawnerEvent {

    void OnAdd(CustomSpawnerBlock customSpawnerBlock);

    void OnRemove(CustomSpawnerBlock customSpawnerBlock);

    void OnLoad();

    void OnUnload();

    void OnSpawn();

}
