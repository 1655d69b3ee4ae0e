/*
 * Checks custom spawners by advancing ticks with the tick console line and counting the world's
 * living entities. The setup places a spawner of mob boss at the player, spawning every 20 ticks
 * up to 2 entities. The tests check timing, range, the active flag, cleaning, the spawner block
 * and reload.
 */
package com.fr.matrax.spawnercreator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fr.matrax.spawnercreator.manager.CustomItemManager;
import com.fr.matrax.spawnercreator.manager.CustomSpawnerManager;
import com.fr.matrax.spawnercreator.spawner.DefaultCustomSpawner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Effect;
import org.bukkit.entity.LivingEntity;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SpawnerTest extends PluginTest {

    /**
     * The world's own list, so it shows later spawns and removals.
     */
    List<LivingEntity> entities;

    /** A spawner of mob boss beside the player: every 20 ticks, at most 2 entities. */
    @BeforeEach
    void spawner() {
        command("createmob boss");
        command("createspawner s1");
        command("setmob s1 boss");
        command("setspawntime s1 20");
        command("setmaxentity s1 2");
        command("placespawner s1");
        entities = server.getWorld().getLivingEntities();
    }

    @Test
    void spawnsAfterItsTimeUpToMaxEntity() {
        // Spawn time 20: nothing after 19 ticks, the first entity on the 20th.
        type("tick 19");
        assertEquals(0, entities.size());
        type("tick 1");
        assertEquals(1, entities.size());
        // The spawner block tracks exactly the entities the world holds.
        assertEquals(entities, CustomSpawnerManager.getCustomSpawnerManager().getByName("s1").getCustomSpawnerBlocks().get(0).getLivingEntities());
        type("tick 100");
        // 100 more ticks leave time for five more spawns at one per 20 ticks, but max entity 2
        // caps the count.
        assertEquals(2, entities.size());
    }

    @Test
    void spawnsNothingOutOfRangeOrInactive() {
        // At x 20 the player is out of the spawner's range, so 100 ticks spawn nothing.
        type("tp 20 64 0");
        type("tick 100");
        assertEquals(0, entities.size());
        type("tp 0 64 0");
        command("setactive s1 false");
        type("tick 100");
        assertEquals(0, entities.size());
        assertTrue(command("info").contains("§eCustom spawners active -> §a0"));
    }

    @Test
    void cleanTimerForgetsEntitiesThatDiedUnseen() throws Exception {
        // Written before reload so the clean time becomes 300; info then shows 300 with the timer
        // at 0.
        write("plugins/SpawnerCreator/config.yml", "clean_spawner_time: 300\n");
        command("reload");
        assertTrue(command("info").contains("§eClean spawner time (in ticks) -> §a300 §e/ §a0"));
        type("tick 40");
        assertEquals(2, entities.size());
        // Removed directly, so the spawner still tracks both and, being at its cap, spawns no
        // more.
        for (LivingEntity entity : new ArrayList<>(entities)) entity.remove();
        type("tick 200");
        assertEquals(0, entities.size());
        // 40 plus 200 ticks is short of 300; the clean comes 60 ticks into these 100, leaving 40
        // ticks, room for two spawns at one per 20.
        type("tick 100");
        assertEquals(2, entities.size());
    }

    @Test
    void cleanRemovesEveryTrackedMob() {
        type("tick 40");
        command("spawnmob boss");
        // Two from the spawner after 40 ticks plus one from spawnmob make 3.
        assertTrue(command("clean").contains("§aMobs cleaned : §e3§e !"));
        assertEquals(0, entities.size());
        assertTrue(command("info").contains("§eCustom entity alive -> §a0"));
    }

    @Test
    void spawnerBlockTakesItsMaterialAndIsDestroyed() {
        command("setspawnermaterial s1 gold_block");
        command("reload");
        assertEquals("GOLD_BLOCK\n", type("block 0 64 0"));
        // One block off the spawner at 0 64 0.
        assertEquals("§cThere is no spawner at this location !\n", command("destroyspawner s1 1 64 0"));
        command("destroyspawner s1 0 64 0");
        command("reload");
        // After destroy and reload the spot is AIR, the world's default at y 64.
        assertEquals("AIR\n", type("block 0 64 0"));
        assertTrue(CustomSpawnerManager.getCustomSpawnerManager().getByName("s1").getCustomSpawnerBlocks().isEmpty());
    }

    @Test
    void settingsAreBackAfterReload() throws Exception {
        assertTrue(Files.readString(Path.of("plugins/SpawnerCreator/config.yml")).contains("clean_spawner_time: 6000"));
        command("createitem sword");
        command("seteffect s1 smoke");
        command("reload");
        DefaultCustomSpawner spawner = (DefaultCustomSpawner) CustomSpawnerManager.getCustomSpawnerManager().getByName("s1");
        assertEquals(Effect.SMOKE, spawner.getParticle());
        assertEquals(20, spawner.getSpawnTime());
        assertEquals(1, spawner.getCustomSpawnerBlocks().size());
        assertTrue(CustomItemManager.getCustomItemManager().contains("sword"));
        String info = command("info");
        assertTrue(info.contains("§eCustom mobs loaded -> §a1"));
        assertTrue(info.contains("§eCustom spawners loaded -> §a1"));
        assertTrue(info.contains("§eCustom spawners active -> §a1"));
        assertTrue(info.contains("§eClean spawner time (in ticks) -> §a6000 §e/ §a0"));
    }
}
