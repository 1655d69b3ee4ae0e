/*
 * Keeps one DefaultCustomMob in step with its YAML file under plugins/SpawnerCreator/Mobs.
 * OnInitialize writes the mob's current values only when the file is missing, and OnLoad reads
 * every option back into the mob. Equipment and drops are saved as custom item names and resolved
 * through CustomItemManager on load. Potion effects are saved as "EFFECT:duration:amplifier"
 * strings. getPotionEffects and getDrops rebuild those string lists from the live mob and also
 * serve the mob commands when they save.
 */
package com.fr.matrax.spawnercreator.file;

import com.fr.matrax.spawnercreator.items.DefaultCustomItem;
import com.fr.matrax.spawnercreator.manager.CustomItemManager;
import com.fr.matrax.spawnercreator.mobs.DefaultCustomMob;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class DefaultCustomMobFile extends SpawnerCreatorFile {

    private DefaultCustomMob defaultCustomMob;

    public DefaultCustomMobFile(DefaultCustomMob customMob) {
        super("plugins/SpawnerCreator/Mobs/" + customMob.getName() + ".yml");
        // The mob is assigned after super(...), so OnInitialize and OnLoad can only run once
        // construction ends.
        this.defaultCustomMob = customMob;
    }

    @Override
    public void OnInitialize() {
        // Equipment and drops are stored by custom item name, "" for no item.
        if(!this.getFile().exists()) {
            this.setOption("name", this.defaultCustomMob.getDisplayName());
            this.setOption("type", this.defaultCustomMob.getType().name());
            this.setOption("ai", this.defaultCustomMob.hasAI());
            this.setOption("collidable", this.defaultCustomMob.isCollidable());
            this.setOption("gliding", this.defaultCustomMob.isGliding());
            this.setOption("glowing", this.defaultCustomMob.isGlowing());
            this.setOption("gravity", this.defaultCustomMob.hasGravity());
            this.setOption("default_drop", this.defaultCustomMob.canDefaultDrop());
            // Written as a double and read back with getDoubleOption, while dropped_xp and
            // fire_ticks are ints.
            this.setOption("max_health", this.defaultCustomMob.getMaxHealth());
            this.setOption("dropped_xp", this.defaultCustomMob.getDroppedXp());
            this.setOption("fire_ticks", this.defaultCustomMob.getFireTicks());
            this.setOption("helmet", "");
            this.setOption("chestplate", "");
            this.setOption("leggings", "");
            this.setOption("boots", "");
            this.setOption("main_hand", "");
            this.setOption("off_hand", "");
            this.setOption("potion_effects", getPotionEffects());
            this.setOption("drops", getDrops());
            this.save();
        }
    }

    @Override
    public void OnLoad() {
        // Custom items are read through CustomItemManager, so items must be loaded first.
        if(this.getFile().exists()) {
            this.defaultCustomMob.setDisplayName(this.getStringOption("name"));
            // type must hold an exact EntityType constant name, the form setTypeCommand and
            // OnInitialize store.
            this.defaultCustomMob.setType(this.getEntityTypeOption("type"));
            this.defaultCustomMob.setAI(this.getBooleanOption("ai"));
            this.defaultCustomMob.setCollidable(this.getBooleanOption("collidable"));
            this.defaultCustomMob.setGliding(this.getBooleanOption("gliding"));
            this.defaultCustomMob.setGlowing(this.getBooleanOption("glowing"));
            this.defaultCustomMob.setGravity(this.getBooleanOption("gravity"));
            this.defaultCustomMob.setDefaultDrop(this.getBooleanOption("default_drop"));
            this.defaultCustomMob.setMaxHealth(this.getDoubleOption("max_health"));
            this.defaultCustomMob.setDroppedXp(this.getIntOption("dropped_xp"));
            this.defaultCustomMob.setFireTicks(this.getIntOption("fire_ticks"));
            // Each slot's stored name is looked up in CustomItemManager, and the slot receives
            // whatever the manager returns for it.
            this.defaultCustomMob.setHelmet(this.getCustomItemOption("helmet"));
            this.defaultCustomMob.setChestplate(this.getCustomItemOption("chestplate"));
            this.defaultCustomMob.setLeggings(this.getCustomItemOption("leggings"));
            this.defaultCustomMob.setBoots(this.getCustomItemOption("boots"));
            this.defaultCustomMob.setMainHand(this.getCustomItemOption("main_hand"));
            this.defaultCustomMob.setOffHand(this.getCustomItemOption("off_hand"));
            // Each entry has the form "EFFECT:duration:amplifier", for example "SPEED:200:1".
            for(String potionEffect : this.getStringListOption("potion_effects")) {
                String[] split = potionEffect.split(":");
                // "SPEED:200:1" splits into three parts and becomes PotionEffect(SPEED, 200, 1),
                // so every entry needs all three parts. Effects are added to the live collection
                // without clearing it first.
                this.defaultCustomMob.getPotionEffects().add(new PotionEffect(PotionEffectType.getByName(split[0]), Integer.valueOf(split[1]), Integer.valueOf(split[2])));
            }
            for(String drop : this.getStringListOption("drops"))
                this.defaultCustomMob.getDrops().add(CustomItemManager.getCustomItemManager().getByName(drop));
        }
    }

    public List<String> getPotionEffects() {
        List<String> potionEffects = new ArrayList<>();
        for(PotionEffect potionEffect : this.defaultCustomMob.getPotionEffects())
            potionEffects.add(potionEffect.getType().getName() + ":" + potionEffect.getDuration() + ":" + potionEffect.getAmplifier());
        return potionEffects;
    }

    public List<String> getDrops() {
        List<String> drops = new ArrayList<>();
        for(DefaultCustomItem drop : this.defaultCustomMob.getDrops())
            drops.add(drop.getName());
        return drops;
    }

}
