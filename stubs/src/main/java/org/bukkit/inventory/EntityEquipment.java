// Stand-in for the Bukkit API.
package org.bukkit.inventory;

/**
 * A plain class holding six slots, unlike Bukkit's EntityEquipment interface, whose changes reach
 * the entity; no drop chances here.
 */
public class EntityEquipment {

    private ItemStack helmet, chestplate, leggings, boots, itemInMainHand, itemInOffHand;

    public ItemStack getHelmet() {
        return helmet;
    }

    public void setHelmet(ItemStack helmet) {
        this.helmet = helmet;
    }

    public ItemStack getChestplate() {
        return chestplate;
    }

    public void setChestplate(ItemStack chestplate) {
        this.chestplate = chestplate;
    }

    public ItemStack getLeggings() {
        return leggings;
    }

    public void setLeggings(ItemStack leggings) {
        this.leggings = leggings;
    }

    public ItemStack getBoots() {
        return boots;
    }

    public void setBoots(ItemStack boots) {
        this.boots = boots;
    }

    public ItemStack getItemInMainHand() {
        return itemInMainHand;
    }

    public void setItemInMainHand(ItemStack item) {
        this.itemInMainHand = item;
    }

    public ItemStack getItemInOffHand() {
        return itemInOffHand;
    }

    public void setItemInOffHand(ItemStack item) {
        this.itemInOffHand = item;
    }

    @Override
    public String toString() {
        return "{helmet=" + helmet + ", chestplate=" + chestplate + ", leggings=" + leggings + ", boots=" + boots
                + ", mainHand=" + itemInMainHand + ", offHand=" + itemInOffHand + "}";
    }
}
