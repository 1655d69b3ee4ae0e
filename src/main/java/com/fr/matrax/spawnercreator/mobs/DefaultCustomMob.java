/*
 * Describes one kind of mob: fields hold its settings, spawning applies them to a fresh entity of
 * the chosen type, and each entity spawned is kept in a tracking list until removed. The
 * constructor sets vanilla-like defaults and only then initializes and loads the
 * DefaultCustomMobFile built with this mob, so anything that load changes wins over the defaults.
 * CustomMob.load calls OnLoad once, which registers the mob with CustomMobManager. Drops,
 * droppedXp and defaultDrop are stored and exposed but not read during spawning.
 */
package com.fr.matrax.spawnercreator.mobs;

import com.fr.matrax.spawnercreator.file.DefaultCustomMobFile;
import com.fr.matrax.spawnercreator.items.DefaultCustomItem;
import com.fr.matrax.spawnercreator.manager.CustomMobManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

public class DefaultCustomMob extends CustomMob {

	private DefaultCustomMobFile customMobFile;
	
	private String displayName;
	private EntityType type;
	/**
	 * gliding and glowing keep Java's default false.
	 */
	private boolean ai, collidable, gliding, glowing, gravity, defaultDrop;
	private double maxHealth;
	/**
	 * fireTicks starts at 0, so spawned mobs are not burning unless it is set.
	 */
	private int droppedXp, fireTicks;
	/**
	 * A null slot means that slot gets no item when spawning.
	 */
	private DefaultCustomItem helmet, chestplate, leggings, boots, mainHand, offHand;
	private List<PotionEffect> potionEffects;
	private List<DefaultCustomItem> drops;
	/**
	 * Every entity OnSpawn made, until remove takes it out.
	 */
	private List<LivingEntity> livingEntities;

	/**
	 * Defaults as a vanilla mob: a ZOMBIE with AI, collidable, gravity and its vanilla drops, 20
	 * health and 5 XP, with no name, fire, equipment, effect or custom drop.
	 */
	public DefaultCustomMob(String name) {
		
		super(name);
		
		displayName = "";
		type = EntityType.ZOMBIE;
		ai = true;
		collidable = true;
		gravity = true;
		defaultDrop = true;
		maxHealth = 20;
		droppedXp = 5;
		potionEffects = new ArrayList<PotionEffect>();
		drops = new ArrayList<DefaultCustomItem>();
		livingEntities = new ArrayList<LivingEntity>();
		// Built after every default is set, and initialize runs before load.
		customMobFile = new DefaultCustomMobFile(this);
		customMobFile.initialize();
		customMobFile.load();
		
	}
	
	@Override
	public LivingEntity OnSpawn(Location location) {
		
		// The cast throws ClassCastException when type spawns a non-living entity, and a location
		// with no world throws NullPointerException.
		LivingEntity entity = (LivingEntity) location.getWorld().spawnEntity(location, type);
		// An empty display name leaves the entity unnamed rather than naming it with an empty
		// string.
		if(!displayName.isEmpty()) entity.setCustomName(displayName);
		entity.setAI(ai);
		entity.setCollidable(collidable);
		entity.setGliding(gliding);
		entity.setGlowing(glowing);
		entity.setGravity(gravity);
		// Maximum first, because Bukkit refuses a health above the current maximum: raising 20 to
		// 40 must come before setHealth(40).
		entity.setMaxHealth(maxHealth);
		entity.setHealth(maxHealth);
		entity.setFireTicks(fireTicks);
		
		EntityEquipment equipment = entity.getEquipment();
		// Each unset slot passes null, which empties that slot.
		equipment.setHelmet(toItemStack(helmet));
		equipment.setChestplate(toItemStack(chestplate));
		equipment.setLeggings(toItemStack(leggings));
		equipment.setBoots(toItemStack(boots));
		equipment.setItemInMainHand(toItemStack(mainHand));
		equipment.setItemInOffHand(toItemStack(offHand));
		
		for(PotionEffect potionEffect : potionEffects)
			entity.addPotionEffect(potionEffect);
		
		// Tracked so that contains, getLivingEntities and the manager's alive count see it.
		livingEntities.add(entity);
		return entity;
		
	}
	
	@Override
	public void OnLoad() {
		
		// The manager skips this mob if one with the same name is already registered.
		CustomMobManager.getCustomMobManager().add(this);
		
	}
	
	private static ItemStack toItemStack(DefaultCustomItem customItem) {
		return customItem == null ? null : customItem.toItemStack();
	}
	
	/**
	 * Linear search of the tracked entities by UUID; false when none are tracked.
	 */
	public boolean contains(UUID uuid) {
		
		for(LivingEntity livingEntity : livingEntities)
			if(livingEntity.getUniqueId().equals(uuid)) return true;
		return false;
		
	}
	
	public void remove(LivingEntity livingEntity) {
		// Removes by equals; an entity that is not tracked leaves the list as it was.
		livingEntities.remove(livingEntity);
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setType(EntityType type) {
		this.type = type;
	}

	public void setAI(boolean ai) {
		this.ai = ai;
	}

	public void setCollidable(boolean collidable) {
		this.collidable = collidable;
	}

	public void setGliding(boolean gliding) {
		this.gliding = gliding;
	}

	public void setGlowing(boolean glowing) {
		this.glowing = glowing;
	}

	public void setGravity(boolean gravity) {
		this.gravity = gravity;
	}

	public void setDefaultDrop(boolean defaultDrop) {
		this.defaultDrop = defaultDrop;
	}

	public void setMaxHealth(double maxHealth) {
		this.maxHealth = maxHealth;
	}

	public void setDroppedXp(int droppedXp) {
		this.droppedXp = droppedXp;
	}

	public void setFireTicks(int fireTicks) {
		this.fireTicks = fireTicks;
	}

	public void setHelmet(DefaultCustomItem helmet) {
		this.helmet = helmet;
	}

	public void setChestplate(DefaultCustomItem chestplate) {
		this.chestplate = chestplate;
	}

	public void setLeggings(DefaultCustomItem leggings) {
		this.leggings = leggings;
	}

	public void setBoots(DefaultCustomItem boots) {
		this.boots = boots;
	}

	public void setMainHand(DefaultCustomItem mainHand) {
		this.mainHand = mainHand;
	}

	public void setOffHand(DefaultCustomItem offHand) {
		this.offHand = offHand;
	}

	public String getDisplayName() {
		return displayName;
	}

	public EntityType getType() {
		return type;
	}

	public boolean hasAI() {
		return ai;
	}

	public boolean isCollidable() {
		return collidable;
	}

	public boolean isGliding() {
		return gliding;
	}

	public boolean isGlowing() {
		return glowing;
	}

	public boolean hasGravity() {
		return gravity;
	}

	public boolean canDefaultDrop() {
		return defaultDrop;
	}

	public double getMaxHealth() {
		return maxHealth;
	}

	public int getDroppedXp() {
		return droppedXp;
	}

	public int getFireTicks() {
		return fireTicks;
	}

	public DefaultCustomItem getHelmet() {
		return helmet;
	}

	public DefaultCustomItem getChestplate() {
		return chestplate;
	}

	public DefaultCustomItem getLeggings() {
		return leggings;
	}

	public DefaultCustomItem getBoots() {
		return boots;
	}

	public DefaultCustomItem getMainHand() {
		return mainHand;
	}

	public DefaultCustomItem getOffHand() {
		return offHand;
	}

	/**
	 * The live lists of effects, custom drops and tracked entities.
	 */
	public List<PotionEffect> getPotionEffects() {
		return potionEffects;
	}

	public List<DefaultCustomItem> getDrops() {
		return drops;
	}

	public List<LivingEntity> getLivingEntities() {
		return livingEntities;
	}

	public DefaultCustomMobFile getCustomMobFile() {
		return customMobFile;
	}

}
