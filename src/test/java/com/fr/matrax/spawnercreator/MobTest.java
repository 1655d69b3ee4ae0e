/*
 * Drives the mob commands as the player and inspects the entities in the server's world. The first
 * test sets every mob option and checks entities spawned before and after a reload. The second
 * checks the printed death line for default and custom drops and XP, and that dead entities leave
 * the mob's tracked list. The third checks that unknown names and zero health are refused and
 * leave the type at ZOMBIE.
 */
package com.fr.matrax.spawnercreator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fr.matrax.spawnercreator.manager.CustomMobManager;
import com.fr.matrax.spawnercreator.mobs.DefaultCustomMob;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.potion.PotionEffect;
import org.junit.jupiter.api.Test;

class MobTest extends PluginTest {

    @Test
    void mobIsSpawnedWithEverySettingAlsoAfterReload() {
        command("createitem helm");
        command("setitemmaterial helm diamond_helmet");
        command("createmob boss");
        // Each setting must answer with the success message naming boss; passing the setting as
        // the assertion message shows which one failed.
        for (String setting : List.of("setmobname boss Boss", "settype boss skeleton", "setai boss false", "setcollidable boss false",
                "setgliding boss true", "setglowing boss true", "setgravity boss false", "sethealth boss 40", "setfireticks boss 100",
                "sethelmet boss helm", "setchestplate boss helm", "setleggings boss helm", "setboots boss helm", "setmainhand boss helm",
                "setoffhand boss helm", "addpotioneffect boss speed 200 1"))
            assertTrue(command(setting).startsWith("§aThe custom mob §eboss"), setting);
        command("spawnmob boss");
        command("reload");
        // Spawned after reload, so this entity shows which settings reload brings back.
        command("spawnmob boss");
        List<LivingEntity> entities = server.getWorld().getLivingEntities();
        // Only these two, as every test starts on a new server.
        assertEquals(2, entities.size());
        for (LivingEntity entity : entities) {
            assertEquals(EntityType.SKELETON, entity.getType());
            assertEquals("Boss", entity.getCustomName());
            assertFalse(entity.hasAI() || entity.isCollidable() || entity.hasGravity());
            assertTrue(entity.isGliding() && entity.isGlowing());
            // Health equals the raised maximum of 40, not the default 20.
            assertEquals(40, entity.getMaxHealth());
            assertEquals(40, entity.getHealth());
            assertEquals(100, entity.getFireTicks());
            for (var item : List.of(entity.getEquipment().getHelmet(), entity.getEquipment().getChestplate(), entity.getEquipment().getLeggings(),
                    entity.getEquipment().getBoots(), entity.getEquipment().getItemInMainHand(), entity.getEquipment().getItemInOffHand()))
                assertEquals(Material.DIAMOND_HELMET, item.getType());
            // Reads the first active effect, the one speed effect added.
            PotionEffect effect = entity.getActivePotionEffects().iterator().next();
            // SPEED for 200 ticks at amplifier 1, as given to addpotioneffect.
            assertEquals("SPEED:200:1", effect.getType().getName() + ":" + effect.getDuration() + ":" + effect.getAmplifier());
            // spawnmob spawns at the player's location.
            assertEquals(server.getPlayer().getLocation(), entity.getLocation());
        }
    }

    @Test
    void deathGivesXpAndCustomDrops() {
        command("createitem gem");
        command("setitemmaterial gem diamond");
        command("createmob boss");
        command("adddrop boss gem");
        command("setdroppedxp boss 30");
        command("spawnmob boss");
        // Default drops are still on, so the zombie's ROTTEN_FLESH comes before the custom
        // DIAMOND.
        assertTrue(type("kill").contains("drops [ROTTEN_FLESH x1 {name=null, unbreakable=false, enchants={}, flags=[]}, DIAMOND x1"));
        command("setdefaultdrop boss false");
        command("spawnmob boss");
        // With default drops off only the DIAMOND remains, and the XP is the 30 set above.
        assertTrue(type("kill").contains("ZOMBIE died: drops [DIAMOND x1 {name=null, unbreakable=false, enchants={}, flags=[]}], xp 30"));
        assertTrue(((DefaultCustomMob) CustomMobManager.getCustomMobManager().getByName("boss")).getLivingEntities().isEmpty());
    }

    @Test
    void unknownValuesAreRefused() {
        command("createmob boss");
        assertEquals("§cThis custom mob doesn't exist !\n", command("spawnmob dragon"));
        assertEquals("§cThis custom item doesn't exist !\n", command("sethelmet boss crown"));
        assertEquals("§cThis living entity type doesn't exist !\n", command("settype boss arrow"));
        // arrow is a non-living type and dragon no type at all; both get the same refusal.
        assertEquals("§cThis living entity type doesn't exist !\n", command("settype boss dragon"));
        assertEquals("§cThis potion effect doesn't exist !\n", command("addpotioneffect boss flying 200 1"));
        assertEquals("§cHealth > 0 !\n", command("sethealth boss 0"));
        // The refused settype left the default ZOMBIE.
        assertTrue(command("mobinfo boss").contains("§eType -> §aZOMBIE"));
    }
}
