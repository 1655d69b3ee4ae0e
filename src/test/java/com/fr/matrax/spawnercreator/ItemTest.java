/*
 * Drives the item commands as the player and checks the given stacks and the saved file. One test
 * sets every item option and compares stacks given before and after a reload; the other checks
 * that unknown names are each refused without touching the item's file.
 */
package com.fr.matrax.spawnercreator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class ItemTest extends PluginTest {

    @Test
    void itemIsGivenWithEverySettingAlsoAfterReload() {
        command("createitem sword");
        command("setitemname sword Blade");
        command("setitemmaterial sword diamond_sword");
        command("setunbreakable sword true");
        command("setamount sword 2");
        command("addenchantment sword damage_all 3");
        command("addflag sword hide_enchants");
        command("giveitem sword");
        // The second giveitem comes after reload, so it checks the settings that reload brings
        // back.
        command("reload");
        command("giveitem sword");
        ItemStack[] items = server.getPlayer().getInventory().getContents();
        // Exactly two stacks, each checked below against all six settings.
        assertEquals(2, items.length);
        for (ItemStack item : items) {
            assertEquals(Material.DIAMOND_SWORD, item.getType());
            assertEquals(2, item.getAmount());
            assertEquals("Blade", item.getItemMeta().getDisplayName());
            assertTrue(item.getItemMeta().isUnbreakable());
            // Map.of and Set.of ask for exactly this enchantment and flag, nothing more.
            assertEquals(Map.of(Enchantment.DAMAGE_ALL, 3), item.getItemMeta().getEnchants());
            assertEquals(Set.of(ItemFlag.HIDE_ENCHANTS), item.getItemMeta().getItemFlags());
        }
    }

    @Test
    void unknownValuesAreRefused() throws Exception {
        command("createitem sword");
        Path file = Path.of("plugins/SpawnerCreator/Items/sword.yml");
        // Contents before the refused commands, compared again once they have run.
        String saved = Files.readString(file);
        assertEquals("§cThis material doesn't exist !\n", command("setitemmaterial sword laser"));
        assertEquals("§cThis enchantment doesn't exist !\n", command("addenchantment sword luck 1"));
        assertEquals("§cThis flag doesn't exist !\n", command("addflag sword hide_all"));
        assertEquals("§cThis custom item doesn't exist !\n", command("giveitem bow"));
        // Creating a name that already exists is refused too.
        assertEquals("§cThis custom item already exist !\n", command("createitem sword"));
        assertEquals(saved, Files.readString(file));
        command("giveitem sword");
        // STONE shows the refused material change did not apply to the item.
        assertEquals(Material.STONE, server.getPlayer().getInventory().getContents()[0].getType());
    }
}
