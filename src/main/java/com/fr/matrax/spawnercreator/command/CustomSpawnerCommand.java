/*
 * Handles the in-game subcommands that create, place, remove and configure custom spawners, one
 * static method per subcommand, each taking the sending player and the full argument array. Each
 * method runs the same chain of gates: a per-command permission or operator status, an exact
 * argument count, then a lookup of the spawner by name in the CustomSpawnerManager singleton. At
 * the first failure it replies with a coloured chat message and returns. The setter methods change
 * the live DefaultCustomSpawner, then write the same value into its spawner file and save it, so
 * the file and the running object hold the same settings.
 */
package com.fr.matrax.spawnercreator.command;

import com.fr.matrax.spawnercreator.manager.CustomMobManager;
import com.fr.matrax.spawnercreator.manager.CustomSpawnerManager;
import com.fr.matrax.spawnercreator.mobs.CustomMob;
import com.fr.matrax.spawnercreator.spawner.CustomSpawner;
import com.fr.matrax.spawnercreator.spawner.CustomSpawnerBlock;
import com.fr.matrax.spawnercreator.spawner.DefaultCustomSpawner;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;

/**
 * Holds no fields; every method is static and is called with the player who typed the command.
 */
public class CustomSpawnerCommand
{

    /**
     * Refuses a name the manager already contains, otherwise builds a DefaultCustomSpawner and
     * calls load() on it; this method does not add it to the manager itself.
     */
    public static void createSpawnerCommand(Player player, String[] args)
    {
        // Either the specific permission node or operator status lets the command through; the
        // same two-way check opens every method here.
        if (player.hasPermission("spawnercreator.command.createspawner") || player.isOp())
        {
            // Two arguments are required because args[0] holds the subcommand word, as the usage
            // text shows, and args[1] the name; for example createspawner zombies gives length 2.
            if (args.length == 2)
            {
                // Checked before construction, so a second spawner with an existing name is never
                // built here.
                if (CustomSpawnerManager.getCustomSpawnerManager().contains(args[1]))
                {
                    player.sendMessage("§cThis spawner already exist !");
                    return;
                }

                DefaultCustomSpawner customSpawner = new DefaultCustomSpawner(args[1]);
                customSpawner.load();
                player.sendMessage("§aYou created the custom spawner §e" + customSpawner.getName());

            }
            else
            {
                player.sendMessage("§cDo /spawnercreator createspawner {name}");
            }
        }
        else player.sendMessage("§cYou don't have the permission");
    }

    /**
     * Adds a new CustomSpawnerBlock at the player's current location to an existing spawner, so
     * the player must stand where the block is to go.
     */
    public static void placeSpawnerCommand(Player player, String[] args)
    {
        if (player.hasPermission("spawnercreator.command.placespawner") || player.isOp())
        {
            if (args.length == 2)
            {
                CustomSpawner customSpawner = CustomSpawnerManager.getCustomSpawnerManager().getByName(args[1]);

                if (customSpawner == null)
                {
                    player.sendMessage("§cThis custom spawner doesn't exist !");
                    return;
                }

                // The player's location is passed as is, with its fractional coordinates, facing
                // and world, rather than a block-aligned position.
                customSpawner.add(new CustomSpawnerBlock(customSpawner, player.getLocation()));
                player.sendMessage("§aYou placed the custom spawner §e" + customSpawner.getName());
            }
            else player.sendMessage("§cDo /spawnercreator placespawner {name}");
        }
        else player.sendMessage("§cYou don't have the permission");
    }

    /**
     * Expects a name plus three integer coordinates, for example destroyspawner zombies 10 64 -5,
     * which gives args of length 5, and looks them up in the player's current world.
     */
    public static void destroySpawnerCommand(Player player, String[] args)
    {
        if (player.hasPermission("spawnercreator.command.destroyspawner") || player.isOp())
        {
            if (args.length == 5)
            {
                CustomSpawner customSpawner = CustomSpawnerManager.getCustomSpawnerManager().getByName(args[1]);

                if (customSpawner == null)
                {
                    player.sendMessage("§cThis custom spawner doesn't exist !");
                    return;
                }

                // Integer.valueOf throws NumberFormatException on text such as 10.5 or abc;
                // nothing here catches it, so it leaves this method. The world comes from the
                // player, so a spawner block in another world cannot be reached by this command.
                Location location = new Location(player.getWorld(), Integer.valueOf(args[2]), Integer.valueOf(args[3]), Integer.valueOf(args[4]));
                // A null result means the spawner has no block registered at that location as
                // getByLocation matches it.
                CustomSpawnerBlock spawnerBlock = customSpawner.getByLocation(location);

                if (spawnerBlock == null)
                {
                    player.sendMessage("§cThere is no spawner at this location !");
                    return;
                }

                // Removal goes through the owning spawner, which is why the spawner is looked up
                // by name first.
                customSpawner.remove(spawnerBlock);
                player.sendMessage("§aYou destroyed the spawner §e" + customSpawner.getName() + " §a at this location !");
            }
            else player.sendMessage("§cDo /spawnercreator destroyspawner {name} {x} {y} {z}");
        }
        else player.sendMessage("§cYou don't have the permission");
    }

    /**
     * Sets the spawner's active radius, accepting any integer from 1 upward and saving it under
     * active_radius.
     */
    public static void setActiveRadiusCommand(Player player, String[] args)
    {
        if (player.hasPermission("spawnercreator.command.setactiveradius") || player.isOp())
        {
            if (args.length == 3)
            {
                // The cast requires the spawner returned by the manager to be a
                // DefaultCustomSpawner, whose setters and spawner file are used below; a null
                // result passes through the cast and is caught by the next check.
                DefaultCustomSpawner customSpawner = (DefaultCustomSpawner) CustomSpawnerManager.getCustomSpawnerManager().getByName(args[1]);
                // The number is parsed before the existence check, so non-numeric text raises
                // NumberFormatException even when the name is unknown.
                int radius = Integer.valueOf(args[2]);

                if (customSpawner == null)
                {
                    player.sendMessage("§cThis custom spawner doesn't exist !");
                    return;
                }
                // Zero and negatives are rejected; 1 is the smallest radius accepted.
                if (radius < 1)
                {
                    player.sendMessage("§cRadius > 1 !");
                    return;
                }

                // The live object is changed first, then the same value is put in the file under
                // its key and saved, so a reload reads back what is running now; the same three
                // steps close every setter below.
                customSpawner.setActiveRadius(radius);
                customSpawner.getCustomSpawnerFile().setOption("active_radius", radius);
                customSpawner.getCustomSpawnerFile().save();
                player.sendMessage("§aThe custom spawner §e" + customSpawner.getName() + "§a has now the active radius : §e" + radius);
            }
            else player.sendMessage("§cDo /spawnercreator setactiveradius {name} {radius}");
        }
        else player.sendMessage("§cYou don't have the permission");
    }

    /**
     * Caps how many entities the spawner may have, with the same parse, lookup and save sequence
     * as the active radius setter, under max_entity.
     */
    public static void setMaxEntityCommand(Player player, String[] args)
    {
        if (player.hasPermission("spawnercreator.command.setmaxentity") || player.isOp())
        {
            if (args.length == 3)
            {
                DefaultCustomSpawner customSpawner = (DefaultCustomSpawner) CustomSpawnerManager.getCustomSpawnerManager().getByName(args[1]);
                int max = Integer.valueOf(args[2]);

                if (customSpawner == null)
                {
                    player.sendMessage("§cThis custom spawner doesn't exist !");
                    return;
                }
                // A cap of 0 is refused, so the smallest cap is 1; for example setmaxentity
                // zombies 0 gets the error reply.
                if (max < 1)
                {
                    player.sendMessage("§cMaximum > 1 !");
                    return;
                }

                customSpawner.setMaxEntity(max);
                customSpawner.getCustomSpawnerFile().setOption("max_entity", max);
                customSpawner.getCustomSpawnerFile().save();
                player.sendMessage("§aThe custom spawner §e" + customSpawner.getName() + "§a can now spawn : §e" + max + "§a entities");
            }
            else player.sendMessage("§cDo /spawnercreator setmaxentity {name} {max}");
        }
        else player.sendMessage("§cYou don't have the permission");
    }

    /**
     * Sets the spawn radius under spawn_radius, with the same 1-or-more rule and save sequence as
     * setActiveRadiusCommand.
     */
    public static void setSpawnRadiusCommand(Player player, String[] args)
    {
        if (player.hasPermission("spawnercreator.command.setspawnradius") || player.isOp())
        {
            if (args.length == 3)
            {
                DefaultCustomSpawner customSpawner = (DefaultCustomSpawner) CustomSpawnerManager.getCustomSpawnerManager().getByName(args[1]);
                int radius = Integer.valueOf(args[2]);

                if (customSpawner == null)
                {
                    player.sendMessage("§cThis custom spawner doesn't exist !");
                    return;
                }
                if (radius < 1)
                {
                    player.sendMessage("§cRadius > 1 !");
                    return;
                }

                customSpawner.setSpawnRadius(radius);
                customSpawner.getCustomSpawnerFile().setOption("spawn_radius", radius);
                customSpawner.getCustomSpawnerFile().save();
                player.sendMessage("§aThe custom spawner §e" + customSpawner.getName() + "§a has now the spawn radius : §e" + radius);
            }
            else player.sendMessage("§cDo /spawnercreator setspawnradius {name} {radius}");
        }
        else player.sendMessage("§cYou don't have the permission");
    }

    /**
     * Sets the spawn time, which the error text gives in ticks, and saves it under spawn_time.
     */
    public static void setSpawnTimeCommand(Player player, String[] args)
    {
        if (player.hasPermission("spawnercreator.command.setspawntime") || player.isOp())
        {
            if (args.length == 3)
            {
                DefaultCustomSpawner customSpawner = (DefaultCustomSpawner) CustomSpawnerManager.getCustomSpawnerManager().getByName(args[1]);
                int time = Integer.valueOf(args[2]);

                if (customSpawner == null)
                {
                    player.sendMessage("§cThis custom spawner doesn't exist !");
                    return;
                }
                // Only values of 1 or more pass, so a time of 0 cannot be stored.
                if (time < 1)
                {
                    player.sendMessage("§cTime > 0 and in ticks !");
                    return;
                }

                customSpawner.setSpawnTime(time);
                customSpawner.getCustomSpawnerFile().setOption("spawn_time", time);
                customSpawner.getCustomSpawnerFile().save();
                player.sendMessage("§aThe custom spawner §e" + customSpawner.getName() + "§a has now the spawn time : §e" + time);
            }
            else player.sendMessage("§cDo /spawnercreator setspawntime {name} {time}");
        }
        else player.sendMessage("§cYou don't have the permission");
    }

    /**
     * Sets the spawn count and saves it under spawn_count.
     */
    public static void setSpawnCountCommand(Player player, String[] args)
    {
        if (player.hasPermission("spawnercreator.command.setspawncount") || player.isOp())
        {
            if (args.length == 3)
            {
                DefaultCustomSpawner customSpawner = (DefaultCustomSpawner) CustomSpawnerManager.getCustomSpawnerManager().getByName(args[1]);
                int count = Integer.valueOf(args[2]);

                if (customSpawner == null)
                {
                    player.sendMessage("§cThis custom spawner doesn't exist !");
                    return;
                }
                // Unlike the other numeric setters, 0 is accepted here; only negatives are
                // refused.
                if (count < 0)
                {
                    player.sendMessage("§cCount > or equals 0 !");
                    return;
                }

                customSpawner.setSpawnCount(count);
                customSpawner.getCustomSpawnerFile().setOption("spawn_count", count);
                customSpawner.getCustomSpawnerFile().save();
                player.sendMessage("§aThe custom spawner §e" + customSpawner.getName() + "§a has now the spawn count : §e" + count);
            }
            else player.sendMessage("§cDo /spawnercreator setspawncount {name} {count}");
        }
        else player.sendMessage("§cYou don't have the permission");
    }

    /**
     * Turns the spawner on or off and saves the flag under active.
     */
    public static void setActiveCommand(Player player, String[] args)
    {
        if (player.hasPermission("spawnercreator.command.setactive") || player.isOp())
        {
            if (args.length == 3)
            {
                DefaultCustomSpawner customSpawner = (DefaultCustomSpawner) CustomSpawnerManager.getCustomSpawnerManager().getByName(args[1]);
                // Boolean.valueOf yields true only for true in any letter case and false for every
                // other text, so yes or on switch the spawner off rather than raising an error.
                boolean active = Boolean.valueOf(args[2]);

                if (customSpawner == null)
                {
                    player.sendMessage("§cThis custom spawner doesn't exist !");
                    return;
                }

                customSpawner.setActive(active);
                customSpawner.getCustomSpawnerFile().setOption("active", active);
                customSpawner.getCustomSpawnerFile().save();
                player.sendMessage("§aThe custom spawner §e" + customSpawner.getName() + "§a activated : §e" + active);
            }
            else player.sendMessage("§cDo /spawnercreator setactive {name} {boolean}");
        }
        else player.sendMessage("§cYou don't have the permission");
    }

    /**
     * Links the spawner to a custom mob looked up by name in the CustomMobManager singleton.
     */
    public static void setMobCommand(Player player, String[] args)
    {
        if (player.hasPermission("spawnercreator.command.setmob") || player.isOp())
        {
            if (args.length == 3)
            {
                DefaultCustomSpawner customSpawner = (DefaultCustomSpawner) CustomSpawnerManager.getCustomSpawnerManager().getByName(args[1]);
                // Both lookups happen before either null check; when both names are unknown, only
                // the missing spawner is reported.
                CustomMob customMob = CustomMobManager.getCustomMobManager().getByName(args[2]);

                if (customSpawner == null)
                {
                    player.sendMessage("§cThis custom spawner doesn't exist !");
                    return;
                }
                if (customMob == null)
                {
                    player.sendMessage("§cThis custom mob doesn't exist !");
                    return;
                }

                customSpawner.setCustomMob(customMob);
                // The file keeps the mob name as typed, not the mob object, so the stored text is
                // the key the mob was found by.
                customSpawner.getCustomSpawnerFile().setOption("custom_mob", args[2]);
                customSpawner.getCustomSpawnerFile().save();
                player.sendMessage("§aThe custom spawner §e" + customSpawner.getName() + "§a spawn the mob : §e" + args[2]);
            }
            else player.sendMessage("§cDo /spawnercreator setmob {name} {custom mob}");
        }
        else player.sendMessage("§cYou don't have the permission");
    }

    /**
     * Sets the particle effect from a Bukkit Effect constant name, in any letter case.
     */
    public static void setEffectCommand(Player player, String[] args)
    {
        if (player.hasPermission("spawnercreator.command.seteffect") || player.isOp())
        {
            if (args.length == 3)
            {
                DefaultCustomSpawner customSpawner = (DefaultCustomSpawner) CustomSpawnerManager.getCustomSpawnerManager().getByName(args[1]);
                Effect effect;
                try
                {
                    // Upper-casing lets smoke match the SMOKE constant; enum valueOf throws
                    // IllegalArgumentException for an unknown name, which is turned into null so
                    // it reaches the same reply path as the other failures.
                    effect = Effect.valueOf(args[2].toUpperCase());
                }
                catch (IllegalArgumentException e)
                {
                    // unknown effect name
                    effect = null;
                }

                if (customSpawner == null)
                {
                    player.sendMessage("§cThis custom spawner doesn't exist !");
                    return;
                }
                if (effect == null)
                {
                    player.sendMessage("§cThis effect doesn't exist !");
                    return;
                }

                customSpawner.setParticle(effect);
                // The constant name is stored, so the saved value is the one valueOf accepts.
                customSpawner.getCustomSpawnerFile().setOption("effect", effect.name());
                customSpawner.getCustomSpawnerFile().save();
                // The reply echoes the text as typed, not the constant name saved above.
                player.sendMessage("§aThe custom spawner §e" + customSpawner.getName() + "§a has the effect : §e" + args[2]);
            }
            else player.sendMessage("§cDo /spawnercreator seteffect {name} {effect}");
        }
        else player.sendMessage("§cYou don't have the permission");
    }

    /**
     * Sets the block material of the spawner from a Bukkit Material constant name.
     */
    public static void setSpawnerMaterialCommand(Player player, String[] args)
    {
        if (player.hasPermission("spawnercreator.command.setspawnermaterial") || player.isOp())
        {
            if (args.length == 3)
            {
                DefaultCustomSpawner customSpawner = (DefaultCustomSpawner) CustomSpawnerManager.getCustomSpawnerManager().getByName(args[1]);
                Material material;
                try
                {
                    // As with the effect, the upper-cased text must match a constant exactly, and
                    // a failed match becomes null.
                    material = Material.valueOf(args[2].toUpperCase());
                }
                catch (IllegalArgumentException e)
                {
                    // unknown material name
                    material = null;
                }

                if (customSpawner == null)
                {
                    player.sendMessage("§cThis custom spawner doesn't exist !");
                    return;
                }
                if (material == null)
                {
                    player.sendMessage("§cThis material doesn't exist !");
                    return;
                }

                customSpawner.setMaterial(material);
                // Because valueOf succeeded on this same upper-cased text, the saved string equals
                // material.name().
                customSpawner.getCustomSpawnerFile().setOption("material", args[2].toUpperCase());
                customSpawner.getCustomSpawnerFile().save();
                player.sendMessage("§aThe custom spawner §e" + customSpawner.getName() + "§a has the material : §e" + args[2].toUpperCase());
            }
            else player.sendMessage("§cDo /spawnercreator setspawnermaterial {name} {material}");
        }
        else player.sendMessage("§cYou don't have the permission");
    }
}
