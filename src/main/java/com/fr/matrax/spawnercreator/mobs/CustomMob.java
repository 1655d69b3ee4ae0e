package com.fr.matrax.spawnercreator.mobs;

import com.fr.matrax.spawnercreator.event.CustomMobEvent;

import org.bukkit.Location;
import org.bukkit.entity.LivingEntity;

/**
 * Base mob holding a name; subclasses make the entity in OnSpawn and react through the other On*
 * hooks, which do nothing here.
 */
public abstract class CustomMob implements CustomMobEvent {

	private String name;
	private boolean loaded;
	
	public CustomMob(String name) {
		
		this.name = name;
		
	}
	
	public void load() {
		
		if(!loaded) OnLoad();
		loaded = true;
		
	}
	
	public void unload() {
		
		if(loaded) OnUnload();
		loaded = false;
		
	}
	
	public LivingEntity spawn(Location location) {
		
		return OnSpawn(location);
		
	}
	
	@Override
	public void OnLoad() {}

	@Override
	public void OnUnload() {}
	
	public String getName() {
		return name;
	}

}
