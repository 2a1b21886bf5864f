// Stand-in for MythicMobs 4's io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner (see README).
package io.lumine.xikage.mythicmobs.spawning.spawners;

import io.lumine.xikage.mythicmobs.adapters.AbstractLocation;
import io.lumine.xikage.mythicmobs.mobs.MythicMob;
import io.lumine.xikage.mythicmobs.skills.placeholders.parsers.PlaceholderInt;
import io.lumine.xikage.mythicmobs.utils.numbers.RandomInt;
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

	public RandomInt getMobLevel() { return new RandomInt(level); }
	public void setMobLevel(RandomInt level) { this.level = level.get(); }
	public void setMobLevel(io.lumine.xikage.mythicmobs.util.types.RandomInt level) { this.level = level.get(); }

	public PlaceholderInt getMaxMobs() { return new PlaceholderInt(String.valueOf(maxMobs)); }
	public void setMaxMobs(int maxMobs) { this.maxMobs = maxMobs; }
	/**
	 * Read once into an int: a placeholder or any other non-number becomes 0, whereas MythicMobs
	 * keeps the placeholder itself.
	 */
	public void setMaxMobs(PlaceholderInt maxMobs) { this.maxMobs = maxMobs.get(); }
}
