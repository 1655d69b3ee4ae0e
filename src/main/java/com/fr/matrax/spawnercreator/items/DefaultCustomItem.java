/*
 * Holds one custom item's settings in memory, mirrors them to its YAML file through
 * DefaultCustomItemFile, and builds Bukkit ItemStacks from them. The constructor fills defaults,
 * lets the file write them when it is new, then reads the file back, so stored values win. load()
 * then registers the item with CustomItemManager. The enchantment map and flag set are returned
 * live, so callers change them in place and then save through the file.
 */
package com.fr.matrax.spawnercreator.items;

import com.fr.matrax.spawnercreator.file.DefaultCustomItemFile;
import com.fr.matrax.spawnercreator.manager.CustomItemManager;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class DefaultCustomItem {

	private String name, displayName;
	private Material material;
	private boolean unbreakable;
	private int amount;
	private Map<Enchantment, Integer> enchantments;
	private Set<ItemFlag> itemFlags;

	private DefaultCustomItemFile customItemFile;

	/**
	 * Defaults: a plain STONE, amount 1, breakable, with no name, enchantment or flag.
	 */
	public DefaultCustomItem(String name) {
		
		this.name = name;
		displayName = "";
		material = Material.STONE;
		amount = 1;
		enchantments = new LinkedHashMap<Enchantment, Integer>();
		itemFlags = new LinkedHashSet<ItemFlag>();
		// The fields must be set before the file is built, since its path uses name and
		// OnInitialize writes these defaults.
		customItemFile = new DefaultCustomItemFile(this);
		customItemFile.initialize();
		// Reading back after initialize lets an existing file's values replace the defaults above.
		customItemFile.load();
		
	}
	
	public void load() {
		
		CustomItemManager.getCustomItemManager().add(this);
		
	}
	
	public ItemStack toItemStack() {
		
		ItemStack itemStack = new ItemStack(material, amount);
		ItemMeta itemMeta = itemStack.getItemMeta();
		// An empty display name leaves the material's own name on the stack.
		if(!displayName.isEmpty()) itemMeta.setDisplayName(displayName);
		itemMeta.setUnbreakable(unbreakable);
		for(Map.Entry<Enchantment, Integer> enchantment : enchantments.entrySet())
			itemMeta.addEnchant(enchantment.getKey(), enchantment.getValue(), true);
		itemMeta.addItemFlags(itemFlags.toArray(new ItemFlag[0]));
		itemStack.setItemMeta(itemMeta);
		return itemStack;
		
	}
	
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setMaterial(Material material) {
		this.material = material;
	}

	public void setUnbreakable(boolean unbreakable) {
		this.unbreakable = unbreakable;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public Material getMaterial() {
		return material;
	}

	public boolean isUnbreakable() {
		return unbreakable;
	}

	public int getAmount() {
		return amount;
	}

	/**
	 * The live map, enchantment to level.
	 */
	public Map<Enchantment, Integer> getEnchantments() {
		return enchantments;
	}

	public Set<ItemFlag> getItemFlags() {
		return itemFlags;
	}

	public DefaultCustomItemFile getCustomItemFile() {
		return customItemFile;
	}

}
