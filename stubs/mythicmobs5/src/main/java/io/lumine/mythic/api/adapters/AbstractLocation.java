// Stand-in for MythicMobs 5's io.lumine.mythic.api.adapters.AbstractLocation (see README).
package io.lumine.mythic.api.adapters;

import org.bukkit.Bukkit;

public class AbstractLocation {
	private final AbstractWorld world;
	private final double x, y, z;

	public AbstractLocation(AbstractWorld world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public AbstractWorld getWorld() {
		return world;
	}

	// True while the server has this location's world.
	public boolean isLoaded() {
		return world != null && Bukkit.getWorld(world.getName()) != null;
	}
}
