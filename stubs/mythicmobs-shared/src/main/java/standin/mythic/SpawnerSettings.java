// Shared by the MythicMobs 4 and 5 stand-ins (see README): the state of one spawner and the members of
// MythicSpawner that do not differ between the two APIs. Each API's MythicSpawner extends it.
package standin.mythic;

import java.util.ArrayList;
import java.util.List;

public class SpawnerSettings {
	protected final String name;
	protected final String world;
	protected final int x, y, z;
	protected String mob;
	protected String group;
	protected int level, maxMobs = 1, mobsPerSpawn = 1, radius = 1, radiusY, leashRange = 20, activationRange = 20;
	protected int cooldown, remainingCooldown, warmup, remainingWarmup;
	protected boolean showFlames, healOnLeash, leashResetsThreat, breakable;
	protected List<String> conditions = new ArrayList<>();

	protected SpawnerSettings(String name, String world, int x, int y, int z, String mob) {
		this.name = name;
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.mob = mob;
	}

	public String getName() { return name; }
	public String getInternalName() { return name; }
	public String getWorldName() { return world; }
	public int getBlockX() { return x; }
	public int getBlockY() { return y; }
	public int getBlockZ() { return z; }

	// world-chunkX-chunkZ
	public String getChunkString() {
		return world + "-" + (x >> 4) + "-" + (z >> 4);
	}

	public String getTypeName() { return mob; }
	public void setType(String mob) { this.mob = mob; }

	public int getMobsPerSpawn() { return mobsPerSpawn; }
	public void setMobsPerSpawn(int n) { mobsPerSpawn = n; }
	public int getSpawnRadius() { return radius; }
	public void setSpawnRadius(int r) { radius = r; }
	public int getSpawnRadiusY() { return radiusY; }
	public void setSpawnRadiusY(int r) { radiusY = r; }
	public int getLeashRange() { return leashRange; }
	public void setLeashRange(int r) { leashRange = r; }
	public int getActivationRange() { return activationRange; }
	public void setActivationRange(int r) { activationRange = r; }
	public String getGroup() { return group; }
	public void setGroup(String group) { this.group = group; }

	public boolean isShowFlames() { return showFlames; }
	public void setShowFlames(boolean b) { showFlames = b; }
	public boolean isHealOnLeash() { return healOnLeash; }
	public void setHealOnLeash(boolean b) { healOnLeash = b; }
	public boolean isLeashResetsThreat() { return leashResetsThreat; }
	public void setLeashResetsThreat(boolean b) { leashResetsThreat = b; }
	public boolean isBreakable() { return breakable; }
	public void setBreakable(boolean b) { breakable = b; }

	public int getCooldownSeconds() { return cooldown; }
	public void setCooldownSeconds(int s) { cooldown = s; }
	public int getRemainingCooldownSeconds() { return remainingCooldown; }
	public void setRemainingCooldownSeconds(int s) { remainingCooldown = s; }
	/**
	 * MythicMobs counts a spawner's remaining cooldown and warmup down as time passes; this class
	 * never does, so isOnCooldown and isOnWarmup stay true until a setter lowers the value to zero
	 * or below.
	 */
	public boolean isOnCooldown() { return remainingCooldown > 0; }
	// Starts a full cooldown.
	public void setOnCooldown() { remainingCooldown = cooldown; }

	public int getWarmupSeconds() { return warmup; }
	public void setWarmupSeconds(int s) { warmup = s; }
	public int getRemainingWarmupSeconds() { return remainingWarmup; }
	public void setRemainingWarmupSeconds(int s) { remainingWarmup = s; }
	public boolean isOnWarmup() { return remainingWarmup > 0; }
	// Starts a full warmup.
	public void setOnWarmup() { remainingWarmup = warmup; }

	public List<String> getConditionList() { return conditions; }

	// Mobs alive from this spawner: the stand-in spawns none into the world.
	public int getNumberOfMobs() { return 0; }
}
