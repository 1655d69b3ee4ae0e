/*
 * Types /spawnercreator lines through PluginTest and checks the printed help pages, permission and
 * sender refusals, usage text and message encoding.
 */
package com.fr.matrax.spawnercreator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;

class CommandManagerTest extends PluginTest {

    @Test
    void usageAndHelpLists() {
        // An empty argument list prints the header.
        assertTrue(command("").contains("§6=========SpawnerCreator Version:1.0========="));
        assertTrue(command("help mob").contains("§a/spawnercreator adddrop (name) (custom item)"));
        assertTrue(command("help spawner").contains("§a/spawnercreator setactive (name) (true / false)"));
        assertTrue(command("help item").contains("§a/spawnercreator addflag (name) (flag)"));
    }

    @Test
    void playerWithoutOpIsRefused() {
        // After the deop line, each of these subcommands prints only the permission refusal.
        type("deop");
        assertEquals("§cYou don't have the permission\n", command("info"));
        assertEquals("§cYou don't have the permission\n", command("createmob boss"));
        assertEquals("§cYou don't have the permission\n", command("createspawner s1"));
    }

    @Test
    void consoleIsRefused() {
        StringBuilder printed = new StringBuilder();
        // This sender passes every permission and operator check, so the refusal can only come
        // from it not being a player.
        CommandSender console = new CommandSender() {
            public void sendMessage(String message) { printed.append(message); }
            public boolean hasPermission(String name) { return true; }
            public boolean isOp() { return true; }
        };
        JavaPlugin plugin = (JavaPlugin) server.getPluginManager().getPlugin("SpawnerCreator");
        // Calls the command's execute directly, which returns true even though the command is
        // refused.
        assertTrue(plugin.getCommand("spawnercreator").execute(console, "spawnercreator", new String[] {"info"}));
        assertEquals("§cOnly a player can use this command !", printed.toString());
    }

    @Test
    void wrongArgumentCountShowsUsage() {
        // One argument where two are needed prints the usage line.
        assertEquals("§cDo /spawnercreator setamount {name} {amount}\n", command("setamount sword"));
    }

    @Test
    void spawnerMessagesHaveNoStrayCharacter() {
        command("createspawner s1");
        String printed = command("setactiveradius s1 8") + command("setspawntime s1 40") + command("setactive s1 false");
        assertTrue(printed.contains("active radius : §e8"));
        // Â appears when UTF-8 text holding § is read as Latin-1, so its absence checks the
        // encoding.
        assertFalse(printed.contains("Â"));
    }
}
