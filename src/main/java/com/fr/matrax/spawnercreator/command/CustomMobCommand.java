/*
 * Runs the player-facing mob subcommands in the same pattern as the item handlers. Each resolves
 * the mob named in args[1] and validates the remaining arguments. It then changes the live
 * DefaultCustomMob and writes the matching option before saving its file. The one-line boolean and
 * equipment handlers pass an option key and a setter reference to setBooleanCommand and
 * setEquipmentCommand, so each key must match the one DefaultCustomMobFile.OnLoad reads. Equipment
 * and drops name custom items resolved through CustomItemCommand.getCustomItem, so an item must
 * exist before a mob can use it.
 */
package com.fr.matrax.spawnercreator.command;

import com.fr.matrax.spawnercreator.items.DefaultCustomItem;
import com.fr.matrax.spawnercreator.manager.CustomMobManager;
import com.fr.matrax.spawnercreator.mobs.DefaultCustomMob;

import java.util.function.BiConsumer;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Handlers for the /spawnercreator mob subcommands, with args[0] the subcommand and args[1] the
 * mob name. Setters update the live mob, then write the option and save.
 */
public class CustomMobCommand
{

    public static void createMobCommand(Player player, String[] args)
    {
        // Refusing a name the manager already holds keeps a second mob instance from being created
        // under it.
        if (!CommandManager.checkCommand(player, args, "{name}")) return;
        if (CustomMobManager.getCustomMobManager().contains(args[1]))
        {
            player.sendMessage("§cThis custom mob already exist !");
            return;
        }

        DefaultCustomMob customMob = new DefaultCustomMob(args[1]);
        customMob.load();
        player.sendMessage("§aYou created the custom mob §e" + customMob.getName());
    }

    public static void spawnMobCommand(Player player, String[] args)
    {
        DefaultCustomMob customMob = getCustomMob(player, args, "{name}");
        if (customMob == null) return;

        // spawn is given the player's current location, world included.
        customMob.spawn(player.getLocation());
        player.sendMessage("§aYou spawned the custom mob §e" + customMob.getName());
    }

    public static void infoMobCommand(Player player, String[] args)
    {
        DefaultCustomMob customMob = getCustomMob(player, args, "{name}");
        if (customMob == null) return;

        // The report reads the live mob rather than its file, so it shows values as they stand in
        // memory.
        player.sendMessage("§6=========" + customMob.getName() + "=========");
        player.sendMessage("§eName -> §a" + customMob.getDisplayName());
        player.sendMessage("§eType -> §a" + customMob.getType());
        player.sendMessage("§eAI -> §a" + customMob.hasAI());
        player.sendMessage("§eCollidable -> §a" + customMob.isCollidable());
        player.sendMessage("§eGliding -> §a" + customMob.isGliding());
        player.sendMessage("§eGlowing -> §a" + customMob.isGlowing());
        player.sendMessage("§eGravity -> §a" + customMob.hasGravity());
        player.sendMessage("§eDefault drop -> §a" + customMob.canDefaultDrop());
        player.sendMessage("§eMax health -> §a" + customMob.getMaxHealth());
        player.sendMessage("§eDropped xp -> §a" + customMob.getDroppedXp());
        player.sendMessage("§eFire ticks -> §a" + customMob.getFireTicks());
        // getName turns a slot with no item into an empty value instead of printing null.
        player.sendMessage("§eHelmet -> §a" + getName(customMob.getHelmet()));
        player.sendMessage("§eChestplate -> §a" + getName(customMob.getChestplate()));
        player.sendMessage("§eLeggings -> §a" + getName(customMob.getLeggings()));
        player.sendMessage("§eBoots -> §a" + getName(customMob.getBoots()));
        player.sendMessage("§eMain hand -> §a" + getName(customMob.getMainHand()));
        player.sendMessage("§eOff hand -> §a" + getName(customMob.getOffHand()));
        // These lists come from the file helpers, so they show the stored string forms, for
        // example [SPEED:200:1] and the drop item names.
        player.sendMessage("§ePotion effects -> §a" + customMob.getCustomMobFile().getPotionEffects());
        player.sendMessage("§eDrops -> §a" + customMob.getCustomMobFile().getDrops());
    }

    public static void setMobNameCommand(Player player, String[] args)
    {
        DefaultCustomMob customMob = getCustomMob(player, args, "{name} {display_name}");
        if (customMob == null) return;

        customMob.setDisplayName(args[2]);
        save(customMob, "name", args[2]);
        player.sendMessage("§aThe custom mob §e" + customMob.getName() + "§a has now the name : §e" + args[2]);
    }

    public static void setTypeCommand(Player player, String[] args)
    {
        DefaultCustomMob customMob = getCustomMob(player, args, "{name} {entity_type}");
        if (customMob == null) return;
        // A null result from getEnum is treated below as an unknown name.
        EntityType type = CommandManager.getEnum(EntityType.class, args[2]);
        // Only a living entity can be spawned as a mob.
        if (type == null || !type.isAlive())
        {
            player.sendMessage("§cThis living entity type doesn't exist !");
            return;
        }

        customMob.setType(type);
        // Stored as the constant name, which getEntityTypeOption reads back with
        // EntityType.valueOf.
        save(customMob, "type", type.name());
        player.sendMessage("§aThe custom mob §e" + customMob.getName() + "§a has now the type : §e" + type.name());
    }

    public static void setAICommand(Player player, String[] args)
    {
        // The key "ai" is both the YAML option and the label in the confirmation message.
        setBooleanCommand(player, args, "ai", DefaultCustomMob::setAI);
    }

    public static void setCollidableCommand(Player player, String[] args)
    {
        setBooleanCommand(player, args, "collidable", DefaultCustomMob::setCollidable);
    }

    public static void setGlidingCommand(Player player, String[] args)
    {
        setBooleanCommand(player, args, "gliding", DefaultCustomMob::setGliding);
    }

    public static void setGlowingCommand(Player player, String[] args)
    {
        setBooleanCommand(player, args, "glowing", DefaultCustomMob::setGlowing);
    }

    public static void setGravityCommand(Player player, String[] args)
    {
        setBooleanCommand(player, args, "gravity", DefaultCustomMob::setGravity);
    }

    public static void setDefaultDropCommand(Player player, String[] args)
    {
        // The key "default_drop" appears as "default drop" in the reply, since setBooleanCommand
        // turns underscores into spaces.
        setBooleanCommand(player, args, "default_drop", DefaultCustomMob::setDefaultDrop);
    }

    public static void setHealthCommand(Player player, String[] args)
    {
        DefaultCustomMob customMob = getCustomMob(player, args, "{name} {max_health}");
        if (customMob == null) return;
        // Double.valueOf accepts forms such as "20" or "20.5", and "20" is stored as 20.0. Zero
        // and negative values are refused below.
        double health = Double.valueOf(args[2]);
        if (health <= 0)
        {
            player.sendMessage("§cHealth > 0 !");
            return;
        }

        customMob.setMaxHealth(health);
        save(customMob, "max_health", health);
        player.sendMessage("§aThe custom mob §e" + customMob.getName() + "§a has now the max health : §e" + health);
    }

    public static void setDroppedXpCommand(Player player, String[] args)
    {
        DefaultCustomMob customMob = getCustomMob(player, args, "{name} {xp}");
        if (customMob == null) return;
        // Zero is allowed here, unlike amount or health, so a mob can be set to drop no
        // experience.
        int xp = Integer.valueOf(args[2]);
        if (xp < 0)
        {
            player.sendMessage("§cXp > or equals 0 !");
            return;
        }

        customMob.setDroppedXp(xp);
        save(customMob, "dropped_xp", xp);
        player.sendMessage("§aThe custom mob §e" + customMob.getName() + "§a drops now : §e" + xp + "§a xp");
    }

    public static void setFireTicksCommand(Player player, String[] args)
    {
        DefaultCustomMob customMob = getCustomMob(player, args, "{name} {ticks}");
        if (customMob == null) return;
        // Zero is accepted. Only negative tick counts are refused.
        int ticks = Integer.valueOf(args[2]);
        if (ticks < 0)
        {
            player.sendMessage("§cTicks > or equals 0 !");
            return;
        }

        customMob.setFireTicks(ticks);
        save(customMob, "fire_ticks", ticks);
        player.sendMessage("§aThe custom mob §e" + customMob.getName() + "§a has now the fire ticks : §e" + ticks);
    }

    public static void setHelmetCommand(Player player, String[] args)
    {
        // The key "helmet" matches the one DefaultCustomMobFile writes and reads for this slot.
        // The other equipment keys follow the same rule.
        setEquipmentCommand(player, args, "helmet", DefaultCustomMob::setHelmet);
    }

    public static void setChestplateCommand(Player player, String[] args)
    {
        setEquipmentCommand(player, args, "chestplate", DefaultCustomMob::setChestplate);
    }

    public static void setLeggingsCommand(Player player, String[] args)
    {
        setEquipmentCommand(player, args, "leggings", DefaultCustomMob::setLeggings);
    }

    public static void setBootsCommand(Player player, String[] args)
    {
        setEquipmentCommand(player, args, "boots", DefaultCustomMob::setBoots);
    }

    public static void setMainHandCommand(Player player, String[] args)
    {
        setEquipmentCommand(player, args, "main_hand", DefaultCustomMob::setMainHand);
    }

    public static void setOffHandCommand(Player player, String[] args)
    {
        setEquipmentCommand(player, args, "off_hand", DefaultCustomMob::setOffHand);
    }

    public static void addPotionEffectCommand(Player player, String[] args)
    {
        DefaultCustomMob customMob = getCustomMob(player, args, "{name} {potion_effect} {duration} {amplifier}");
        if (customMob == null) return;
        // Uppercasing lets "speed" find the same type as "SPEED".
        PotionEffectType type = PotionEffectType.getByName(args[2].toUpperCase());
        int duration = Integer.valueOf(args[3]);
        int amplifier = Integer.valueOf(args[4]);
        if (type == null)
        {
            player.sendMessage("§cThis potion effect doesn't exist !");
            return;
        }
        // Duration is in game ticks, as PotionEffect takes it. "speed 200 1" gives a 200-tick
        // effect of amplifier 1, which the file stores as "SPEED:200:1".
        if (duration < 1 || amplifier < 0)
        {
            player.sendMessage("§cDuration > 0 and amplifier > or equals 0 !");
            return;
        }

        // The effect is added to the live collection before save, since getPotionEffects rebuilds
        // the stored list from it.
        customMob.getPotionEffects().add(new PotionEffect(type, duration, amplifier));
        save(customMob, "potion_effects", customMob.getCustomMobFile().getPotionEffects());
        player.sendMessage("§aThe custom mob §e" + customMob.getName() + "§a has the potion effect : §e" + type.getName());
    }

    public static void addDropCommand(Player player, String[] args)
    {
        DefaultCustomMob customMob = getCustomMob(player, args, "{name} {custom_item}");
        if (customMob == null) return;
        // The drop must name an existing custom item. getCustomItem has already told the player
        // when it does not.
        DefaultCustomItem customItem = CustomItemCommand.getCustomItem(player, args[2]);
        if (customItem == null) return;

        customMob.getDrops().add(customItem);
        // Drops are stored as item names through getDrops, which OnLoad turns back into items
        // through CustomItemManager.
        save(customMob, "drops", customMob.getCustomMobFile().getDrops());
        player.sendMessage("§aThe custom mob §e" + customMob.getName() + "§a drops now : §e" + customItem.getName());
    }

    /**
     * Shared body of the six boolean setters. args[2] goes through Boolean.valueOf, so only "true"
     * in any case sets true and any other word saves false. The option string is the YAML key and,
     * with underscores turned to spaces, the label in the reply.
     */
    private static void setBooleanCommand(Player player, String[] args, String option, BiConsumer<DefaultCustomMob, Boolean> setter)
    {
        DefaultCustomMob customMob = getCustomMob(player, args, "{name} {boolean}");
        if (customMob == null) return;
        boolean value = Boolean.valueOf(args[2]);

        setter.accept(customMob, value);
        save(customMob, option, value);
        player.sendMessage("§aThe custom mob §e" + customMob.getName() + "§a " + option.replace('_', ' ') + " : §e" + value);
    }

    /**
     * Shared body of the six equipment setters, where args[2] must name an existing custom item.
     * The live mob gets the item object while the file keeps only its name, which
     * getCustomItemOption resolves again on load.
     */
    private static void setEquipmentCommand(Player player, String[] args, String option, BiConsumer<DefaultCustomMob, DefaultCustomItem> setter)
    {
        DefaultCustomMob customMob = getCustomMob(player, args, "{name} {custom_item}");
        if (customMob == null) return;
        DefaultCustomItem customItem = CustomItemCommand.getCustomItem(player, args[2]);
        if (customItem == null) return;

        setter.accept(customMob, customItem);
        save(customMob, option, customItem.getName());
        player.sendMessage("§aThe custom mob §e" + customMob.getName() + "§a has now the " + option.replace('_', ' ') + " : §e" + customItem.getName());
    }

    /**
     * The mob named by args[1] once the command checks pass, else null with the player answered.
     */
    private static DefaultCustomMob getCustomMob(Player player, String[] args, String usage)
    {
        if (!CommandManager.checkCommand(player, args, usage)) return null;
        // The manager's result is cast to DefaultCustomMob because the handlers need its setters
        // and its file.
        DefaultCustomMob customMob = (DefaultCustomMob) CustomMobManager.getCustomMobManager().getByName(args[1]);
        if (customMob == null) player.sendMessage("§cThis custom mob doesn't exist !");
        return customMob;
    }

    private static String getName(DefaultCustomItem customItem)
    {
        return customItem == null ? "" : customItem.getName();
    }

    /**
     * Same write-then-save step as for items. A failed write is only logged, so the reply still
     * reports success.
     */
    private static void save(DefaultCustomMob customMob, String option, Object value)
    {
        customMob.getCustomMobFile().setOption(option, value);
        customMob.getCustomMobFile().save();
    }
}
