// Stand-in for MythicMobs 4's io.lumine.xikage.mythicmobs.MythicMobs (see README).
package io.lumine.xikage.mythicmobs;

import io.lumine.xikage.mythicmobs.mobs.MobManager;
import io.lumine.xikage.mythicmobs.spawning.spawners.SpawnerManager;
import java.io.File;
import org.bukkit.plugin.java.JavaPlugin;

public class MythicMobs extends JavaPlugin {
	private static MythicMobs plugin;
	private MobManager mobManager;
	private SpawnerManager spawnerManager;

	public static MythicMobs inst() {
		return plugin;
	}

	// Reads Mobs/*.yml, then Spawners/*.yml, from plugins/MythicMobs.
	@Override
	public void onEnable() {
		// MythicMobs also reads mob files in subfolders of Mobs; MobFiles here reads only the .yml
		// files directly inside it.
		mobManager = new MobManager(new File(getDataFolder(), "Mobs"));
		spawnerManager = new SpawnerManager(new File(getDataFolder(), "Spawners"));
		plugin = this;
		System.out.println("[MythicMobs] Loaded " + mobManager.getMobTypes().size() + " mobs and "
				+ spawnerManager.getSpawners().size() + " spawners.");
	}

	public MobManager getMobManager() {
		return mobManager;
	}

	public SpawnerManager getSpawnerManager() {
		return spawnerManager;
	}
}
