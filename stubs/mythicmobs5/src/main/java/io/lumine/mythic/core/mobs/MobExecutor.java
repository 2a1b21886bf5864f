// Stand-in for MythicMobs 5's io.lumine.mythic.core.mobs.MobExecutor (see README).
package io.lumine.mythic.core.mobs;

import io.lumine.mythic.api.mobs.MythicMob;
import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import standin.mythic.MobFiles;

public class MobExecutor {
	private final Map<String, MythicMob> mobs = new LinkedHashMap<>();

	public MobExecutor(File folder) {
		// Keeps only each mob's name and Type, whereas MythicMobs parses the whole mob
		// configuration.
		MobFiles.read(folder).forEach((name, type) -> mobs.put(name, new MobType(name, type)));
	}

	public Collection<MythicMob> getMobTypes() {
		return Collections.unmodifiableCollection(mobs.values());
	}

	public Collection<String> getMobNames() {
		return Collections.unmodifiableCollection(mobs.keySet());
	}

	// The mob with that internal name, if there is one.
	public Optional<MythicMob> getMythicMob(String name) {
		return Optional.ofNullable(mobs.get(name));
	}
}
