// Stand-in for MythicMobs 5's io.lumine.mythic.core.spawning.spawners.MythicSpawner (see README).
package io.lumine.mythic.core.spawning.spawners;

import io.lumine.mythic.api.adapters.AbstractLocation;
import io.lumine.mythic.api.mobs.MythicMob;
import io.lumine.mythic.api.skills.placeholders.PlaceholderInt;
import io.lumine.mythic.bukkit.utils.numbers.RandomInt;
import io.lumine.mythic.core.skills.placeholders.parsers.PlaceholderIntImpl;
import standin.mythic.SpawnerSettings;

// One spawner: a block, a mob type and its settings; the members that differ between the APIs.
public class MythicSpawner extends SpawnerSettings {
	MythicSpawner(String name, String world, int x, int y, int z, String mob) {
		super(name, world, x, y, z, mob);
	}

	public AbstractLocation getLocation() {
		return new AbstractLocation(() -> world, x, y, z);
	}

	public void setType(MythicMob mob) { this.mob = mob.getInternalName(); }
	// The stand-in keeps no mobs in the world, so there is nothing to despawn.
	public void unloadSpawner() { }

	public RandomInt getMobLevel() { return new RandomInt(level); }
	public void setMobLevel(RandomInt level) { this.level = level.get(); }

	public PlaceholderInt getMaxMobs() { return new PlaceholderIntImpl(String.valueOf(maxMobs)); }
	public void setMaxMobs(PlaceholderInt maxMobs) { this.maxMobs = maxMobs.get(); }
}
