// Stand-in for a Minecraft server: loads the plug-ins in plugins/, then reads console lines (see README.md).
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class StandInServer {

    private final World world = new World("world");
    private final Player player = new Player(world);
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();

    public StandInServer() {
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer();
        File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) server.pluginManager.loadPlugin(jar);
        for (Plugin plugin : server.pluginManager.getPlugins()) server.pluginManager.enablePlugin(plugin);
        System.out.println("Ready: type /spawnercreator, tick N, tp X Y Z, kill, entities, block X Y Z, inventory, op, deop or stop");
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = console.readLine()) != null && !line.trim().equals("stop");) {
            try {
                server.execute(line.trim());
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        for (Plugin plugin : server.pluginManager.getPlugins()) server.pluginManager.disablePlugin(plugin);
    }

    public void execute(String line) {
        String[] words = line.split(" ");
        switch (words[0]) {
            case "tick" -> {
                // Time passes only through this command, not twenty ticks a second as on a server.
                for (int i = 0; i < Integer.parseInt(words[1]); i++) scheduler.tick();
            }
            case "tp" -> player.teleport(new Location(world, Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3])));
            case "kill" -> {
                for (LivingEntity entity : new ArrayList<>(world.getLivingEntities())) {
                    // Every entity dies with the same drops, one rotten flesh and 5 experience,
                    // whatever its type, unlike on a real server.
                    List<ItemStack> drops = new ArrayList<>(List.of(new ItemStack(Material.ROTTEN_FLESH, 1)));
                    EntityDeathEvent event = new EntityDeathEvent(entity, drops, 5);
                    pluginManager.callEvent(event);
                    entity.remove();
                    System.out.println(entity.getType() + " died: drops " + event.getDrops() + ", xp " + event.getDroppedExp());
                }
            }
            case "entities" -> {
                for (LivingEntity entity : world.getLivingEntities())
                    System.out.println(entity.getType() + " name=" + entity.getCustomName() + " health=" + entity.getHealth() + "/" + entity.getMaxHealth()
                            + " ai=" + entity.hasAI() + " collidable=" + entity.isCollidable() + " gliding=" + entity.isGliding()
                            + " glowing=" + entity.isGlowing() + " gravity=" + entity.hasGravity() + " fireTicks=" + entity.getFireTicks()
                            + " equipment=" + entity.getEquipment() + " effects=" + entity.getActivePotionEffects() + " at " + entity.getLocation());
            }
            case "block" -> System.out.println(world.getType(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])));
            case "inventory" -> System.out.println(Arrays.toString(player.getInventory().getContents()));
            case "op", "deop" -> player.setOp(words[0].equals("op"));
            default -> dispatchCommand(words);
        }
    }

    private void dispatchCommand(String[] words) {
        // Aliases from plugin.yml are not matched, unlike on a server; the first enabled plug-in
        // declaring the name takes it.
        String label = words[0].startsWith("/") ? words[0].substring(1) : words[0];
        for (Plugin plugin : pluginManager.getPlugins()) {
            PluginCommand command = ((JavaPlugin) plugin).getCommand(label);
            if (plugin.isEnabled() && command != null) {
                // The executor's result is ignored, whereas Bukkit shows the command's usage
                // message when it returns false.
                command.execute(player, label, Arrays.copyOfRange(words, 1, words.length));
                return;
            }
        }
        System.out.println("Unknown command: " + words[0]);
    }

    public World getWorld() {
        return world;
    }

    public Player getPlayer() {
        return player;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }
}
