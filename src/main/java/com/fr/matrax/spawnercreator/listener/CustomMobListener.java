/*
 * Handles entity deaths. When a DefaultCustomMob tracks the dead entity's UUID, that mob's
 * experience and drop settings replace the event's. The entity is then dropped from every default
 * spawner block and from the mob itself.
 */
package com.fr.matrax.spawnercreator.listener;

import com.fr.matrax.spawnercreator.items.DefaultCustomItem;
import com.fr.matrax.spawnercreator.manager.CustomMobManager;
import com.fr.matrax.spawnercreator.manager.CustomSpawnerManager;
import com.fr.matrax.spawnercreator.mobs.CustomMob;
import com.fr.matrax.spawnercreator.mobs.DefaultCustomMob;
import com.fr.matrax.spawnercreator.spawner.CustomSpawner;
import com.fr.matrax.spawnercreator.spawner.CustomSpawnerBlock;
import com.fr.matrax.spawnercreator.spawner.DefaultCustomSpawner;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class CustomMobListener implements Listener {

    @EventHandler
    public void OnKill(EntityDeathEvent event) {
        LivingEntity entity = event.getEntity();
        // The loop has no break, so every mob tracking the UUID is handled. Experience ends at the
        // last such mob's value, while custom drops accumulate.
        for (CustomMob customMob : CustomMobManager.getCustomMobManager().getCustomMobs())
            if (customMob instanceof DefaultCustomMob) {
                DefaultCustomMob defaultCustomMob = (DefaultCustomMob) customMob;
                if (defaultCustomMob.contains(entity.getUniqueId())){
                    changeDrop(event, defaultCustomMob);
                    removeEntity(defaultCustomMob,entity);
                }
            }
    }

    public void changeDrop(EntityDeathEvent event, DefaultCustomMob customMob){
        // The mob's experience replaces the event's amount rather than adding to it.
        event.setDroppedExp(customMob.getDroppedXp());
        // Vanilla drops survive only when canDefaultDrop is true. Custom items are added after the
        // clear, so they are never lost to it.
        if(!(customMob.canDefaultDrop())) {
            event.getDrops().clear();
        }
        for(DefaultCustomItem customItem : customMob.getDrops()){
            event.getDrops().add(customItem.toItemStack());
        }
    }

    public void removeEntity(DefaultCustomMob customMob, LivingEntity entity) {
        // Every block of every DefaultCustomSpawner is searched, because the entity is not linked
        // back to the spawner that created it.
        for (CustomSpawner customSpawner : CustomSpawnerManager.getCustomSpawnerManager().getCustomSpawners()) {
            if(customSpawner instanceof DefaultCustomSpawner) {
                DefaultCustomSpawner spawner = (DefaultCustomSpawner)customSpawner;
                for(CustomSpawnerBlock customSpawnerBlock : spawner.getCustomSpawnerBlocks()) {
                    customSpawnerBlock.getLivingEntities().remove(entity);
                }
            }
        }
        customMob.remove(entity);
    }

}
