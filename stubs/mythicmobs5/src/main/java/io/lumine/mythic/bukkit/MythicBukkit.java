// Stand-in for MythicMobs 5's io.lumine.mythic.bukkit.MythicBukkit (see README).
package io.lumine.mythic.bukkit;

import io.lumine.mythic.core.mobs.MobExecutor;
import io.lumine.mythic.core.spawning.spawners.SpawnerManager;
import java.io.File;
import org.bukkit.plugin.java.JavaPlugin;

public class MythicBukkit extends JavaPlugin {
	private static MythicBukkit plugin;
	private MobExecutor mobManager;
	private SpawnerManager spawnerManager;

	public static MythicBukkit inst() {
		return plugin;
	}

	// Reads Mobs/*.yml, then Spawners/*.yml, from plugins/MythicMobs.
	@Override
	public void onEnable() {
		// Only mob and spawner files load here; MythicMobs itself also loads skills, items and
		// more.
		mobManager = new MobExecutor(new File(getDataFolder(), "Mobs"));
		spawnerManager = new SpawnerManager(new File(getDataFolder(), "Spawners"));
		plugin = this;
		System.out.println("[MythicMobs] Loaded " + mobManager.getMobTypes().size() + " mobs and "
				+ spawnerManager.getSpawners().size() + " spawners.");
	}

	public MobExecutor getMobManager() {
		return mobManager;
	}

	public SpawnerManager getSpawnerManager() {
		return spawnerManager;
	}
}
