/*
 * Concrete spawner that marks each position with a block of its configured material, stores
 * positions in its DefaultCustomSpawnerFile under the "locations" option, and spawns its custom
 * mob. On each OnSpawn, every active position below the entity cap plays the particle effect. If a
 * standing spot is found in that position's spawn cube, one mob is spawned there and recorded on
 * that position.
 */
package com.fr.matrax.spawnercreator.spawner;

import com.fr.matrax.spawnercreator.file.DefaultCustomSpawnerFile;
import com.fr.matrax.spawnercreator.manager.CustomSpawnerManager;

import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.LivingEntity;

public class DefaultCustomSpawner extends CustomSpawner {
	
	private DefaultCustomSpawnerFile customSpawnerFile;
	
	private Effect particle;
	private Material material;

	public DefaultCustomSpawner(String name) {
		
		super(name);
		
		// The defaults are set before the file is created, initialized and loaded, so the file
		// step runs after them.
		material = Material.IRON_BLOCK;
		particle = Effect.MOBSPAWNER_FLAMES;
		customSpawnerFile = new DefaultCustomSpawnerFile(this);
		customSpawnerFile.initialize();
		customSpawnerFile.load();
		
	}

	public void playParticle(Location location) {
		
		location.getWorld().playEffect(location, particle, 1);
		
	}
	
	@Override
	public void OnLoad() {
		
		// Places the marker block at every known position and registers this spawner with the
		// shared manager; through load() this runs once per load cycle.
		for(CustomSpawnerBlock customSpawnerBlock : getCustomSpawnerBlocks()) {
			
			World world = customSpawnerBlock.getLocation().getWorld();
			world.getBlockAt(customSpawnerBlock.getLocation()).setType(material);
		
		}
		
		CustomSpawnerManager.getCustomSpawnerManager().add(this);
		
	}
	
	@Override
	public void OnUnload() {
		
		// Only marks positions inactive so that OnSpawn skips them; their blocks stay in place.
		for(CustomSpawnerBlock customSpawnerBlock : getCustomSpawnerBlocks()) {
			
			customSpawnerBlock.setActive(false);
		
		}
		
	}
	
	@Override
	public void OnSpawn() {
		
		// Repeats the active check from spawn() so a direct call also respects it, and with no mob
		// set nothing is spawned.
		if(!isActive()) return;
		if(getCustomMob() == null) return;
		
		for(CustomSpawnerBlock customSpawnerBlock : getCustomSpawnerBlocks()) {
			if(customSpawnerBlock.isActive()) {
				
				// Each call adds at most one entity per position, and with maxEntity 10 a position
				// already tracking 10 entities is skipped. A spawn() with spawnCount 3 and two
				// qualifying positions can therefore add up to six.
				if(customSpawnerBlock.getLivingEntities().size() < getMaxEntity()) {
					
					// The particle plays before the spot search, so it shows even when no spot is
					// found.
					playParticle(customSpawnerBlock.getLocation());
					
					Location randomLocation = getRandomSpawnLocation(customSpawnerBlock);
					if(randomLocation != null) {
						
						LivingEntity entity = getCustomMob().spawn(randomLocation);
						customSpawnerBlock.getLivingEntities().add(entity);
						
					}
				
				}
					
			}
		
		}
	
	}
	
	@Override
	public void OnAdd(CustomSpawnerBlock customSpawnerBlock) {
		
		World world = customSpawnerBlock.getLocation().getWorld();
		world.getBlockAt(customSpawnerBlock.getLocation()).setType(material);
		
		// Entries take the form world:x:y:z, such as "world:10:64:-3", and the list is read,
		// extended and written back before saving.
		List<String> locations = customSpawnerFile.getStringListOption("locations");
		String locationString = customSpawnerBlock.getLocation().getWorld().getName() + ":" + customSpawnerBlock.getLocation().getBlockX() + ":" + customSpawnerBlock.getLocation().getBlockY() + ":" + customSpawnerBlock.getLocation().getBlockZ();
		locations.add(locationString);
		customSpawnerFile.setOption("locations", locations);
		customSpawnerFile.save();
		
	}

	@Override
	public void OnRemove(CustomSpawnerBlock customSpawnerBlock) {
		
		World world = customSpawnerBlock.getLocation().getWorld();
		world.getBlockAt(customSpawnerBlock.getLocation()).setType(Material.AIR);
		
		String locationString = customSpawnerBlock.getLocation().getWorld().getName() + ":" + customSpawnerBlock.getLocation().getBlockX() + ":" + customSpawnerBlock.getLocation().getBlockY() + ":" + customSpawnerBlock.getLocation().getBlockZ();
		List<String> locations = customSpawnerFile.getStringListOption("locations");
		// List.remove drops only the first equal entry.
		locations.remove(locationString);
		customSpawnerFile.setOption("locations", locations);
		customSpawnerFile.save();
		
	}
	
	public void setMaterial(Material material) {
		this.material = material;
	}
	
	public void setParticle(Effect particle) {
		this.particle = particle;
	}
	
	public Effect getParticle() {
		return particle;
	}
	
	public Material getMaterial() {
		return material;
	}

	public DefaultCustomSpawnerFile getCustomSpawnerFile() {
		return customSpawnerFile;
	}
	
	

}
