/*
 * Keeps a live information hologram above each MythicMobs spawner. The constructor first calls
 * disable to tear down any earlier set. It then builds one hologram per spawner through
 * checkspawner, which waits until the spawner's location is loaded, and stores each hologram in
 * holos under the spawner's internal name. A repeating main-thread task rewrites the 23 text lines
 * of each hologram from the spawner's current state and draws flame cubes for the players in
 * viewers. viewers, holos and refreshTask are static, so a new instance replaces the previous
 * instance's holograms and timer, and show and disable act on that shared state.
 */
package fr.selrirel.mythicmobsspawnergui;

import fr.selrirel.mythicmobsspawnergui.utils.Hologram;
import fr.selrirel.mythicmobsspawnergui.utils.HologramType;
import fr.selrirel.mythicmobsspawnergui.utils.ParticleDisplay;
import fr.selrirel.mythicmobsspawnergui.utils.Utils5;
import com.cryptomorin.xseries.XMaterial;
import fr.selrirel.mythicmobsspawnergui.utils.XParticle;

import io.lumine.mythic.bukkit.MythicBukkit;
import io.lumine.mythic.core.spawning.spawners.MythicSpawner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

/**
 * Builds one hologram per MythicMobs spawner, keyed by the spawner's internal name, and refreshes
 * every one of them every 10 ticks while at least one player is in viewers.
 */
public class HologramManager5 {

	/**
	 * Players who get the flame particles and new holograms; while it is empty the refresh task
	 * returns at once. It is shared by every instance and is not changed by disable.
	 */
	public static List<Player> viewers = new ArrayList<Player>();
	/**
	 * A hologram deleted because its spawner disappeared keeps its entry here until disable clears
	 * the map.
	 */
	public static Map<String, HologramType<?>> holos = new ConcurrentHashMap<String, HologramType<?>>();
	/**
	 * Static, so building a new instance (through disable) cancels the previous instance's timer.
	 */
	public static BukkitTask refreshTask;
	/**
	 * Read once when this class is initialised, so Main.onEnable must have set the plugin instance
	 * before this class is first touched.
	 */
	private static JavaPlugin instance = Main.getInstance();

	public HologramManager5() {
		// Removing the previous holograms first keeps a rebuild from leaving two holograms over
		// one spawner.
		disable();
		// Spawners in unloaded locations are retried later, so holos can still be filling after
		// the constructor returns.
		MythicBukkit.inst().getSpawnerManager().getSpawners().forEach(this::checkspawner);
		// Runs on the main thread every 10 ticks after a 10-tick delay; text changes follow on the
		// next tick through setline.
		refreshTask = Bukkit.getScheduler().runTaskTimer(instance, () -> {
			// With no viewers nothing is updated, so hologram text stays as it was until someone
			// is added again.
			if (viewers.isEmpty()) {
				return;
			}
			holos.forEach((s, holo) -> {
				if (holo.isDeleted()) {
					return;
				}
				// The spawner is looked up by the map key on every run, so the lines reflect its
				// current values.
				MythicSpawner spawner = MythicBukkit.inst().getSpawnerManager().getSpawnerByName(s);
				if (spawner == null) {
					holo.delete();
					return;
				};
				// An unloaded spawner keeps its hologram, but that hologram is neither moved nor
				// updated until the location loads again.
				if (!(spawner.getLocation().isLoaded())) {
					return;
				}
				// Lifts the anchor 0.25 per line above the 1.75 base, so a size of 24 puts it at
				// blockY + 7.75. The creation point has no size term, so the first refresh moves
				// the hologram up.
				holo.teleport(new Location(Bukkit.getWorld(spawner.getLocation().getWorld().getName()), spawner.getBlockX() + 0.5, spawner.getBlockY() + 1.75 + (holo.size() * 0.25), spawner.getBlockZ() + 0.5));
				// Indexes 0 to 22 follow the append order in checkspawner, so the spawner item
				// appended last is never rewritten.
				setline(holo, 0, spawner.getName());
				setline(holo, 1, "§6X: §a" + spawner.getBlockX() + " §6Y: §a" + spawner.getBlockY() + " §6Z: §a" + spawner.getBlockZ() + " §6World: §a" + spawner.getWorldName());
				setline(holo, 2, "§6Mobs: §a" + spawner.getTypeName());
				setline(holo, 3, "§6MobsLevel: §a" + Utils5.getMobLevel(spawner));
				setline(holo, 4, "§6MaxMobs: §a" + spawner.getMaxMobs());
				setline(holo, 5, "§6ActiveMobs: §a" + spawner.getNumberOfMobs() + "§6/" + spawner.getMaxMobs());
				setline(holo, 6, "§6MobPerSpawn: §a" + spawner.getMobsPerSpawn());
				setline(holo, 7, "§6SpawnRadius: §a" + spawner.getSpawnRadius());
				setline(holo, 8, "§6SpawnRadiusY: §a" + spawner.getSpawnRadiusY());
				setline(holo, 9, "§6SpawnerGroup: §a" + spawner.getGroup());
				setline(holo, 10, "§6HealOnLeash: §a" + spawner.isHealOnLeash());
				setline(holo, 11, "§6LeashResetsThreat: §a" + spawner.isLeashResetsThreat());
				setline(holo, 12, "§6LeashRange: §a" + spawner.getLeashRange());
				setline(holo, 13, "§6ShowFlames: §a" + spawner.isShowFlames());
				setline(holo, 14, "§6OnCooldown: §a" + spawner.isOnCooldown());
				setline(holo, 15, "§6Cooldown: §a" + spawner.getCooldownSeconds());
				setline(holo, 16, "§6RemainingCooldown: §a" + spawner.getRemainingCooldownSeconds());
				setline(holo, 17, "§6ActivationRange: §a" + spawner.getActivationRange());
				setline(holo, 18, "§6OnWarmup: §a" + spawner.isOnWarmup());
				setline(holo, 19, "§6Warmup: §a" + spawner.getWarmupSeconds());
				setline(holo, 20, "§6RemainingWarmup: §a" + spawner.getRemainingWarmupSeconds());
				setline(holo, 21, "§6Breakable: §a" + spawner.isBreakable());
				setline(holo, 22, "§6Conditions: §a" + spawner.getConditionList());
				// Every player in viewers gets flame particles around the centre of the spawner block.
				viewers.forEach(p -> {
					// The centre of the spawner block, passed as both cube corners.
					Location loc = new Location(Bukkit.getWorld(spawner.getLocation().getWorld().getName()), spawner.getBlockX() + 0.5, spawner.getBlockY() + 0.5, spawner.getBlockZ() + 0.5);
					XParticle.structuredCube(p, loc, loc, 20, new ParticleDisplay(Particle.FLAME, loc, 1, 0.25, 0.25, 0.25));
				});
			});
		}, 10, 10);
	}

	// Hologram changes must happen on the main thread
	private void setline(HologramType<?> holo, int i, String txt) {
		// The write runs on a later tick, so the hologram may have been deleted in between; it is
		// checked again before writing.
		Bukkit.getScheduler().runTask(instance, () -> {
			if (holo.isDeleted()) {
				return;
			}
			holo.setline(i, txt);
		});
	}

	/**
	 * Reschedules itself every 20 ticks, with no limit, until the spawner's location is loaded.
	 * These retries are not cancelled by disable, which is why an existing live hologram is
	 * checked for below.
	 */
	private void checkspawner(MythicSpawner ms) {
		if (!(ms.getLocation().isLoaded())) {
			Bukkit.getScheduler().runTaskLater(instance, () -> checkspawner(ms), 20);
			return;
		}
		// A retry left by an earlier build may already have made this spawner's hologram.
		HologramType<?> built = holos.get(ms.getInternalName());
		if (built != null && !built.isDeleted()) {
			return;
		}
		// Same base height as the refresh task but with no per-line offset yet.
		Location loc = new Location(Bukkit.getWorld(ms.getLocation().getWorld().getName()), ms.getBlockX() + 0.5, ms.getBlockY() + 1.75, ms.getBlockZ() + 0.5);
		HologramType<?> holo = new Hologram(instance).getHolo();
		holo.createHologram(loc, false);
		// Visibility is set from viewers only at creation; players added later need show().
		holo.setPlayersVisible(viewers);
		holo.appendTextLine(ms.getName());
		holo.appendTextLine("§6X: §a" + ms.getBlockX() + " §6Y: §a" + ms.getBlockY() + " §6Z: §a" + ms.getBlockZ() + " §6World: §a" + ms.getWorldName());
		holo.appendTextLine("§6Mobs: §a" + ms.getTypeName());
		holo.appendTextLine("§6MobsLevel: §a" + Utils5.getMobLevel(ms));
		holo.appendTextLine("§6MaxMobs: §a" + ms.getMaxMobs());
		holo.appendTextLine("§6ActiveMobs: §a" + ms.getNumberOfMobs() + "§6/" + ms.getMaxMobs());
		holo.appendTextLine("§6MobPerSpawn: §a" + ms.getMobsPerSpawn());
		holo.appendTextLine("§6SpawnRadius: §a" + ms.getSpawnRadius());
		holo.appendTextLine("§6SpawnRadiusY: §a" + ms.getSpawnRadiusY());
		holo.appendTextLine("§6SpawnerGroup: §a" + ms.getGroup());
		holo.appendTextLine("§6HealOnLeash: §a" + ms.isHealOnLeash());
		holo.appendTextLine("§6LeashResetsThreat: §a" + ms.isLeashResetsThreat());
		holo.appendTextLine("§6LeashRange: §a" + ms.getLeashRange());
		holo.appendTextLine("§6ShowFlames: §a" + ms.isShowFlames());
		holo.appendTextLine("§6OnCooldown: §a" + ms.isOnCooldown());
		holo.appendTextLine("§6Cooldown: §a" + ms.getCooldownSeconds());
		holo.appendTextLine("§6RemainingCooldown: §a" + ms.getRemainingCooldownSeconds());
		holo.appendTextLine("§6ActivationRange: §a" + ms.getActivationRange());
		holo.appendTextLine("§6OnWarmup: §a" + ms.isOnWarmup());
		holo.appendTextLine("§6Warmup: §a" + ms.getWarmupSeconds());
		holo.appendTextLine("§6RemainingWarmup: §a" + ms.getRemainingWarmupSeconds());
		holo.appendTextLine("§6Breakable: §a" + ms.isBreakable());
		holo.appendTextLine("§6Conditions: §a" + ms.getConditionList());
		// The item line goes after the 23 text lines that the refresh task rewrites by index.
		holo.appendItemLine(XMaterial.SPAWNER.parseItem());
		// Overwrites a deleted hologram stored under the same key, if there is one.
		holos.put(ms.getInternalName(), holo);
	}

	/**
	 * Shows every current hologram to p; this does not add p to viewers.
	 */
	public static void show(Player p) {
		holos.values().forEach(holo -> holo.show(p));
	}

	/**
	 * Cancels the timer, hides the holograms from each player in viewers, then deletes them and
	 * empties the map; refreshTask keeps the cancelled task.
	 */
	public static void disable() {
		// Null until the first instance is built.
		if (refreshTask != null) {
			refreshTask.cancel();
		}
		// Each viewer is hidden from every hologram before the holograms are deleted.
		viewers.forEach(p -> holos.values().forEach(holo -> holo.hide(p)));
		holos.values().forEach(HologramType::delete);
		// Clearing lets checkspawner build every spawner again, since it skips only keys that
		// still hold a live hologram.
		holos.clear();
	}
}
