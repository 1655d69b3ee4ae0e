/*
 * Runs the player-facing item subcommands. Each handler resolves the item named in args[1] through
 * getCustomItem and checks the remaining arguments. It then changes the live DefaultCustomItem and
 * persists the same value through save, so the in-memory item and its YAML file agree. Items are
 * shared through the CustomItemManager singleton, which CustomMobCommand also reads through the
 * package-level getCustomItem. A handler that rejects its input sends one red message and returns
 * before touching the item or its file.
 */
package com.fr.matrax.spawnercreator.command;

import com.fr.matrax.spawnercreator.items.DefaultCustomItem;
import com.fr.matrax.spawnercreator.manager.CustomItemManager;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.entity.Player;

/**
 * Handlers for the /spawnercreator item subcommands, with args[0] the subcommand and args[1] the
 * item name. Setters update the live item, then write the option and save.
 */
public class CustomItemCommand
{

    public static void createItemCommand(Player player, String[] args)
    {
        // When checkCommand fails the handler stops here. The existence test then refuses a second
        // item under the same name.
        if (!CommandManager.checkCommand(player, args, "{name}")) return;
        if (CustomItemManager.getCustomItemManager().contains(args[1]))
        {
            player.sendMessage("§cThis custom item already exist !");
            return;
        }

        // The constructor builds the item's file and reads it, so a leftover file of that name
        // supplies its stored values. load() then registers the item with the manager, without
        // which later lookups by name would not find it.
        DefaultCustomItem customItem = new DefaultCustomItem(args[1]);
        customItem.load();
        player.sendMessage("§aYou created the custom item §e" + customItem.getName());
    }

    public static void giveItemCommand(Player player, String[] args)
    {
        DefaultCustomItem customItem = getCustomItem(player, args, "{name}");
        if (customItem == null) return;

        // toItemStack builds a new stack on each call, so later changes to the item leave stacks
        // already given unchanged.
        player.getInventory().addItem(customItem.toItemStack());
        player.sendMessage("§aYou received the custom item §e" + customItem.getName());
    }

    public static void setItemNameCommand(Player player, String[] args)
    {
        DefaultCustomItem customItem = getCustomItem(player, args, "{name} {display_name}");
        if (customItem == null) return;

        customItem.setDisplayName(args[2]);
        save(customItem, "name", args[2]);
        player.sendMessage("§aThe custom item §e" + customItem.getName() + "§a has now the name : §e" + args[2]);
    }

    public static void setItemMaterialCommand(Player player, String[] args)
    {
        DefaultCustomItem customItem = getCustomItem(player, args, "{name} {material}");
        if (customItem == null) return;
        Material material = CommandManager.getEnum(Material.class, args[2]);
        if (material == null)
        {
            player.sendMessage("§cThis material doesn't exist !");
            return;
        }

        customItem.setMaterial(material);
        // The enum constant name is stored, the form getMaterialOption reads back with
        // Material.valueOf.
        save(customItem, "material", material.name());
        player.sendMessage("§aThe custom item §e" + customItem.getName() + "§a has the material : §e" + material.name());
    }

    public static void setUnbreakableCommand(Player player, String[] args)
    {
        DefaultCustomItem customItem = getCustomItem(player, args, "{name} {boolean}");
        if (customItem == null) return;
        // Boolean.valueOf yields true only for "true" in any letter case. "yes" or "1" give false,
        // which is saved rather than refused.
        boolean unbreakable = Boolean.valueOf(args[2]);

        customItem.setUnbreakable(unbreakable);
        save(customItem, "unbreakable", unbreakable);
        player.sendMessage("§aThe custom item §e" + customItem.getName() + "§a unbreakable : §e" + unbreakable);
    }

    public static void setAmountCommand(Player player, String[] args)
    {
        DefaultCustomItem customItem = getCustomItem(player, args, "{name} {amount}");
        if (customItem == null) return;
        // args[2] must be a decimal integer. Values such as "0" or "-3" reach the check below and
        // are refused.
        int amount = Integer.valueOf(args[2]);
        if (amount < 1)
        {
            player.sendMessage("§cAmount > 0 !");
            return;
        }

        customItem.setAmount(amount);
        save(customItem, "amount", amount);
        player.sendMessage("§aThe custom item §e" + customItem.getName() + "§a has now the amount : §e" + amount);
    }

    public static void addEnchantmentCommand(Player player, String[] args)
    {
        DefaultCustomItem customItem = getCustomItem(player, args, "{name} {enchantment} {level}");
        if (customItem == null) return;
        // The name is uppercased first, so "damage_all" finds the same enchantment as
        // "DAMAGE_ALL".
        Enchantment enchantment = Enchantment.getByName(args[2].toUpperCase());
        int level = Integer.valueOf(args[3]);
        if (enchantment == null)
        {
            player.sendMessage("§cThis enchantment doesn't exist !");
            return;
        }
        if (level < 1)
        {
            player.sendMessage("§cLevel > 0 !");
            return;
        }

        // put replaces the level of an enchantment already on the item, so re-adding DAMAGE_ALL at
        // 5 after 3 keeps only 5. The map must change before save, since getEnchantments rebuilds
        // the stored "NAME:level" list from it.
        customItem.getEnchantments().put(enchantment, level);
        save(customItem, "enchantments", customItem.getCustomItemFile().getEnchantments());
        player.sendMessage("§aThe custom item §e" + customItem.getName() + "§a has the enchantment : §e" + enchantment.getName() + " " + level);
    }

    public static void addFlagCommand(Player player, String[] args)
    {
        DefaultCustomItem customItem = getCustomItem(player, args, "{name} {flag}");
        if (customItem == null) return;
        ItemFlag flag = CommandManager.getEnum(ItemFlag.class, args[2]);
        if (flag == null)
        {
            player.sendMessage("§cThis flag doesn't exist !");
            return;
        }

        // The flags form a set, so adding a flag already present changes nothing but is still
        // saved and reported.
        customItem.getItemFlags().add(flag);
        save(customItem, "flags", customItem.getCustomItemFile().getItemFlags());
        player.sendMessage("§aThe custom item §e" + customItem.getName() + "§a has the flag : §e" + flag.name());
    }

    /**
     * The item named by args[1] once the command checks pass, else null with the player answered.
     */
    private static DefaultCustomItem getCustomItem(Player player, String[] args, String usage)
    {
        return CommandManager.checkCommand(player, args, usage) ? getCustomItem(player, args[1]) : null;
    }

    /**
     * The item of that name, else null with the player answered.
     */
    static DefaultCustomItem getCustomItem(Player player, String name)
    {
        DefaultCustomItem customItem = CustomItemManager.getCustomItemManager().getByName(name);
        if (customItem == null) player.sendMessage("§cThis custom item doesn't exist !");
        return customItem;
    }

    /**
     * Writes one option into the loaded configuration, then writes the whole configuration to the
     * item's file. A failed write is only logged by SpawnerCreatorFile.save, so the player still
     * sees the success message.
     */
    private static void save(DefaultCustomItem customItem, String option, Object value)
    {
        customItem.getCustomItemFile().setOption(option, value);
        customItem.getCustomItemFile().save();
    }
}
