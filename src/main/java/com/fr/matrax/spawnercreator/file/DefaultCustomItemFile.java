/*
 * Keeps one DefaultCustomItem in step with its YAML file under plugins/SpawnerCreator/Items.
 * OnInitialize writes the item's current values only when no file exists yet, and OnLoad copies a
 * file's values back into the item. getEnchantments and getItemFlags turn the live collections
 * into string lists, used both here and by the item commands when they save.
 */
package com.fr.matrax.spawnercreator.file;

import com.fr.matrax.spawnercreator.items.DefaultCustomItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class DefaultCustomItemFile extends SpawnerCreatorFile {

    private DefaultCustomItem defaultCustomItem;

    public DefaultCustomItemFile(DefaultCustomItem customItem) {
        super("plugins/SpawnerCreator/Items/" + customItem.getName() + ".yml");
        // The field is set after super(...), which only opens the configuration, so initialize and
        // load must be called once construction ends.
        this.defaultCustomItem = customItem;
    }

    @Override
    public void OnInitialize() {
        if(!this.getFile().exists()) {
            this.setOption("name", this.defaultCustomItem.getDisplayName());
            this.setOption("material", this.defaultCustomItem.getMaterial().name());
            this.setOption("unbreakable", this.defaultCustomItem.isUnbreakable());
            this.setOption("amount", this.defaultCustomItem.getAmount());
            // Enchantments are stored as a list of "NAME:level" strings built from the live map.
            this.setOption("enchantments", getEnchantments());
            this.setOption("flags", getItemFlags());
            this.save();
        }
    }

    @Override
    public void OnLoad() {
        if(this.getFile().exists()) {
            this.defaultCustomItem.setDisplayName(this.getStringOption("name"));
            this.defaultCustomItem.setMaterial(this.getMaterialOption("material"));
            this.defaultCustomItem.setUnbreakable(this.getBooleanOption("unbreakable"));
            this.defaultCustomItem.setAmount(this.getIntOption("amount"));
            // Each entry has the form "ENCHANTMENT:level", for example "DAMAGE_ALL:3".
            for(String enchantment : this.getStringListOption("enchantments")) {
                String[] split = enchantment.split(":");
                // Entries are merged into the live map, which is still empty when this runs from
                // the item's constructor.
                this.defaultCustomItem.getEnchantments().put(Enchantment.getByName(split[0]), Integer.valueOf(split[1]));
            }
            for(String flag : this.getStringListOption("flags"))
                this.defaultCustomItem.getItemFlags().add(ItemFlag.valueOf(flag));
        }
    }

    public List<String> getEnchantments() {
        List<String> enchantments = new ArrayList<>();
        for(Map.Entry<Enchantment, Integer> enchantment : this.defaultCustomItem.getEnchantments().entrySet())
            enchantments.add(enchantment.getKey().getName() + ":" + enchantment.getValue());
        return enchantments;
    }

    public List<String> getItemFlags() {
        List<String> flags = new ArrayList<>();
        for(ItemFlag flag : this.defaultCustomItem.getItemFlags())
            flags.add(flag.name());
        return flags;
    }

}
