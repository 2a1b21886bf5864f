// Stand-in for MythicMobs 5's io.lumine.mythic.core.spawning.spawners.SpawnerManager (see README).
package io.lumine.mythic.core.spawning.spawners;

import java.io.File;
import java.util.List;
import org.bukkit.Location;
import standin.mythic.SpawnerFiles;

// The spawner registry; each spawner lives in Spawners/<name>.yml (format in the README).
public class SpawnerManager {
	private final SpawnerFiles<MythicSpawner> files;

	public SpawnerManager(File folder) {
		files = new SpawnerFiles<>(folder, MythicSpawner::new);
	}

	// Every spawner, in load/creation order (a live, read-only view).
	public List<MythicSpawner> getSpawners() {
		return files.spawners();
	}

	// The spawner of that name, or null.
	public MythicSpawner getSpawnerByName(String name) {
		return files.byName(name);
	}

	// A new spawner at the location's block with the defaults, registered and saved;
	// null if the name is taken (or blank, or holds a path separator).
	public MythicSpawner createSpawner(String name, Location location, String mobName) {
		return files.create(name, location, mobName);
	}

	// Drops the spawner and deletes its file.
	public void removeSpawner(MythicSpawner spawner) {
		files.remove(spawner);
	}

	// Writes the spawner's file (the plug-in reaches this through reflection).
	private void saveSpawner(MythicSpawner s) {
		files.save(s);
	}
}
