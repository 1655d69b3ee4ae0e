/*
 * Holds the shared state of one named spawner type: its mob, the list of placed spawner blocks,
 * and settings for entity cap, radii, spawn interval and spawn count. Subclasses react through the
 * CustomSpawnerEvent hooks, which are empty here. add and remove keep each block instance in the
 * list at most once and fire OnAdd or OnRemove. load and unload fire OnLoad or OnUnload once per
 * state change, and spawn fires OnSpawn. getRandomSpawnLocation scans a block's spawn cube for a
 * spot a mob can stand in, and the string and lookup helpers map placed blocks to and from
 * positions.
 */
package com.fr.matrax.spawnercreator.spawner;

import com.fr.matrax.spawnercreator.event.CustomSpawnerEvent;
import com.fr.matrax.spawnercreator.mobs.CustomMob;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;

public abstract class CustomSpawner implements CustomSpawnerEvent {

	private String name;
	private CustomMob customMob;
	/**
	 * This is the live list returned by getCustomSpawnerBlocks, and setCustomSpawnerBlocks
	 * replaces it wholesale.
	 */
	private List<CustomSpawnerBlock> customSpawnerBlocks;
	
	private boolean active;
	/**
	 * Starts false, so the first load() call runs OnLoad.
	 */
	private boolean loaded;
	/**
	 * DefaultCustomSpawner compares each block's tracked entity count with maxEntity. timer is
	 * zeroed by spawn() and otherwise changes only through setTimer.
	 */
	private int maxEntity, spawnRadius, activeRadius, spawnTime, spawnCount, timer;
	
	public CustomSpawner(String name) {
		
		this.name = name;
		customSpawnerBlocks = new ArrayList<CustomSpawnerBlock>();
		active = true;
		maxEntity = 10;
		activeRadius = 10;
		spawnRadius = 5;
		spawnTime = 100;
		spawnCount = 1;
		timer = 0;
		
	}
	
	/**
	 * The loaded flag makes repeated load() calls do nothing until unload() runs, so OnLoad fires
	 * once per load cycle.
	 */
	public void load() {
		
		if(!loaded) OnLoad();
		loaded = true;
		
	}
	
	public void unload() {
		
		if(loaded) OnUnload();
		loaded = false;
		
	}
	
	public void spawn() {
		
		// A negative count is clamped and stored as 0, so the loop below does not run and timer is
		// left unchanged.
		if(spawnCount < 0) spawnCount = 0;
		for(int i = 0; i < spawnCount; i++) {
		
			// OnSpawn fires only while active, but timer is reset on every pass either way; with
			// spawnCount 3, OnSpawn runs three times.
			if(active) OnSpawn();
			timer = 0;
			
		}
		
	}
	
	@Override
	public void OnAdd(CustomSpawnerBlock customSpawnerBlock) {}

	@Override
	public void OnRemove(CustomSpawnerBlock customSpawnerBlock) {}

	@Override
	public void OnLoad() {}

	@Override
	public void OnUnload() {}
	
	@Override
	public void OnSpawn() {}
	
	public void add(CustomSpawnerBlock customSpawnerBlock) {
		
		// Membership is by object identity, since CustomSpawnerBlock keeps Object.equals; adding
		// the same instance twice fires OnAdd only once.
		if(!customSpawnerBlocks.contains(customSpawnerBlock)) {
			
			customSpawnerBlocks.add(customSpawnerBlock);
			OnAdd(customSpawnerBlock);
			
		}
		
	}

	public void remove(CustomSpawnerBlock customSpawnerBlock) {
		
		if(customSpawnerBlocks.contains(customSpawnerBlock)) {
			
			// OnRemove runs before the block leaves the list, so the hook still sees it in
			// getCustomSpawnerBlocks.
			OnRemove(customSpawnerBlock);
			customSpawnerBlocks.remove(customSpawnerBlock);
			
		}
		
	}
	
	/**
	 * Collects every position in the block's spawn cube where the block below is not air and both
	 * the position and the block above are air, which gives two free blocks over a floor. It then
	 * picks one of them uniformly at random. With spawnRadius 5 that is 1331 positions, each
	 * costing three block lookups, and the result is null when none qualifies.
	 */
	public Location getRandomSpawnLocation(CustomSpawnerBlock customSpawnerBlock) {
		
		List<Location> locations = new ArrayList<Location>();
		Random random = new Random();
		
		// The bounds are inclusive. With spawnRadius 5 the offsets run from -5 to +5, which is 11
		// values per axis.
		for(int x = customSpawnerBlock.getMinX(); x <= customSpawnerBlock.getMaxX(); x++) {
			
			for(int y = customSpawnerBlock.getMinY(); y <= customSpawnerBlock.getMaxY(); y++) {
				
				for(int z = customSpawnerBlock.getMinZ(); z <= customSpawnerBlock.getMaxZ(); z++) {
					// The coordinates are whole block values, so the returned Location is the
					// block's minimum corner, not its centre.
					Location center = new Location(customSpawnerBlock.getLocation().getWorld(), x, y, z);
					Location bottom = new Location(center.getWorld(), center.getX(), center.getY() - 1, center.getZ());
					Location top = new Location(center.getWorld(), center.getX(), center.getY() + 1, center.getZ());
					Block bottomBlock = customSpawnerBlock.getLocation().getWorld().getBlockAt(bottom);
					Block centerBlock = customSpawnerBlock.getLocation().getWorld().getBlockAt(center);
					Block topBlock = customSpawnerBlock.getLocation().getWorld().getBlockAt(top);
					if(bottomBlock.getType() != Material.AIR && centerBlock.getType() == Material.AIR && topBlock.getType() == Material.AIR) {
						
						locations.add(center);
						
					}
					
				}
				
			}
			
		}
		
		if(locations.size() > 0) {
			
			return locations.get(random.nextInt(locations.size()));
			
		}
		
		return null;
	}
	
	public List<String> getSpawnersLocation() {
		
		List<String> locations = new ArrayList<String>();
		
		for(CustomSpawnerBlock customSpawnerBlock : customSpawnerBlocks)
			locations.add(locationToString(customSpawnerBlock));
		
		return locations;
		
	}
	
	/**
	 * Formats the position as world;x;y;z, so a block at 10, 64, -3 in world "world" gives
	 * "world;10;64;-3".
	 */
	public String locationToString(CustomSpawnerBlock customSpawnerBlock) {
		
		return customSpawnerBlock.getLocation().getWorld().getName() + ";"
				+ customSpawnerBlock.getLocation().getBlockX() + ";" + customSpawnerBlock.getLocation().getBlockY() 
				+ ";" + customSpawnerBlock.getLocation().getBlockZ();
		
	}
	
	public CustomSpawnerBlock getByLocation(Location location) {
		
		// Worlds are compared by reference and positions by block coordinates, so any location
		// inside the same block matches. The first match is returned, or null if there is none.
		for(CustomSpawnerBlock spawnerBlock : customSpawnerBlocks) 
			if(spawnerBlock.getLocation().getWorld() == location.getWorld() && spawnerBlock.getLocation().getBlockX() == location.getBlockX() 
				&& spawnerBlock.getLocation().getBlockY() == location.getBlockY() && spawnerBlock.getLocation().getBlockZ() == location.getBlockZ())
				return spawnerBlock;
	
		return null;
	}

	/**
	 * Stores the given list itself and fires no OnAdd for its entries.
	 */
	public void setCustomSpawnerBlocks(List<CustomSpawnerBlock> customSpawnerBlocks) {
		this.customSpawnerBlocks = customSpawnerBlocks;
	}
	
	public void setCustomMob(CustomMob customMob) {
		this.customMob = customMob;
	}

	public void setMaxEntity(int maxEntity) {
		this.maxEntity = maxEntity;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setActiveRadius(int activeRadius) {
		this.activeRadius = activeRadius;
	}
	
	public void setSpawnRadius(int spawnRadius) {
		this.spawnRadius = spawnRadius;
	}
	
	public void setSpawnCount(int spawnCount) {
		this.spawnCount = spawnCount;
	}

	public void setTimer(int timer) {
		this.timer = timer;
	}

	public void setSpawnTime(int spawnTime) {
		this.spawnTime = spawnTime;
	}
	
	public String getName() {
		return name;
	}
	
	public CustomMob getCustomMob() {
		return customMob;
	}
	
	/**
	 * Returns the internal list, so changes made through it bypass add, remove and their hooks.
	 */
	public List<CustomSpawnerBlock> getCustomSpawnerBlocks() {
		return customSpawnerBlocks;
	}

	public int getMaxEntity() {
		return maxEntity;
	}

	public int getSpawnCount() {
		return spawnCount;
	}
	
	public int getActiveRadius() {
		return activeRadius;
	}

	public int getSpawnRadius() {
		return spawnRadius;
	}
	
	public int getSpawnTime() {
		return spawnTime;
	}

	public int getTimer() {
		return timer;
	}

	public boolean isActive() {
		return active;
	}


}
