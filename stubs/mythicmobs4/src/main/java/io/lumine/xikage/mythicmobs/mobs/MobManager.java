// Stand-in for MythicMobs 4's io.lumine.xikage.mythicmobs.mobs.MobManager (see README).
package io.lumine.xikage.mythicmobs.mobs;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import standin.mythic.MobFiles;

public class MobManager {
	private final Map<String, MythicMob> mobs = new LinkedHashMap<>();

	public MobManager(File folder) {
		// Mobs are read once here, and nothing reads them again, unlike MythicMobs, whose reload
		// rereads the mob files.
		MobFiles.read(folder).forEach((name, type) -> mobs.put(name, new MythicMob(name, type)));
	}

	public Collection<MythicMob> getMobTypes() {
		return Collections.unmodifiableCollection(mobs.values());
	}

	public Collection<String> getMobNames() {
		return Collections.unmodifiableCollection(mobs.keySet());
	}

	// The mob with that internal name, or null.
	public MythicMob getMythicMob(String name) {
		return mobs.get(name);
	}
}
