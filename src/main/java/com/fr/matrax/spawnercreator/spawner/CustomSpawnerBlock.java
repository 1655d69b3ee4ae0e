/*
 * Represents one placed position of a CustomSpawner, tracking the living entities spawned for it
 * and whether it is currently active. update() recomputes the active flag from the owning
 * spawner's state and from nearby online players. The min/max getters give the spawn cube that
 * CustomSpawner.getRandomSpawnLocation scans.
 */
package com.fr.matrax.spawnercreator.spawner;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class CustomSpawnerBlock {

	private CustomSpawner customSpawner;
	/**
	 * DefaultCustomSpawner.OnSpawn fills this list, and its size is checked against the spawner's
	 * maxEntity.
	 */
	private List<LivingEntity> livingEntities;
	private Location location;
	/**
	 * Starts false, so the block does not spawn until update() finds a nearby player or setActive
	 * is called.
	 */
	private boolean active;
	
	public CustomSpawnerBlock(CustomSpawner customSpawner, Location location) {
		
		this.customSpawner = customSpawner;
		this.location = location;
		livingEntities = new ArrayList<LivingEntity>();
		active = false;
		
	}
	
	/**
	 * An inactive spawner forces the block inactive. If no player is online, the block is inactive.
	 */
	public void update() {
		
		if(!customSpawner.isActive()) {
			
			active = false;
			return;
			
		}
		
		// The flag is reset before the scan so it ends true only if some player is in range, and
		// the loop stops at the first such player.
		active = false;
		for(Player player : Bukkit.getOnlinePlayers()) {
			
			if(checkPlayerInsideActiveRadius(player.getLocation())) {
			
				active = true;
				break;
				
			}
			
			else active = false;
			
		}
		
	}
	
	/**
	 * Tests a cube, not a sphere: the distance on each axis must be within activeRadius. With
	 * radius 10 and the block at 0, 64, 0, a player at 10, 70, -3 is inside (distances 10, 6, 3),
	 * while one at 11, 64, 0 is not.
	 */
	public boolean checkPlayerInsideActiveRadius(Location location) {
		
		int distanceX = Math.abs(this.location.getBlockX() - location.getBlockX());
		int distanceY = Math.abs(this.location.getBlockY() - location.getBlockY());
		int distanceZ = Math.abs(this.location.getBlockZ() - location.getBlockZ());
		
		if(distanceX <= customSpawner.getActiveRadius() && distanceY <= customSpawner.getActiveRadius() && distanceZ <= customSpawner.getActiveRadius())
			return true;
		
		return false;
	}

	public void setLivingEntities(List<LivingEntity> livingEntities) {
		this.livingEntities = livingEntities;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public CustomSpawner getCustomSpawner() {
		return customSpawner;
	}

	public Location getLocation() {
		return location;
	}
	
	/**
	 * The bounds are the spawn radius on each side, so radius 5 gives an offset of 5.
	 */
	public int getMinX() {
		return getLocation().getBlockX() - customSpawner.getSpawnRadius();
	}
	
	public int getMaxX() {
		return getLocation().getBlockX() + customSpawner.getSpawnRadius();
	}
	
	public int getMinY() {
		return getLocation().getBlockY() - customSpawner.getSpawnRadius();
	}
	
	public int getMaxY() {
		return getLocation().getBlockY() + customSpawner.getSpawnRadius();
	}
	
	public int getMinZ() {
		return getLocation().getBlockZ() - customSpawner.getSpawnRadius();
	}
	
	public int getMaxZ() {
		return getLocation().getBlockZ() + customSpawner.getSpawnRadius();
	}

	public List<LivingEntity> getLivingEntities() {
		return livingEntities;
	}

	public boolean isActive() {
		return active;
	}
	
}
