/*
 * Spawned-mob hooks: create a mob at a location, plus load and unload callbacks.
 */
package com.fr.matrax.spawnercreator.event;

import org.bukkit.Location;
import org.bukkit.entity.LivingEntity;

public interface CustomMobEvent {

    LivingEntity OnSpawn(Location location);

    void OnLoad();

    void OnUnload();

}
