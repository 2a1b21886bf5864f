// Stand-in for MythicMobs 5's io.lumine.mythic.api.adapters.AbstractLocation (see README).
package io.lumine.mythic.api.adapters;

import org.bukkit.Bukkit;
import org.bukkit.World;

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

	// True while the server has this location's world and its chunk is loaded.
	public boolean isLoaded() {
		World w = world == null ? null : Bukkit.getWorld(world.getName());
		return w != null && w.isChunkLoaded((int) Math.floor(x) >> 4, (int) Math.floor(z) >> 4);
	}
}
