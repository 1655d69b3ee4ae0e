/*
 * Attaches itself as executor of the plugin's main command and routes each subcommand, taken from
 * the first argument, to a handler. The help, reload, clean and info handlers live here; the rest
 * are static handlers of CustomMobCommand, CustomSpawnerCommand and CustomItemCommand. Main
 * constructs it, calls load() on enable and unload() on disable, and the constructor also
 * publishes the instance through a static getter. Handlers here check the permission
 * spawnercreator.command.<subcommand> or operator status. checkCommand and getEnum are
 * package-private helpers for argument checks and enum parsing.
 */
package com.fr.matrax.spawnercreator.command;

import com.fr.matrax.spawnercreator.manager.CustomMobManager;
import com.fr.matrax.spawnercreator.manager.CustomSpawnerManager;
import com.fr.matrax.spawnercreator.mobs.CustomMob;
import com.fr.matrax.spawnercreator.mobs.DefaultCustomMob;
import com.fr.matrax.spawnercreator.spawner.CustomSpawner;
import com.fr.matrax.spawnercreator.spawner.CustomSpawnerBlock;
import com.fr.matrax.spawnercreator.spawner.DefaultCustomSpawner;
import com.fr.matrax.spawnercreator.utils.Log;
import com.fr.matrax.spawnercreator.utils.SpawnerCreatorOption;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class CommandManager implements CommandExecutor {

    /**
     * Set by the constructor, so it holds the most recently built instance and stays null until
     * one is built; each enable in Main builds a new one.
     */
    private static CommandManager commandManager;
    private JavaPlugin plugin;
    private String commandName;

    public CommandManager(JavaPlugin plugin, String commandName)
    {
        this.plugin = plugin;
        this.commandName = commandName;
        commandManager = this;
    }

    public static CommandManager getCommandManager() {
        return commandManager;
    }

    public void load()
    {
        // Must run after construction and while the plugin is enabled; getCommand returns null
        // when the name is not declared in the plugin description, and the setExecutor call would
        // then throw.
        plugin.getCommand(commandName).setExecutor(this);
        Log.logInfo("Command " + commandName + " loaded !");
    }

    public void unload()
    {
        // With the executor detached, a later use of the command no longer reaches this instance;
        // a reload builds and attaches a fresh one.
        plugin.getCommand(commandName).setExecutor(null);
        Log.logInfo("Command " + commandName + " unloaded !");
    }

    /**
     * Returns true for every spawnercreator call, handled or not, so Bukkit never prints the usage
     * line from the plugin description for it; false is returned only for another command name. A
     * subcommand that matches none of the names below gets no reply at all.
     */
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        // Compared with the literal rather than the commandName field, so this executor only
        // handles a command whose name is spawnercreator, in any case.
        if (command.getName().equalsIgnoreCase("spawnercreator"))
        {
            // Senders other than players are turned away here, before any subcommand, because
            // every handler takes a Player.
            if (!(sender instanceof Player))
            {
                sender.sendMessage("§cOnly a player can use this command !");
                return true;
            }
            Player player = (Player) sender;

            // A bare command prints the subcommand menu without any permission check; the version
            // comes from the plugin description.
            if (args.length == 0)
            {
                player.sendMessage("");
                player.sendMessage("§6=========SpawnerCreator Version:" + plugin.getDescription().getVersion() + "=========");
                player.sendMessage("§9Plugin by _ExampleDev_");
                player.sendMessage("§a/spawnercreator");
                player.sendMessage("§a/spawnercreator reload");
                player.sendMessage("§a/spawnercreator clean");
                player.sendMessage("§a/spawnercreator info");
                player.sendMessage("§a/spawnercreator help spawner");
                player.sendMessage("§a/spawnercreator help item");
                player.sendMessage("§a/spawnercreator help mob");
                return true;
            }
            // The tests are independent ifs rather than an else chain, but a given args[0] equals
            // at most one of these names, so at most one handler runs. Nothing is checked before
            // dispatch; the handlers in this class check permission themselves.
            if (args[0].equalsIgnoreCase("help"))
            {
                helpCommand(player, args);
            }
            if (args[0].equalsIgnoreCase("reload"))
            {
                reloadCommand(player, args);
            }
            if (args[0].equalsIgnoreCase("clean"))
            {
                cleanCommand(player, args);
            }
            if (args[0].equalsIgnoreCase("info"))
            {
                infoCommand(player, args);
            }
            // From here on the work goes to static handlers in the mob, spawner and item command
            // classes, which receive the full args array with the subcommand still at index 0.
            if (args[0].equalsIgnoreCase("createmob"))
            {
                CustomMobCommand.createMobCommand(player, args);
            }
            if (args[0].equalsIgnoreCase("spawnmob"))
            {
                CustomMobCommand.spawnMobCommand(player, args);
            }
            if (args[0].equalsIgnoreCase("mobinfo"))
            {
                CustomMobCommand.infoMobCommand(player, args);
            }
            if (args[0].equalsIgnoreCase("setmobname"))
            {
                CustomMobCommand.setMobNameCommand(player, args);
            }
            if (args[0].equalsIgnoreCase("setai"))
            {
                CustomMobCommand.setAICommand(player, args);
            }
            if (args[0].equalsIgnoreCase("setcollidable"))
            {
                CustomMobCommand.setCollidableCommand(player, args);
            }
            if (args[0].equalsIgnoreCase("setgliding"))
            {
                CustomMobCommand.setGlidingCommand(player, args);
            }
            if (args[0].equalsIgnoreCase("setglowing"))
            {
                CustomMobCommand.setGlowingCommand(player, args);
            }
            if (args[0].equalsIgnoreCase("setgravity"))
            {
                CustomMobCommand.setGravityCommand(player, args);
            }
            if (args[0].equalsIgnoreCase("setdefaultdrop"))
            {
                CustomMobCommand.setDefaultDropCommand(player, args);
            }
            if (args[0].equalsIgnoreCase("sethealth"))
            {
                CustomMobCommand.setHealthCommand(player, args);
            }
            if (args[0].equalsIgnoreCase("setdroppedxp"))
            {
                CustomMobCommand.setDroppedXpCommand(player, args);
            }
            if (args[0].equalsIgnoreCase("setfireticks"))
            {
                CustomMobCommand.setFireTicksCommand(player, args);
            }
            if (args[0].equalsIgnoreCase("settype"))
            {
                CustomMobCommand.setTypeCommand(player, args);
            }
            if (args[0].equalsIgnoreCase("sethelmet"))
            {
                CustomMobCommand.setHelmetCommand(player, args);
            }
            if (args[0].equalsIgnoreCase("setchestplate"))
            {
                CustomMobCommand.setChestplateCommand(player, args);
            }
            if (args[0].equalsIgnoreCase("setleggings"))
            {
                CustomMobCommand.setLeggingsCommand(player, args);
            }
            if (args[0].equalsIgnoreCase("setboots"))
            {
                CustomMobCommand.setBootsCommand(player, args);
            }
            if (args[0].equalsIgnoreCase("setmainhand"))
            {
                CustomMobCommand.setMainHandCommand(player, args);
            }
            if (args[0].equalsIgnoreCase("setoffhand"))
            {
                CustomMobCommand.setOffHandCommand(player, args);
            }
            if (args[0].equalsIgnoreCase("addpotioneffect"))
            {
                CustomMobCommand.addPotionEffectCommand(player, args);
            }
            if (args[0].equalsIgnoreCase("adddrop"))
            {
                CustomMobCommand.addDropCommand(player, args);
            }
            if (args[0].equalsIgnoreCase("createspawner"))
            {
                CustomSpawnerCommand.createSpawnerCommand(player, args);
            }
            if (args[0].equalsIgnoreCase("placespawner"))
            {
                CustomSpawnerCommand.placeSpawnerCommand(player, args);
            }
            if (args[0].equalsIgnoreCase("destroyspawner"))
            {
                CustomSpawnerCommand.destroySpawnerCommand(player, args);
            }
            if (args[0].equalsIgnoreCase("setactiveradius"))
            {
                CustomSpawnerCommand.setActiveRadiusCommand(player, args);
            }
            if (args[0].equalsIgnoreCase("setmaxentity"))
            {
                CustomSpawnerCommand.setMaxEntityCommand(player, args);
            }
            if (args[0].equalsIgnoreCase("setspawnradius"))
            {
                CustomSpawnerCommand.setSpawnRadiusCommand(player, args);
            }
            if (args[0].equalsIgnoreCase("setspawntime"))
            {
                CustomSpawnerCommand.setSpawnTimeCommand(player, args);
            }
            if (args[0].equalsIgnoreCase("setspawncount"))
            {
                CustomSpawnerCommand.setSpawnCountCommand(player, args);
            }
            if (args[0].equalsIgnoreCase("setmob"))
            {
                CustomSpawnerCommand.setMobCommand(player, args);
            }
            if (args[0].equalsIgnoreCase("seteffect"))
            {
                CustomSpawnerCommand.setEffectCommand(player, args);
            }
            if (args[0].equalsIgnoreCase("setspawnermaterial"))
            {
                CustomSpawnerCommand.setSpawnerMaterialCommand(player, args);
            }
            if (args[0].equalsIgnoreCase("setactive"))
            {
                CustomSpawnerCommand.setActiveCommand(player, args);
            }
            if (args[0].equalsIgnoreCase("createitem"))
            {
                CustomItemCommand.createItemCommand(player, args);
            }
            if (args[0].equalsIgnoreCase("giveitem"))
            {
                CustomItemCommand.giveItemCommand(player, args);
            }
            if (args[0].equalsIgnoreCase("setitemname"))
            {
                CustomItemCommand.setItemNameCommand(player, args);
            }
            if (args[0].equalsIgnoreCase("setitemmaterial"))
            {
                CustomItemCommand.setItemMaterialCommand(player, args);
            }
            if (args[0].equalsIgnoreCase("setunbreakable"))
            {
                CustomItemCommand.setUnbreakableCommand(player, args);
            }
            if (args[0].equalsIgnoreCase("setamount"))
            {
                CustomItemCommand.setAmountCommand(player, args);
            }
            if (args[0].equalsIgnoreCase("addenchantment"))
            {
                CustomItemCommand.addEnchantmentCommand(player, args);
            }
            if (args[0].equalsIgnoreCase("addflag"))
            {
                CustomItemCommand.addFlagCommand(player, args);
            }
            return true;
        }
        return false;
    }

    /**
     * Needs exactly two arguments with mob, spawner or item as the second; any other count or
     * topic sends nothing, not even an error, while a missing permission does get a reply.
     */
    public void helpCommand(Player player, String[] args)
    {
        // Either the help node or operator status is enough; the same pair of tests guards clean,
        // info and reload below.
        if (player.hasPermission("spawnercreator.command.help") || player.isOp()) {
            if (args.length == 2) {
                if (args[1].equalsIgnoreCase("mob"))
                {
                    player.sendMessage("");
                    player.sendMessage("§6=========Mobs=========");
                    player.sendMessage("§a/spawnercreator createmob (name)");
                    player.sendMessage("§a/spawnercreator spawnmob (name)");
                    player.sendMessage("§a/spawnercreator mobinfo (name)");
                    player.sendMessage("§a/spawnercreator setai (name) (true / false)");
                    player.sendMessage("§a/spawnercreator setcollidable (name) (true / false)");
                    player.sendMessage("§a/spawnercreator setgliding (name) (true / false)");
                    player.sendMessage("§a/spawnercreator setglowing (name) (true / false)");
                    player.sendMessage("§a/spawnercreator setgravity (name) (true / false)");
                    player.sendMessage("§a/spawnercreator setdefaultdrop (name) (true / false)");
                    player.sendMessage("§a/spawnercreator sethealth (name) (max health)");
                    player.sendMessage("§a/spawnercreator setdroppedxp (name) (xp)");
                    player.sendMessage("§a/spawnercreator setfireticks (name) (ticks)");
                    player.sendMessage("§a/spawnercreator sethelmet (name) (custom item)");
                    player.sendMessage("§a/spawnercreator setchestplate (name) (custom item)");
                    player.sendMessage("§a/spawnercreator setleggings (name) (custom item)");
                    player.sendMessage("§a/spawnercreator setboots (name) (custom item)");
                    player.sendMessage("§a/spawnercreator setmainhand (name) (custom item)");
                    player.sendMessage("§a/spawnercreator setoffhand (name) (custom item)");
                    player.sendMessage("§a/spawnercreator addpotioneffect (name) (potion effect) (duration) (amplifier)");
                    player.sendMessage("§a/spawnercreator adddrop (name) (custom item)");
                    player.sendMessage("§6=========Help=========");
                }
                if (args[1].equalsIgnoreCase("spawner"))
                {
                    player.sendMessage("");
                    player.sendMessage("§6=========Spawners=========");
                    player.sendMessage("§a/spawnercreator createspawner (name)");
                    player.sendMessage("§a/spawnercreator placespawner (name)");
                    player.sendMessage("§a/spawnercreator destroyspawner (name) (x) (y) (z)");
                    player.sendMessage("§a/spawnercreator setmaxentity (name) (max)");
                    player.sendMessage("§a/spawnercreator setspawnradius (name) (radius)");
                    player.sendMessage("§a/spawnercreator setactiveradius (name) (radius)");
                    player.sendMessage("§a/spawnercreator setmob (name) (custom mob)");
                    player.sendMessage("§a/spawnercreator seteffect (name) (effect)");
                    player.sendMessage("§a/spawnercreator setspawnermaterial (name) (material)");
                    player.sendMessage("§a/spawnercreator setspawntime (name) (time)");
                    player.sendMessage("§a/spawnercreator setspawncount (name) (count)");
                    player.sendMessage("§a/spawnercreator setactive (name) (true / false)");
                    player.sendMessage("§6=========Help=========");
                }
                if (args[1].equalsIgnoreCase("item"))
                {
                    player.sendMessage("");
                    player.sendMessage("§6=========Items=========");
                    player.sendMessage("§a/spawnercreator createitem (name)");
                    player.sendMessage("§a/spawnercreator giveitem (name)");
                    player.sendMessage("§a/spawnercreator setitemmaterial (name) (material)");
                    player.sendMessage("§a/spawnercreator setunbreakable (name) (true / false)");
                    player.sendMessage("§a/spawnercreator setamount (name) (amount)");
                    player.sendMessage("§a/spawnercreator addenchantment (name) (enchantment) (level)");
                    player.sendMessage("§a/spawnercreator addflag (name) (flag)");
                    player.sendMessage("§6=========Help=========");
                }
            }
        }
        else {
            player.sendMessage("§cYou don't have the permission");
        }
    }

    /**
     * Despawns every entity tracked by DefaultCustomMob instances, then empties the tracking lists
     * of both mobs and spawner blocks, and reports how many were removed. Mobs of other CustomMob
     * types are skipped, so their entities stay in the world.
     */
    public void cleanCommand(Player player, String[] args)
    {
        if (player.hasPermission("spawnercreator.command.clean") || player.isOp())
        {
            player.sendMessage("§cCleaning mobs ...");
            int count = 0;
            for (CustomMob customMob : CustomMobManager.getCustomMobManager().getCustomMobs())
            {
                if (customMob instanceof DefaultCustomMob)
                {
                    DefaultCustomMob defaultCustomMob = (DefaultCustomMob) customMob;
                    for (LivingEntity livingEntity : defaultCustomMob.getLivingEntities())
                    {
                        // The count is taken per list entry, and remove() is called on each entry
                        // whatever its state, so the figure reported is the number of tracked
                        // entries; for example, two mobs tracking three and four entities report
                        // 7.
                        count++;
                        livingEntity.remove();
                    }
                    // Emptied only after the loop, so the list is not changed while it is being
                    // iterated.
                    defaultCustomMob.getLivingEntities().clear();
                }
            }
            // Spawner blocks only keep track of their entities, which were removed above
            for (CustomSpawner customSpawner : CustomSpawnerManager.getCustomSpawnerManager().getCustomSpawners())
            {
                if (customSpawner instanceof DefaultCustomSpawner)
                {
                    DefaultCustomSpawner defaultCustomSpawner = (DefaultCustomSpawner) customSpawner;
                    for (CustomSpawnerBlock customSpawnerBlock : defaultCustomSpawner.getCustomSpawnerBlocks())
                    {
                        customSpawnerBlock.getLivingEntities().clear();
                    }
                }
            }
            player.sendMessage("§aMobs cleaned : §e" + count + "§e !");
        }
        else {
            player.sendMessage("§cYou don't have the permission");
        }
    }

    /**
     * A read-only summary of counters kept by the mob and spawner managers and of the two clean
     * values from SpawnerCreatorOption; nothing is changed.
     */
    public void infoCommand(Player player, String[] args)
    {
        if (player.hasPermission("spawnercreator.command.info") || player.isOp())
        {
            player.sendMessage("§6=========Informations=========");
            player.sendMessage("§eCustom mobs loaded -> §a" + CustomMobManager.getCustomMobManager().getCustomMobLoaded());
            player.sendMessage("§eCustom spawners loaded -> §a" + CustomSpawnerManager.getCustomSpawnerManager().getCustomSpawnerLoaded());
            player.sendMessage("§eCustom entity alive -> §a" + CustomMobManager.getCustomMobManager().getCustomEntityAlive());
            player.sendMessage("§eCustom spawners active -> §a" + CustomSpawnerManager.getCustomSpawnerManager().getCustomSpawnerActive());
            player.sendMessage("§eClean spawner time (in ticks) -> §a" + SpawnerCreatorOption.getCleanSpawnerTime() + " §e/ §a" + SpawnerCreatorOption.getCleanSpawnerTimer());
            player.sendMessage("§6=========Informations=========");
        }
        else {
            player.sendMessage("§cYou don't have the permission");
        }
    }

    /**
     * Disabling runs Main.onDisable, which unloads the command and the managers. Enabling runs
     * onEnable again, which rebuilds every manager and reloads options, items, mobs and spawners
     * from disk. The plugin is looked up by the name SpawnerCreator for the second step. The final
     * message is sent after both steps, from this instance, which is no longer the attached
     * executor.
     */
    public void reloadCommand(Player player, String[] args)
    {
        if (player.hasPermission("spawnercreator.command.reload") || player.isOp()) {
            player.sendMessage("§cSpawnerCreator reloading ...");
            Bukkit.getPluginManager().disablePlugin(plugin);
            Bukkit.getPluginManager().enablePlugin(Bukkit.getPluginManager().getPlugin("SpawnerCreator"));
            player.sendMessage("§aSpawnerCreator reloaded !");
        }
        else {
            player.sendMessage("§cYou don't have the permission");
        }
    }

    public String getCommandName() {
        return commandName;
    }

    /**
     * Checks the permission of the subcommand args[0] and that the arguments match the usage, one
     * word each; answers the player when one fails.
     */
    static boolean checkCommand(Player player, String[] args, String usage)
    {
        // Lowercased so the permission node and the usage message use one spelling whatever case
        // the player typed; for example, SetMaxEntity checks spawnercreator.command.setmaxentity.
        String subcommand = args[0].toLowerCase();
        // Operators pass without the node, and anyone else needs the exact node for this
        // subcommand. A failed check returns here before the argument count is looked at, so a
        // player without permission never sees the usage.
        if (!player.hasPermission("spawnercreator.command." + subcommand) && !player.isOp())
        {
            player.sendMessage("§cYou don't have the permission");
            return false;
        }
        // Each space-separated token of usage counts as one argument, plus one for the subcommand
        // itself. With usage "(name) (max)" the split gives 2 tokens, so exactly 3 arguments pass,
        // such as setmaxentity zombie 10, and 2 or 4 fail with the usage message.
        if (args.length != usage.split(" ").length + 1)
        {
            // The reply repeats the lowercased subcommand, so it shows the spelling the permission
            // check used.
            player.sendMessage("§cDo /spawnercreator " + subcommand + " " + usage);
            return false;
        }
        return true;
    }

    /**
     * The constant of that name in any case, or null when there is none.
     */
    static <E extends Enum<E>> E getEnum(Class<E> type, String name)
    {
        // The name is upper-cased first, so "stone" and "Stone" both find a constant named STONE.
        // A name with no such constant makes valueOf throw IllegalArgumentException, which becomes
        // null here. A null name is not caught, because toUpperCase throws NullPointerException
        // before valueOf runs.
        try
        {
            return Enum.valueOf(type, name.toUpperCase());
        }
        catch (IllegalArgumentException e)
        {
            return null;
        }
    }
}
